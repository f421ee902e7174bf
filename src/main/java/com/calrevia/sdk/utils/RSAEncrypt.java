package com.calrevia.sdk.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts passwords for the server. The matching private key is the stand-in server's
 * (rsaPrivateKey in its seed data).
 */
public class RSAEncrypt {

    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCrknx6AJ/MUsIWI8ucVVHWHyBIXnd2ToicBOVo504P1ANv1cr9PE7zzEBwUY9gx1ZSXjC3t/TUAsJGBY8Aw2IA4UaIp9icHuMgx5HxK0txmE/PoSngQ3u1JYIAW+fRVsuHeuNyVm4IZCfjdjpgZ3eHrY49RNnXIaj4UMgad/G9BQIDAQAB";

    /**
     * RSA/ECB/PKCS1Padding with the server's public key, as Base64 without line breaks.
     */
    public static String rsaEncode(String plain) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.NO_WRAP)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64.encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
