// Part of the stand-in of the app's server: the messages it writes for the events it handles, unread counts, marking read.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

final class News {
    private static final Map<String, String> TYPES = Map.of("ACTIVITY", "任务通知", "BUSINESS_DATA", "数据通知", "MEETING", "会议通知",
            "PROJECT_PROBLEM", "项目问题", "NOTICE", "系统通知");
    private final StandInServer s;
    private final List<JsonObject> messages = new ArrayList<>();

    News(StandInServer s, JsonObject seed) {
        this.s = s;
        // Messages written before the start: seed.json gives them in the shape the server sends, a message about a
        // task that has since been deleted among them.
        for (JsonObject m : J.objs(seed.getAsJsonArray("messages"))) {
            J.put(m, "businessTypeName", TYPES.getOrDefault(J.s(m, "businessType"), J.s(m, "businessType")), "msgUrl", "",
                    "sysCreateTime", System.currentTimeMillis() - J.l(m, "daysAgo") * J.DAY, "unread", true);
            messages.add(m);
        }
        s.on("/pdm-message/msgStation/my/page", this::page);
        s.on("/pdm-message/msgStation/readMsg", this::read);
        s.on("/pdm-message/msgStation/my/count", this::count);
    }

    /** Writes a message to a user; vars become the message's msgVar ("${id}", "${priority}", "${type}"). */
    void add(int userId, int companyId, String businessType, String nodeCode, String nodeName, String title, String content, Map<String, String> vars) {
        Map<String, String> msgVar = new LinkedHashMap<>(vars);
        msgVar.putIfAbsent("${priority}", "");
        messages.add(J.o("id", s.id(), "userId", userId, "msgOrgId", companyId, "businessType", businessType,
                "businessTypeName", TYPES.getOrDefault(businessType, businessType), "nodeCode", nodeCode, "nodeName", nodeName,
                "msgTitle", title, "msgContent", content, "msgUrl", "", "sysCreateTime", System.currentTimeMillis(), "unread", true, "msgVar", msgVar));
    }

    private List<JsonObject> mine(Req r, String businessType) {
        int uid = r.uid();
        List<JsonObject> out = J.filter(messages, m -> J.i(m, "userId") == uid
                && (businessType == null || businessType.isEmpty() || businessType.equals(J.s(m, "businessType"))));
        out.sort(J.byLong("sysCreateTime", true).thenComparing(J.byLong("id", true)));
        return out;
    }

    private Object page(Req r) {
        return J.page(mine(r, J.s(r.query(), "businessType")), r.pageNum(), r.pageSize());
    }

    private Object read(Req r) {
        int id = r.num("id");
        for (JsonObject m : mine(r, null)) if (J.i(m, "id") == id) {
            m.addProperty("unread", false);
            return "ok";
        }
        throw J.fail("消息不存在");
    }

    /** Read and unread counts per business type, as MsgReadBean rows. */
    private Object count(Req r) {
        JsonArray out = new JsonArray();
        List<JsonObject> all = mine(r, null);
        Set<String> types = new TreeSet<>(TYPES.keySet());
        for (JsonObject m : all) types.add(J.s(m, "businessType"));
        for (String type : types) {
            List<JsonObject> of = J.filter(all, m -> type.equals(J.s(m, "businessType")));
            int unread = J.filter(of, m -> J.b(m, "unread")).size();
            out.add(J.o("businessType", type, "userId", r.uid(), "totalCount", of.size(), "unreadCount", unread, "readCount", of.size() - unread));
        }
        return out;
    }
}
