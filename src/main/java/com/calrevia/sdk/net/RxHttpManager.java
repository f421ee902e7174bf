package com.calrevia.sdk.net;

import android.app.Application;

import com.blankj.utilcode.util.DeviceUtils;
import com.calrevia.sdk.BaseApplication;
import com.calrevia.sdk.entity.UserBean;
import com.calrevia.sdk.utils.SpUtils;
import com.google.gson.stream.JsonReader;

import org.simple.eventbus.EventBus;

import java.io.IOException;
import java.io.StringReader;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rxhttp.RxHttpPlugins;

/**
 * Sets up the client every request goes through: timeouts, the headers the server wants on each
 * call, and the watch for an ended session.
 */
public class RxHttpManager {

    /**
     * Codes (HTTP status or the code of the answer) for an access token that has expired and can be
     * refreshed, and for one that is no longer valid, which signs the user out.
     */
    public static final int TOKEN_EXPIRED = 402;
    public static final int TOKEN_INVALID = 401;

    public static void init(Application application) {
        String deviceType = DeviceUtils.getManufacturer();
        String deviceId = DeviceUtils.getUniqueDeviceId();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request().newBuilder()
                            .header("appcode", "qUV3bSmtaHJm39MM")
                            .header("clientcode", "R7ve2bcldbEkRd4x")
                            .header("accesstoken", BaseApplication.getInstance().accesstoken)
                            .header("devicetype", deviceType)
                            .header("deviceid", deviceId)
                            .build();
                    Response response = chain.proceed(request);
                    int code = response.code() == 200 ? answerCode(response) : response.code();
                    if (code == TOKEN_EXPIRED) {
                        // MainActivity refreshes the token; it restores this user if that fails.
                        EventBus.getDefault().post(SpUtils.getInstance(application).getUser("LOCAL_USER"), "tokenRefreshTag");
                    } else if (code == TOKEN_INVALID) {
                        EventBus.getDefault().post(new UserBean(true), "tokenInvalidTag");
                    }
                    return response;
                })
                .build();
        RxHttpPlugins.init(client);
    }

    /**
     * The code of a {code, msg, data} answer, read from its start; 200 for any other body.
     */
    private static int answerCode(Response response) throws IOException {
        try (JsonReader reader = new JsonReader(new StringReader(response.peekBody(4096).string()))) {
            reader.beginObject();
            while (reader.hasNext()) {
                if (reader.nextName().equals("code")) return reader.nextInt();
                reader.skipValue();
            }
        } catch (IOException | IllegalStateException | NumberFormatException e) {
            // not such an answer
        }
        return 200;
    }
}
