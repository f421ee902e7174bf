// Part of the stand-in of the app's server: shares of personal files inside and outside the company, links, members, permissions and expiry.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Share {
    private final StandInServer s;
    private final Map<Integer, JsonObject> shares = new LinkedHashMap<>();

    Share(StandInServer s, JsonObject seed) {
        this.s = s;
        // Shares made elsewhere (online BOM editing shares a BOM folder: bomFlag 1), live for 30 days from daysAgo.
        for (JsonObject x : J.objs(seed.getAsJsonArray("shares"))) {
            int owner = J.i(x, "owner");
            JsonArray members = new JsonArray();
            for (String uid : J.strs(J.arr(x, "members"))) members.add(J.o("userId", Integer.parseInt(uid), "phone", s.account.phone(Integer.parseInt(uid)), "auth", 0));
            long start = System.currentTimeMillis() - J.l(x, "daysAgo") * J.DAY;
            record(owner, J.i(s.account.users.get(owner), "companyId"), s.files.byCode(owner, J.s(x, "fileCode")), "IN", members, 0, start, start + 30 * J.DAY)
                    .addProperty("bomFlag", J.i(x, "bomFlag"));
        }
        s.on("/pdm-personal-space/personal/share/team", this::team);
        s.on("/pdm-personal-space/personal/share/linkCreate", this::link);
        s.on("/pdm-personal-space/personal/share/memsForFile", this::membersForFile);
        s.on("/pdm-personal-space/personal/share/members", r -> {
            JsonObject sh = get(J.i(r.query(), "shareId"));
            if (J.i(sh, "owner") != r.uid() && !member(sh, r.user())) throw J.fail("无权查看");
            return J.page(memberBeans(sh), r.pageNum(), r.pageSize());
        });
        s.on("/pdm-personal-space/personal/share/fileShareMems/cancle", this::removeMembers);
        s.on("/pdm-personal-space/personal/share/update/auth/batch", this::changeAuth);
        s.on("/pdm-personal-space/personal/share/cancle", r -> {
            JsonObject sh = own(r.num("shareId"), r.uid());
            if (active(sh) == 0) throw J.fail("分享已取消");
            cancel(sh);
            return "ok";
        });
        s.on("/pdm-personal-space/personal/share/cancle/list", r -> {
            for (JsonObject sh : ofFile(r.uid(), r.str("fileCode", ""), null)) if (active(sh) == 1 || active(sh) == 3) cancel(sh);
            return "ok";
        });
        s.on("/pdm-personal-space/personal/share/detail", this::detail);
        s.on("/pdm-personal-space/personal/share/checkSource", r -> {
            JsonObject sh = get(r.num("shareId"));
            JsonObject n = node(sh, r.str("fileCode", J.s(sh, "fileCode")));
            return J.o("sourceHasBeDel", n == null, "cId", n == null ? "" : J.s(n, "cid"), "hasOnlineEdit", false);
        });
        s.on("/pdm-personal-space/personal/share/myReceive", this::received);
        s.on("/userPortal/shareRestService/myReceive", r -> portal(r, true));
        s.on("/userPortal/shareRestService/myShareList", r -> portal(r, false));
        s.on("/pdm-personal-space/personal/onlineEditBom/bomDetailFileList", this::bomFiles);
        s.under("/s/", this::linkPage);
    }

    JsonObject get(int shareId) {
        JsonObject sh = shares.get(shareId);
        if (sh == null) throw J.fail("分享不存在");
        return sh;
    }

    private JsonObject own(int shareId, int uid) {
        JsonObject sh = get(shareId);
        if (J.i(sh, "owner") != uid) throw J.fail("只能管理自己的分享");
        return sh;
    }

    /** 0 cancelled, 1 live, 2 expired, 3 waiting for the approval task of an outside share. */
    static int active(JsonObject sh) {
        return J.l(sh, "cancelTime") != 0 ? 0 : J.b(sh, "pending") ? 3 : J.l(sh, "endTime") < System.currentTimeMillis() ? 2 : 1;
    }

    static String state(int active) {
        return active == 1 ? "LIVE" : active == 2 ? "TIMEOUT" : active == 0 ? "CANCLE" : "PENDING";
    }

    private boolean member(JsonObject sh, JsonObject user) {
        for (JsonObject m : J.objs(sh.getAsJsonArray("members"))) {
            if (J.i(m, "userId") == J.i(user, "userId") || J.s(m, "phone", "").equals(J.s(user, "phone"))) return true;
        }
        return sh.getAsJsonArray("members").isEmpty() && "IN".equals(J.s(sh, "type")) && s.account.active(J.i(sh, "companyId"), J.i(user, "userId")) != null;
    }

    /** The viewer's own permission as a member, else the share's. */
    private int auth(JsonObject sh, int viewer) {
        for (JsonObject m : J.objs(sh.getAsJsonArray("members"))) {
            if (J.i(m, "userId") == viewer || J.s(m, "phone", "").equals(s.account.phone(viewer))) return J.i(m, "auth");
        }
        return J.i(sh, "auth");
    }

    /** A live share the user owns or was given, or a failure the app shows. */
    JsonObject readable(int shareId, int uid) {
        JsonObject sh = get(shareId);
        if (active(sh) != 1) throw J.fail(active(sh) == 0 ? "分享已取消" : active(sh) == 2 ? "分享已过期" : "分享待审批");
        if (J.i(sh, "owner") != uid && !member(sh, s.account.users.get(uid))) throw J.fail("无权查看该分享");
        return sh;
    }

    /** The sharer's node at code inside the shared file or folder. */
    JsonObject node(JsonObject sh, String code) {
        String root = J.s(sh, "fileCode");
        return code != null && (code.equals(root) || root.endsWith("/") && code.startsWith(root)) ? s.files.byCode(J.i(sh, "owner"), code) : null;
    }

    boolean shared(JsonObject node) {
        for (JsonObject sh : shares.values()) if (J.s(sh, "cid").equals(J.s(node, "cid")) && active(sh) == 1) return true;
        return false;
    }

    /** The share an approval task carries as its data package (bizItemPkgId). */
    JsonObject byPackage(int pkgId) {
        for (JsonObject sh : shares.values()) if (J.i(sh, "bizDataPkgId") == pkgId) return sh;
        return null;
    }

    /** The approval task of an outside share ended: approved puts it live, otherwise it is dropped. */
    void decide(int pkgId, boolean approved) {
        JsonObject sh = byPackage(pkgId);
        if (sh == null || active(sh) != 3) return;
        sh.addProperty("pending", false);
        if (approved) announce(sh, "SHARE", "分享", "收到新的分享", "向您分享了");
        else sh.addProperty("cancelTime", System.currentTimeMillis());
    }

    private List<JsonObject> ofFile(int owner, String fileCode, String type) {
        return J.filter(shares.values(), sh -> J.i(sh, "owner") == owner && J.s(sh, "fileCode").equals(fileCode) && (type == null || type.equals(J.s(sh, "type"))));
    }

    private void announce(JsonObject sh, String node, String nodeName, String title, String verb) {
        int owner = J.i(sh, "owner"), cid = J.i(sh, "companyId");
        for (JsonObject m : J.objs(sh.getAsJsonArray("members"))) {
            JsonObject u = J.i(m, "userId") != 0 ? s.account.users.get(J.i(m, "userId")) : s.account.byPhone(J.s(m, "phone"));
            if (u != null) s.news.add(J.i(u, "userId"), cid, "BUSINESS_DATA", node, nodeName, title,
                    s.account.name(cid, owner) + verb + "「" + J.s(sh, "name") + "」", Map.of("${id}", J.s(sh, "shareId")));
        }
    }

    private void cancel(JsonObject sh) {
        boolean wasLive = active(sh) == 1;
        sh.addProperty("cancelTime", System.currentTimeMillis());
        if (wasLive) announce(sh, "SHARE_CANCEL", "分享取消", "分享已取消", "取消了对您的分享");
    }

    /** Tells members and sharer once about every share whose time ran out. */
    void sweep() {
        for (JsonObject sh : shares.values()) {
            if (active(sh) != 2 || J.b(sh, "expiryTold")) continue;
            sh.addProperty("expiryTold", true);
            announce(sh, "SHARE_EXPIRE", "分享过期", "分享已过期", "分享给您的文件已过期：");
            s.news.add(J.i(sh, "owner"), J.i(sh, "companyId"), "BUSINESS_DATA", "SHARE_EXPIRE", "分享过期", "分享已过期",
                    "您分享的「" + J.s(sh, "name") + "」已过期", Map.of("${id}", J.s(sh, "shareId")));
        }
    }

    private JsonObject create(Req r, JsonObject file, String type, JsonArray members, int auth) {
        int me = r.uid(), cid = r.cid();
        JsonObject n = s.files.byCode(me, J.s(file, "fileCode", ""));
        if (n == null) throw J.fail("文件不存在或已被删除");
        long start = r.lng("startTime") == 0 ? System.currentTimeMillis() : r.lng("startTime");
        JsonObject sh = record(me, cid, n, type, members, auth, start, r.lng("endTime") == 0 ? start + 7300 * J.DAY : r.lng("endTime"));
        sh.addProperty("link", r.base() + "/s/" + J.s(sh, "shareId"));
        return sh;
    }

    private JsonObject record(int owner, int cid, JsonObject n, String type, JsonArray members, int auth, long start, long end) {
        int id = s.id();
        JsonObject sh = J.o("shareId", id, "owner", owner, "companyId", cid, "type", type, "cid", J.s(n, "cid"), "fileCode", J.s(n, "code"),
                "name", J.s(n, "name"), "accessType", J.i(n, "accessType"), "extension", J.s(n, "extension"), "auth", auth,
                "startTime", start, "endTime", end, "cancelTime", 0, "pending", false, "bizDataPkgId", s.id(), "members", members);
        shares.put(id, sh);
        return sh;
    }

    private Object team(Req r) {
        JsonArray members = new JsonArray();
        for (JsonObject u : J.objs(r.arr("users"))) {
            if (s.account.active(r.cid(), J.i(u, "userId")) == null) throw J.fail("只能分享给本团队成员");
            if (J.i(u, "userId") == r.uid()) throw J.fail("不能选择自己");
            members.add(J.o("userId", J.i(u, "userId"), "phone", s.account.phone(J.i(u, "userId")), "auth", J.i(u, "auth")));
        }
        if (members.isEmpty()) throw J.fail("请选择要分享团队成员!");
        for (JsonObject f : J.objs(r.arr("shareFileList"))) announce(create(r, f, "IN", members.deepCopy(), 0), "SHARE", "分享", "收到新的分享", "向您分享了");
        return "ok";
    }

    private Object link(Req r) {
        String type = r.str("type", "IN");
        JsonArray members = new JsonArray();
        for (String phone : J.strs(r.arr("phones"))) {
            JsonObject u = s.account.byPhone(phone);
            if ("OUT".equals(type) && u != null && s.account.active(r.cid(), J.i(u, "userId")) != null) throw J.fail("该账号为企业内部成员，请选择内部分享方式");
            members.add(J.o("userId", u == null ? 0 : J.i(u, "userId"), "phone", phone, "auth", r.num("auth")));
        }
        if ("OUT".equals(type) && members.isEmpty()) throw J.fail("请填写手机号");
        List<JsonObject> files = J.objs(r.arr("files"));
        if (files.isEmpty()) throw J.fail("请选择要分享的文件");
        JsonObject sh = null;
        for (JsonObject f : files) {
            sh = create(r, f, type, members.deepCopy(), r.num("auth"));
            sh.addProperty("pending", "OUT".equals(type) && !s.account.admin(r.cid(), r.uid()));
            if (active(sh) == 1) announce(sh, "SHARE", "分享", "收到新的分享", "向您分享了");
        }
        return J.o("link", J.s(sh, "link"), "fileName", J.s(sh, "name"), "shareMemberName", s.account.name(r.cid(), r.uid()),
                "startTime", J.l(sh, "startTime"), "endTime", J.l(sh, "endTime"), "shareId", J.i(sh, "shareId"),
                "bizDataPkgId", J.i(sh, "bizDataPkgId"), "compName", J.s(s.account.companies.get(r.cid()), "companyName", ""));
    }

    private List<JsonObject> memberBeans(JsonObject sh) {
        List<JsonObject> out = new ArrayList<>();
        int cid = J.i(sh, "companyId");
        for (JsonObject m : J.objs(sh.getAsJsonArray("members"))) {
            JsonObject u = J.i(m, "userId") != 0 ? s.account.users.get(J.i(m, "userId")) : s.account.byPhone(J.s(m, "phone"));
            JsonObject bean = u == null ? J.o("userId", 0, "memberName", J.s(m, "phone"), "phone", J.s(m, "phone"), "userAvatar", "")
                    : s.account.memberBean(cid, J.i(u, "userId"));
            bean.addProperty("auth", J.i(m, "auth"));
            bean.addProperty("shareType", "OUT".equals(J.s(sh, "type")) ? 1 : 0);
            bean.addProperty("fileCode", J.s(sh, "fileCode"));
            out.add(bean);
        }
        return out;
    }

    private Object membersForFile(Req r) {
        JsonObject q = r.query();
        Map<String, JsonObject> merged = new LinkedHashMap<>();
        for (JsonObject sh : ofFile(r.uid(), J.s(q, "fileCode", ""), J.s(q, "type"))) {
            if (active(sh) == 1) for (JsonObject m : memberBeans(sh)) merged.put(J.s(m, "phone"), m);
        }
        return J.page(new ArrayList<>(merged.values()), r.pageNum(), r.pageSize());
    }

    private Object removeMembers(Req r) {
        List<String> phones = new ArrayList<>(), ids = J.strs(r.arr("userIds"));
        for (JsonObject m : J.objs(r.arr("shareMemberList"))) {
            phones.add(J.s(m, "phone", ""));
            if (J.i(m, "userId") != 0) ids.add(J.s(m, "userId"));
        }
        for (JsonObject sh : ofFile(r.uid(), r.str("fileCode", ""), null)) {
            JsonArray keep = new JsonArray(), gone = new JsonArray();
            for (JsonObject m : J.objs(sh.getAsJsonArray("members"))) {
                boolean out = phones.contains(J.s(m, "phone")) || (J.i(m, "userId") != 0 && ids.contains(J.s(m, "userId")));
                (out ? gone : keep).add(m);
            }
            if (gone.isEmpty()) continue;
            sh.add("members", gone);
            if (active(sh) == 1) announce(sh, "SHARE_CANCEL", "分享取消", "分享已取消", "取消了对您的分享");
            sh.add("members", keep);
            if (keep.isEmpty()) sh.addProperty("cancelTime", System.currentTimeMillis());
        }
        return "ok";
    }

    private Object changeAuth(Req r) {
        int changed = 0;
        for (JsonObject row : J.objs(r.list)) {
            String type = J.i(row, "shareType") == 1 ? "OUT" : "IN";
            for (JsonObject sh : ofFile(r.uid(), J.s(row, "fileCode", ""), type)) {
                for (JsonObject m : J.objs(sh.getAsJsonArray("members"))) {
                    if (J.s(m, "phone", "").equals(J.s(row, "phone")) || (J.i(m, "userId") != 0 && J.i(m, "userId") == J.i(row, "userId"))) {
                        m.addProperty("auth", J.i(row, "auth"));
                        changed++;
                    }
                }
            }
        }
        if (changed == 0) throw J.fail("没有可修改的分享成员");
        return "ok";
    }

    /** The share as FileShareDetailBean and the personal share dto of the lists read it. */
    private JsonObject dto(JsonObject sh, int viewer) {
        int owner = J.i(sh, "owner"), cid = J.i(sh, "companyId");
        JsonObject n = s.files.node(J.s(sh, "cid"));
        JsonObject file = n == null ? null : s.files.fileBean(n, viewer);
        return J.o("shareId", J.i(sh, "shareId"), "active", active(sh), "shareType", J.s(sh, "type"), "fileCode", J.s(sh, "fileCode"),
                "code", J.s(sh, "fileCode"), "shareFileCode", J.s(sh, "fileCode"), "name", J.s(sh, "name"), "cid", J.s(sh, "cid"),
                "contentId", n == null ? "" : J.s(n, "contentId"), "accessType", J.i(sh, "accessType"), "extension", J.s(sh, "extension"),
                "startTime", J.l(sh, "startTime"), "endTime", J.l(sh, "endTime"), "cancleTime", J.l(sh, "cancelTime") == 0 ? null : J.date(J.l(sh, "cancelTime"), "yyyy-MM-dd HH:mm"),
                "logo", s.account.avatar(owner), "userMemberName", s.account.name(cid, owner), "userId", String.valueOf(owner),
                "sourceUserPhone", s.account.phone(owner), "sourceOrgId", cid, "sourceUserId", owner, "memCount", sh.getAsJsonArray("members").size(),
                "auth", auth(sh, viewer), "sourceHasBeDel", n == null, "hasBeCollect", file != null && J.b(file, "hasBeCollect"),
                "locked", file != null && J.b(file, "locked"), "bomFlag", J.i(sh, "bomFlag"), "checkStatus", J.b(sh, "pending") ? 0 : 1);
    }

    private Object detail(Req r) {
        JsonObject sh = get(r.num("shareId"));
        if (J.i(sh, "owner") != r.uid() && !member(sh, r.user())) throw J.fail("无权查看该分享");
        return dto(sh, r.uid());
    }

    private List<JsonObject> mine(Req r, boolean received) {
        JsonObject me = r.user();
        return J.filter(shares.values(), sh -> received ? J.i(sh, "owner") != J.i(me, "userId") && !sh.getAsJsonArray("members").isEmpty() && member(sh, me)
                : J.i(sh, "owner") == J.i(me, "userId"));
    }

    private Object received(Req r) {
        JsonObject q = r.query();
        long from = J.l(q, "startTime"), to = J.l(q, "endTime") == 0 ? Long.MAX_VALUE : J.l(q, "endTime");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject sh : mine(r, true)) {
            if (!state(active(sh)).equals(J.s(q, "type", "LIVE")) || !J.has(J.s(sh, "name"), J.s(q, "keyWord"))
                    || J.l(sh, "startTime") < from || J.l(sh, "startTime") > to) continue;
            JsonObject d = dto(sh, r.uid());
            d.addProperty("logoUrl", J.s(d, "logo"));
            d.addProperty("itemId", 0);
            rows.add(d);
        }
        rows.sort(J.byLong("startTime", true));
        return J.page(rows, r.pageNum(), r.pageSize());
    }

    private Object portal(Req r, boolean received) {
        JsonObject q = r.query();
        String state = J.s(q, "type", "LIVE"), space = J.s(q, "spaceType", ""), kw = J.s(q, "keyWord");
        List<JsonObject> rows = new ArrayList<>();
        if (!space.equals("PRODUCT")) for (JsonObject sh : mine(r, received)) {
            if (!state(active(sh)).equals(state) || !J.has(J.s(sh, "name"), kw)) continue;
            JsonObject d = dto(sh, r.uid());
            rows.add(J.o("spaceType", "PERSONAL", "name", J.s(sh, "name"), "logo", J.s(d, "logo"), "userMemberName", J.s(d, "userMemberName"),
                    "userId", J.s(d, "userId"), "shareType", J.s(sh, "type"), "startTime", J.l(sh, "startTime"), "endTime", J.l(sh, "endTime"),
                    "cancleTime", J.s(d, "cancleTime"), "shareMemCount", J.s(d, "memCount"), "originalPersonalShareDto", d));
        }
        if (!space.equals("PERSONAL")) rows.addAll(s.workspace.shareBeans(r.uid(), received, state, kw));
        rows.sort(J.byLong("startTime", true));
        return J.page(rows, r.pageNum(), r.pageSize());
    }

    /** Every file inside the share, paged by page number. */
    private Object bomFiles(Req r) {
        JsonObject sh = readable(r.num("shareId"), r.uid());
        JsonObject root = node(sh, r.str("code", J.s(sh, "fileCode")));
        if (root == null) throw J.fail("文件不存在或已被删除");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject n : s.files.tree(root)) if (J.i(n, "accessType") != 0 && J.has(J.s(n, "name"), r.str("key_word"))) rows.add(s.files.fileBean(n, r.uid()));
        return J.page(rows, r.num("page"), r.num("size"));
    }

    /** The page a share link opens: the shared files while the share is live. */
    private Object linkPage(Req r) {
        JsonObject sh = null;
        for (JsonObject x : shares.values()) if (J.s(x, "shareId").equals(r.path.substring(3))) sh = x;
        StringBuilder body = new StringBuilder();
        if (sh == null || active(sh) != 1) body.append("<p>分享不存在、已取消或已过期</p>");
        else {
            JsonObject root = s.files.node(J.s(sh, "cid"));
            body.append("<h3>").append(App.esc(s.account.name(J.i(sh, "companyId"), J.i(sh, "owner")))).append(" 的分享</h3><ul>");
            for (JsonObject n : root == null ? List.<JsonObject>of() : s.files.tree(root)) {
                if (J.i(n, "accessType") != 0) body.append("<li><a href=\"").append(App.esc(s.files.contentUrl(r.base(), J.s(n, "contentId")))).append("\">")
                        .append(App.esc(J.s(n, "code"))).append("</a></li>");
            }
            body.append("</ul><p>有效期至 ").append(J.date(J.l(sh, "endTime"), "yyyy-MM-dd")).append("</p>");
        }
        return StandInServer.Raw.html(App.page("分享", body.toString()));
    }
}
