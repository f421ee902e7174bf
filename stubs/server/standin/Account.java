// Part of the stand-in of the app's server: accounts (SMS code, password, WeChat login, tokens) and companies with their members.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import javax.crypto.Cipher;

final class Account {
    private final StandInServer s;
    final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    final Map<Integer, JsonObject> companies = new LinkedHashMap<>();
    private final Map<String, Integer> accessTokens = new HashMap<>();
    private final Map<String, Integer> refreshTokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> tickets = new HashMap<>();
    private final String privateKey;
    private final Random random = new Random();

    Account(StandInServer s, JsonObject seed) {
        this.s = s;
        privateKey = J.s(seed, "rsaPrivateKey");
        for (JsonObject u : J.objs(seed.getAsJsonArray("users"))) users.put(J.i(u, "userId"), u);
        for (JsonObject c : J.objs(seed.getAsJsonArray("companies"))) companies.put(J.i(c, "companyId"), c);
        s.on("/ocp-message/messageSmsSend/openApi/sendCode", this::sendCode);
        s.on("/ocp-user/login/openApi/signupOrIn", r -> login(byPhoneOrNew(r.str("identifier"), "LOGIN", r.str("code"))));
        s.on("/ocp-user/signup/openApi/common", this::signup);
        s.on("/ocp-user/login/openApi/common", this::passwordLogin);
        s.on("/ocp-user/login/openApi/wx", this::wechatLogin);
        s.on("/ocp-user/login/openApi/onePhone", r -> {
            throw J.fail("本机号码一键登录不可用，请使用验证码登录");
        });
        s.on("/ocp-user/bind/phoneWithUser", this::bindPhone);
        s.on("/ocp-user/userPassword/openApi/stageOne", this::stageOne);
        s.on("/ocp-user/userPassword/openApi/stageTwo", this::stageTwo);
        s.on("/ocp-user/userPassword/openApi/findBack", this::findBack);
        s.on("/ocp-user/logout/withUser", r -> {
            r.user();
            accessTokens.remove(r.token());
            return null;
        });
        s.on("/ocp-user/token/openApi/refreshAccessToken", this::refresh);
        s.on("/pdm-organization/company/myCompanyList", this::companyList);
        s.on("/pdm-organization/identity/change", this::change);
        s.on("/pdm-organization/identity/fetch", r -> profile(r.user()));
        s.on("/pdm-organization/companyMember/blendedTree", this::tree);
        s.on("/pdm-organization/companyMember/checkCompanyMemberByPhone", r -> {
            JsonObject u = byPhone(r.str("phone"));
            return u != null && active(r.cid(), J.i(u, "userId")) != null;
        });
    }

    JsonObject byToken(String token) {
        Integer id = token == null ? null : accessTokens.get(token);
        return id == null ? null : users.get(id);
    }

    JsonObject byPhone(String phone) {
        for (JsonObject u : users.values()) if (phone != null && phone.equals(J.s(u, "phone"))) return u;
        return null;
    }

    /** The member record of a user in a company (any status), or null. */
    JsonObject member(int companyId, int userId) {
        JsonObject c = companies.get(companyId);
        if (c != null) for (JsonObject m : J.objs(c.getAsJsonArray("members"))) if (J.i(m, "userId") == userId) return m;
        return null;
    }

    JsonObject active(int companyId, int userId) {
        JsonObject m = member(companyId, userId);
        return m != null && J.i(m, "status") == 0 ? m : null;
    }

    List<JsonObject> members(int companyId) {
        JsonObject c = companies.get(companyId);
        return c == null ? new ArrayList<>() : J.filter(J.objs(c.getAsJsonArray("members")), m -> J.i(m, "status") == 0);
    }

    boolean admin(int companyId, int userId) {
        JsonObject m = active(companyId, userId);
        return m != null && J.b(m, "admin");
    }

    String name(int companyId, int userId) {
        JsonObject m = member(companyId, userId);
        JsonObject u = users.get(userId);
        return m != null ? J.s(m, "memberName") : u != null ? J.s(u, "name") : "";
    }

    String avatar(int userId) {
        return J.s(users.get(userId), "avatar", "");
    }

    String phone(int userId) {
        return J.s(users.get(userId), "phone", "");
    }

    /** A person as the app's MemberBean reads it (userCenterId is the user id the app compares with). */
    JsonObject memberBean(int companyId, int userId) {
        return J.o("userId", userId, "userCenterId", userId, "companyMemberId", userId, "memberName", name(companyId, userId),
                "phone", phone(userId), "userAvatar", avatar(userId), "companyMemberStatus", 0);
    }

    /** True when the password the app sent (RSA-encrypted by RSAEncrypt, Base64) is the stored one. */
    boolean passwordMatches(String sent, String stored) {
        return stored != null && stored.equals(decrypt(sent));
    }

    /** RSA/ECB/PKCS1Padding with the private half of the key whose public half the app's RSAEncrypt holds. */
    String decrypt(String sent) {
        try {
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(privateKey)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(sent)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private Object sendCode(Req r) {
        String phone = r.str("phone"), type = r.str("codeType", "LOGIN");
        if (phone == null || !phone.matches("1\\d{10}")) throw J.fail("手机号格式不正确");
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone + "|" + type, code);
        System.out.println("[stand-in sms] " + type + " code for " + phone + ": " + code);
        return null;
    }

    private void checkCode(String phone, String type, String code) {
        String sent = smsCodes.get(phone + "|" + type);
        if (sent == null || !sent.equals(code)) throw J.fail("验证码错误或已失效");
        smsCodes.remove(phone + "|" + type);
    }

    private JsonObject byPhoneOrNew(String phone, String type, String code) {
        checkCode(phone, type, code);
        JsonObject u = byPhone(phone);
        if (u != null) return u;
        int id = s.id();
        u = J.o("userId", id, "phone", phone, "name", "用户" + phone.substring(phone.length() - 4), "avatar", "", "newUser", true);
        users.put(id, u);
        return u;
    }

    private Object signup(Req r) {
        if (byPhone(r.str("identifier")) != null) throw J.fail("该手机号已注册");
        return login(byPhoneOrNew(r.str("identifier"), "LOGIN", r.str("code")));
    }

    private Object passwordLogin(Req r) {
        JsonObject u = byPhone(r.str("identifier"));
        if (u == null || !passwordMatches(r.str("password"), J.s(u, "password"))) throw J.fail("账号或密码错误");
        return login(u);
    }

    private Object wechatLogin(Req r) {
        String code = r.str("code");
        if (code == null || code.isEmpty()) throw J.fail("微信授权失败");
        if (r.num("bindType") != 0) {
            for (JsonObject u : users.values()) if (code.equals(J.s(u, "wechat"))) return login(u);
            throw new J.Fail(20014, "请绑定手机号");
        }
        JsonObject u = byPhoneOrNew(r.str("phone"), "LOGIN", r.str("smsCode"));
        u.addProperty("wechat", code);
        return login(u);
    }

    private Object bindPhone(Req r) {
        JsonObject u = r.user();
        checkCode(r.str("phone"), "LOGIN", r.str("code"));
        JsonObject other = byPhone(r.str("phone"));
        if (other != null && other != u) throw J.fail("该手机号已绑定其他账号");
        u.addProperty("phone", r.str("phone"));
        return null;
    }

    private Object stageOne(Req r) {
        JsonObject u = byPhone(r.str("identifier"));
        if (u == null) throw J.fail("该手机号未注册");
        checkCode(r.str("identifier"), "FIND", r.str("code"));
        String ticket = UUID.randomUUID().toString();
        tickets.put(ticket, r.str("identifier"));
        return ticket;
    }

    private Object stageTwo(Req r) {
        String phone = tickets.get(String.valueOf(r.str("ticket")));
        if (phone == null) throw J.fail("操作已超时，请重新找回密码");
        setPassword(byPhone(phone), r.str("newPassword"));
        tickets.remove(r.str("ticket"));
        return null;
    }

    private Object findBack(Req r) {
        JsonObject u = byPhone(r.str("identifier"));
        if (u == null) throw J.fail("该手机号未注册");
        checkCode(r.str("identifier"), "FIND", r.str("code"));
        setPassword(u, r.str("newPassword"));
        accessTokens.values().removeIf(id -> id == J.i(u, "userId"));
        return null;
    }

    private void setPassword(JsonObject u, String sent) {
        String plain = decrypt(sent);
        if (plain == null || !plain.matches("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)[A-Za-z\\d$@!%*#?&]{8,20}$")) throw J.fail("密码格式不正确");
        u.addProperty("password", plain);
    }

    private Object refresh(Req r) {
        Integer id = refreshTokens.remove(String.valueOf(r.str("refreshToken")));
        if (id == null) throw new J.Fail(401, "登录已失效，请重新登录");
        accessTokens.values().removeIf(v -> v.equals(id));
        return login(users.get(id));
    }

    private JsonObject login(JsonObject u) {
        int id = J.i(u, "userId");
        if (active(J.i(u, "companyId"), id) == null) {
            u.addProperty("companyId", 0);
            for (JsonObject c : companies.values()) if (active(J.i(c, "companyId"), id) != null) {
                u.addProperty("companyId", J.i(c, "companyId"));
                break;
            }
        }
        String access = "at-" + UUID.randomUUID(), refresh = "rt-" + UUID.randomUUID();
        accessTokens.put(access, id);
        refreshTokens.put(refresh, id);
        JsonObject out = profile(u);
        out.addProperty("accessToken", access);
        out.addProperty("refreshToken", refresh);
        out.addProperty("newUser", J.b(u, "newUser"));
        u.remove("newUser");
        return out;
    }

    /** The user as identity/fetch gives it: person plus the current company and its membership package. */
    JsonObject profile(JsonObject u) {
        int id = J.i(u, "userId"), cid = J.i(u, "companyId");
        JsonObject c = companies.get(cid), m = active(cid, id);
        String phone = J.s(u, "phone", "");
        boolean admin = m != null && J.b(m, "admin"), member = c != null && Order.isMember(c);
        return J.o("userId", id, "phone", phone, "showPhone", phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone,
                "name", J.s(u, "name"), "userName", J.s(u, "name"), "avatar", J.s(u, "avatar", ""), "userAnonymizedId", "u" + id,
                "memberCode", "M" + id, "companyId", cid, "companyCode", J.s(c, "companyCode", ""), "companyName", J.s(c, "companyName", ""),
                "companyMemberName", name(cid, id), "sviewCompanyMemberName", name(cid, id), "companyMemberCode", m == null ? "" : cid + "-" + id,
                "roleList", admin ? List.of("COMPANY_ADMIN") : List.of("COMPANY_MEMBER"), "companyAdmin", admin, "membership", member,
                "packageName", J.s(c, "packageName", ""), "startDate", J.l(c, "startDate") == 0 ? "" : J.date(J.l(c, "startDate"), "yyyy-MM-dd"),
                "endDate", J.l(c, "endDate") == 0 ? "" : J.date(J.l(c, "endDate"), "yyyy-MM-dd"));
    }

    JsonObject companyBean(JsonObject c, JsonObject u) {
        int cid = J.i(c, "companyId"), uid = J.i(u, "userId");
        JsonObject m = member(cid, uid);
        boolean current = cid == J.i(u, "companyId");
        return J.o("companyId", cid, "companyCode", J.s(c, "companyCode"), "companyName", J.s(c, "companyName"), "headImage", J.s(c, "headImage", ""),
                "currentCompany", current ? "1" : "2", "latestUsed", current, "owned", J.b(m, "admin"), "roleName", J.b(m, "admin") ? "管理员" : "成员",
                "companyMemberStatus", J.i(m, "status"), "startDate", J.l(c, "startDate"), "endDate", J.l(c, "endDate"), "seatsNum", J.i(c, "seatsNum"),
                "companyIndustry", J.s(c, "companyIndustry", ""), "companyScale", J.s(c, "companyScale", ""));
    }

    private Object companyList(Req r) {
        JsonObject u = r.user();
        JsonArray valid = new JsonArray(), invalid = new JsonArray();
        for (JsonObject c : companies.values()) {
            JsonObject m = member(J.i(c, "companyId"), J.i(u, "userId"));
            if (m != null) (J.i(m, "status") == 0 ? valid : invalid).add(companyBean(c, u));
        }
        return J.o("validList", valid, "invalidList", invalid);
    }

    private Object change(Req r) {
        JsonObject u = r.user();
        for (JsonObject c : companies.values()) {
            if (J.s(c, "companyCode").equals(r.str("targetCompanyCode")) && active(J.i(c, "companyId"), J.i(u, "userId")) != null) {
                u.addProperty("companyId", J.i(c, "companyId"));
                return J.s(c, "companyCode");
            }
        }
        throw J.fail("您不是该团队的成员");
    }

    /** The company's departments with their members, as the member picker browses it (members carry no deptId). */
    private Object tree(Req r) {
        int cid = r.cid(), me = r.uid();
        JsonObject c = companies.get(cid);
        if (c == null) throw J.fail("请先加入团队");
        return J.o("orgName", J.s(c, "companyName"), "orgId", cid, "orgLogo", J.s(c, "headImage", ""), "children", branch(c, 0, me));
    }

    private JsonArray branch(JsonObject c, int deptId, int me) {
        JsonArray out = new JsonArray();
        int cid = J.i(c, "companyId");
        for (JsonObject d : J.objs(c.getAsJsonArray("depts"))) {
            if (J.i(d, "parentId") == deptId) out.add(J.o("deptId", J.i(d, "deptId"), "deptName", J.s(d, "deptName"), "children", branch(c, J.i(d, "deptId"), me)));
        }
        for (JsonObject m : members(cid)) {
            if (J.i(m, "deptId") != deptId) continue;
            JsonObject bean = memberBean(cid, J.i(m, "userId"));
            bean.addProperty("currentLogon", J.i(m, "userId") == me ? 1 : 0);
            bean.addProperty("auth", 0);
            out.add(bean);
        }
        return out;
    }
}
