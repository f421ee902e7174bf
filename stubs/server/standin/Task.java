// Part of the stand-in of the app's server: tasks with assignees and states, attachments, linked data, their data packages and comments.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Task {
    private static final Map<String, String> TYPES = Map.of("1004", "通用任务", "1013", "交付任务", "1015", "外部分享审批", "1009", "下载申请", "1016", "数据浏览");
    private final StandInServer s;
    private final Map<Integer, JsonObject> tasks = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> comments = new LinkedHashMap<>();

    Task(StandInServer s, JsonObject seed) {
        this.s = s;
        long now = System.currentTimeMillis();
        for (JsonObject t : J.objs(seed.getAsJsonArray("tasks"))) {
            JsonArray people = new JsonArray();
            for (String uid : J.strs(J.arr(t, "assignees"))) people.add(assignee(J.i(t, "id"), Integer.parseInt(uid)));
            t.add("assignees", people);
            t.addProperty("createTime", now - J.DAY);
            t.addProperty("estimatedFinishTime", now + J.l(t, "daysLeft") * J.DAY);
            fill(t);
            tasks.put(J.i(t, "id"), t);
        }
        s.on("/pdm-activity/activityType/fetch", this::type);
        s.on("/pdm-activity/activity/create", this::create);
        s.on("/pdm-activity/activity/pageList4Assignee", r -> list(r, true));
        s.on("/pdm-activity/activity/pageList4Initiator", r -> list(r, false));
        s.on("/userPortal/panel/getMyTask", this::counts);
        s.on("/pdm-activity/activity/fetch", r -> detail(r, get(r.num("id"))));
        s.on("/pdm-activity/activity/approved", r -> decide(r, true));
        s.on("/pdm-activity/activity/disapprove", r -> decide(r, false));
        s.on("/pdm-activity/activity/cancel", this::cancel);
        s.on("/pdm-activity/activity/personal-space/download-request/fetchList", this::packageFiles);
        s.on("/pdm-activity/activity/personal-space/common/fetchLiteList", this::packageFiles);
        s.on("/pdm-activity/activity/personal-space/common/fetchLiteListContentLatest", this::packageFiles);
        s.on("/pdm-activity/activity/personal-space/common/checkBizPkg", this::checkPackage);
        s.on("/pdm-comment/comment/pageListRoot", r -> commentPage(r, J.filter(comments.values(),
                c -> J.s(c, "subject").equals(J.s(r.query(), "commentSubjectId", "")) && J.i(c, "rootId") == 0), true));
        s.on("/pdm-comment/comment/pageListChildren", r -> commentPage(r, J.filter(comments.values(),
                c -> J.i(c, "rootId") != 0 && J.i(c, "rootId") == J.i(r.query(), "rootCommentId")), false));
        s.on("/pdm-comment/comment/create", this::comment);
        s.on("/pdm-comment/comment/delete", this::uncomment);
    }

    private void fill(JsonObject t) {
        t.addProperty("code", "RW" + J.date(J.l(t, "createTime"), "yyyyMMdd") + J.i(t, "id"));
        t.addProperty("commentTopicId", "task-" + J.i(t, "id"));
        t.addProperty("state", 1);
        t.addProperty("stateChangeTime", J.l(t, "createTime"));
        if (!t.has("approvalPolicy")) t.addProperty("approvalPolicy", 100);
    }

    private JsonObject assignee(int taskId, int userId) {
        return J.o("id", s.id(), "activityId", taskId, "userId", userId, "executionStatus", 0, "reviewResult", 0, "remark", "",
                "executionTime", 0, "attachments", new JsonArray(), "itemIds", new JsonArray());
    }

    JsonObject get(int id) {
        JsonObject t = tasks.get(id);
        if (t == null) throw J.fail("任务已删除");
        return t;
    }

    private JsonObject mine(JsonObject t, int uid) {
        for (JsonObject a : J.objs(t.getAsJsonArray("assignees"))) if (J.i(a, "userId") == uid) return a;
        return null;
    }

    private Object type(Req r) {
        int cid = r.cid();
        String code = r.str("code", "1004");
        JsonArray people = new JsonArray();
        for (JsonObject m : s.account.members(cid)) {
            int uid = J.i(m, "userId");
            if ("1015".equals(code) && !J.b(m, "admin")) continue;
            people.add(J.o("userId", uid, "companyMemberName", J.s(m, "memberName"), "domainRole", J.b(m, "admin") ? 1 : 0,
                    "userAvatar", s.account.avatar(uid), "userPhone", s.account.phone(uid)));
        }
        return J.o("id", r.num("code"), "code", code, "name", TYPES.getOrDefault(code, "任务"), "activityAssigneeList", people,
                "assigneeSpaceScope", r.num("bizItemSpace"));
    }

    private JsonArray attachments(Req r, JsonArray given) {
        JsonArray out = new JsonArray();
        for (JsonObject a : J.objs(given)) {
            String rid = J.s(a, "fileRid", "");
            if (rid.isEmpty() || !s.files.contents.containsKey(rid)) continue;
            out.add(J.o("fileRid", rid, "name", J.s(a, "name", s.files.contents.get(rid).fileName()), "remark", J.s(a, "remark", ""),
                    "fileUrl", s.files.contentUrl(r.base(), rid)));
        }
        return out;
    }

    private Object create(Req r) {
        int me = r.uid(), cid = r.cid();
        String name = r.str("name", "").trim(), type = r.str("activityTypeCode", "1004");
        if (name.isEmpty()) throw J.fail("请输入任务名称");
        List<JsonObject> people = J.objs(r.arr("assignees"));
        if (people.isEmpty()) throw J.fail("请选择执行人");
        int id = s.id();
        JsonArray assignees = new JsonArray();
        for (JsonObject p : people) {
            if (s.account.active(cid, J.i(p, "userId")) == null) throw J.fail("执行人不是本团队成员");
            assignees.add(assignee(id, J.i(p, "userId")));
        }
        int pkg = r.num("bizItemPkgId");
        if ("1015".equals(type) && (s.share.byPackage(pkg) == null || J.i(s.share.byPackage(pkg), "owner") != me)) throw J.fail("分享数据不存在");
        JsonObject t = J.o("id", id, "name", name, "description", r.str("description", ""), "priority", r.num("priority") == 0 ? 3 : r.num("priority"),
                "activityTypeCode", type, "creator", me, "companyId", cid, "createTime", System.currentTimeMillis(),
                "estimatedFinishTime", r.lng("estimatedFinishTime"), "approvalPolicy", r.num("approvalPolicy") == 0 ? 100 : r.num("approvalPolicy"),
                "attachments", attachments(r, r.arr("attachments")), "itemIds", r.arr("productSpaceData"), "bizItemSpace", r.num("bizItemSpace"),
                "bizItemPkgId", pkg, "extendedData", r.obj("extendedDataMap"), "assignees", assignees, "projectId", r.lng("projectId"));
        fill(t);
        tasks.put(id, t);
        for (JsonObject a : J.objs(assignees)) tell(t, J.i(a, "userId"), "TASK_ASSIGN", "任务指派", "您有新的任务", s.account.name(cid, me) + "给您指派了任务「" + name + "」");
        return String.valueOf(id);
    }

    private void tell(JsonObject t, int to, String node, String nodeName, String title, String content) {
        s.news.add(to, J.i(t, "companyId"), "ACTIVITY", node, nodeName, title, content,
                Map.of("${id}", J.s(t, "id"), "${priority}", J.s(t, "priority"), "${type}", J.s(t, "activityTypeCode")));
    }

    private static int overdue(JsonObject t) {
        return J.i(t, "state") == 1 && J.l(t, "estimatedFinishTime") != 0 && J.l(t, "estimatedFinishTime") < System.currentTimeMillis() ? 1 : 0;
    }

    private JsonObject assigneeBean(JsonObject t, JsonObject a) {
        int cid = J.i(t, "companyId"), uid = J.i(a, "userId");
        JsonArray items = new JsonArray();
        for (String id : J.strs(J.arr(a, "itemIds"))) if (s.workspace.items.containsKey(Integer.parseInt(id))) items.add(s.workspace.productSpaceBean(s.workspace.items.get(Integer.parseInt(id))));
        return J.o("activityId", J.i(t, "id"), "userId", uid, "companyMemberName", s.account.name(cid, uid), "userAvatar", s.account.avatar(uid),
                "userPhone", s.account.phone(uid), "executionStatus", J.i(a, "executionStatus"), "executionTime", J.l(a, "executionTime"),
                "reviewResult", J.i(a, "reviewResult"), "remark", J.s(a, "remark"), "attachments", J.arr(a, "attachments"),
                "deliverableProductSpaceData", items, "deliverableCode", J.s(t, "code") + "-" + uid);
    }

    private JsonObject taskBean(JsonObject t, int viewer) {
        JsonArray people = new JsonArray();
        for (JsonObject a : J.objs(t.getAsJsonArray("assignees"))) people.add(assigneeBean(t, a));
        JsonObject a = mine(t, viewer);
        String creator = s.account.name(J.i(t, "companyId"), J.i(t, "creator"));
        return J.o("id", J.i(t, "id"), "code", J.s(t, "code"), "activityName", J.s(t, "name"), "activityDescription", J.s(t, "description"),
                "activityTypeCode", J.s(t, "activityTypeCode"), "priority", J.i(t, "priority"), "state", J.i(t, "state"), "overdue", overdue(t),
                "createTime", J.l(t, "createTime"), "estimatedFinishTime", J.l(t, "estimatedFinishTime"), "creatorCompanyMemberName", creator,
                "initiatorCompanyMemberName", creator, "assignees", people, "activityAssigneeId", a == null ? 0 : J.i(a, "id"));
    }

    private Object list(Req r, boolean toMe) {
        int me = r.uid(), cid = r.cid();
        JsonObject q = r.query();
        String state = J.s(q, "state", "");
        boolean pending = J.i(q, "pending4Me") == 1;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : tasks.values()) {
            JsonObject a = mine(t, me);
            if (J.i(t, "companyId") != cid || (toMe ? a == null : J.i(t, "creator") != me)) continue;
            if (!state.isEmpty() && !state.equals(J.s(t, "state"))) continue;
            if (pending && (J.i(t, "state") != 1 || J.i(a, "executionStatus") != 0)) continue;
            if (!J.has(J.s(t, "name"), J.s(q, "activityName"))) continue;
            rows.add(taskBean(t, me));
        }
        rows.sort(J.byLong("createTime", true).thenComparing(J.byLong("id", true)));
        return J.page(rows, r.pageNum(), r.pageSize());
    }

    private Object counts(Req r) {
        int me = r.uid(), cid = r.cid();
        boolean toMe = !"CREATE".equals(r.str("tabType"));
        int executing = 0, late = 0, done = 0, cancelled = 0;
        for (JsonObject t : tasks.values()) {
            JsonObject a = mine(t, me);
            if (J.i(t, "companyId") != cid || (toMe ? a == null : J.i(t, "creator") != me)) continue;
            int state = J.i(t, "state");
            if (state == 1 && (!toMe || J.i(a, "executionStatus") == 0)) executing++;
            late += overdue(t);
            if (state == 11) done++;
            if (state == 3) cancelled++;
        }
        return J.o("executingNum", executing, "overdueNum", late, "completedNum", done, "canceledNum", cancelled);
    }

    private Object detail(Req r, JsonObject t) {
        int me = r.uid();
        JsonObject a = mine(t, me);
        if (a == null && J.i(t, "creator") != me) throw J.fail("无权查看该任务");
        JsonObject bean = taskBean(t, me);
        JsonArray items = new JsonArray();
        for (String id : J.strs(J.arr(t, "itemIds"))) if (s.workspace.items.containsKey(Integer.parseInt(id))) items.add(s.workspace.productSpaceBean(s.workspace.items.get(Integer.parseInt(id))));
        JsonArray delivered = new JsonArray();
        for (JsonObject x : J.objs(bean.getAsJsonArray("assignees"))) delivered.addAll(x.getAsJsonArray("deliverableProductSpaceData"));
        JsonObject ext = J.obj(t, "extendedData").deepCopy();
        JsonObject share = s.share.byPackage(J.i(t, "bizItemPkgId"));
        if (share != null) ext.addProperty("share_link", J.s(share, "link"));
        bean.remove("activityName");
        return J.put(bean, "name", J.s(t, "name"), "description", J.s(t, "description"), "stateChangeTime", J.l(t, "stateChangeTime"),
                "estimatedStartTime", J.l(t, "createTime"), "approvalPolicy", J.i(t, "approvalPolicy"), "reviewResult", J.i(t, "reviewResult"),
                "role", a != null ? 2 : 1, "roleAction", a != null && J.i(t, "state") == 1 && J.i(a, "executionStatus") == 0 ? 1 : 0,
                "attachments", J.arr(t, "attachments"), "productSpaceData", items, "deliverableProductSpaceData", delivered,
                "projectPlanList", new JsonArray(), "extendedData", ext, "commentTopicId", J.s(t, "commentTopicId"), "projectId", J.l(t, "projectId"),
                "bizItemSpace", J.i(t, "bizItemSpace"), "bizItemStatusText", items.isEmpty() ? "" : J.s(items.get(0).getAsJsonObject(), "itemStatus"),
                "activityId", J.i(t, "id"),
                "activityTypeName", TYPES.getOrDefault(J.s(t, "activityTypeCode"), "任务"),
                "someoneFinished", J.filter(J.objs(t.getAsJsonArray("assignees")), x -> J.i(x, "executionStatus") == 1).isEmpty() ? 0 : 1);
    }

    /** An assignee passes (or submits) or rejects; the task ends once the approval policy is met or can no longer be met. */
    private Object decide(Req r, boolean pass) {
        JsonObject t = get(r.num("id"));
        JsonObject a = mine(t, r.uid());
        if (a == null) throw J.fail("您不是该任务的执行人");
        if (J.i(t, "state") != 1 || J.i(a, "executionStatus") != 0) throw J.fail("任务已处理");
        a.addProperty("executionStatus", 1);
        a.addProperty("reviewResult", pass ? 1 : 2);
        a.addProperty("remark", r.str("remark", ""));
        a.addProperty("executionTime", System.currentTimeMillis());
        a.add("attachments", attachments(r, r.arr("attachments")));
        a.add("itemIds", r.arr("itemIds"));
        List<JsonObject> all = J.objs(t.getAsJsonArray("assignees"));
        int total = all.size(), passed = J.filter(all, x -> J.i(x, "reviewResult") == 1).size(), failed = J.filter(all, x -> J.i(x, "reviewResult") == 2).size();
        int policy = J.i(t, "approvalPolicy");
        if (passed * 100 >= policy * total) end(t, 11, 1, "任务已完成");
        else if ((total - failed) * 100 < policy * total) end(t, 12, 2, "任务已驳回");
        return "ok";
    }

    private void end(JsonObject t, int state, int result, String title) {
        t.addProperty("state", state);
        t.addProperty("reviewResult", result);
        t.addProperty("stateChangeTime", System.currentTimeMillis());
        if ("1015".equals(J.s(t, "activityTypeCode"))) s.share.decide(J.i(t, "bizItemPkgId"), state == 11);
        if (state != 3) tell(t, J.i(t, "creator"), state == 11 ? "TASK_FINISH" : "TASK_REJECT", title, title, "「" + J.s(t, "name") + "」" + title);
    }

    private Object cancel(Req r) {
        JsonObject t = get(r.num("id"));
        if (J.i(t, "creator") != r.uid()) throw J.fail("只有创建人可以取消任务");
        if (J.i(t, "state") != 1) throw J.fail("任务已结束");
        end(t, 3, 0, "任务已取消");
        for (JsonObject a : J.objs(t.getAsJsonArray("assignees"))) tell(t, J.i(a, "userId"), "TASK_CANCEL", "任务取消", "任务已取消", "「" + J.s(t, "name") + "」已取消");
        return "ok";
    }

    private JsonObject byCode(Req r, String code) {
        for (JsonObject t : tasks.values()) {
            if (J.s(t, "code").equals(code) && (J.i(t, "creator") == r.uid() || mine(t, r.uid()) != null)) return t;
        }
        throw J.fail("任务已删除");
    }

    /** The files of the share the task carries as its data package, flattened and paged by marker. */
    private List<JsonObject> packageNodes(JsonObject t) {
        JsonObject share = s.share.byPackage(J.i(t, "bizItemPkgId"));
        JsonObject root = share == null ? null : s.files.node(J.s(share, "cid"));
        return root == null ? new ArrayList<>() : s.files.tree(root);
    }

    Object packageFiles(Req r) {
        JsonObject t = byCode(r, r.str("activityCode", ""));
        JsonArray rows = new JsonArray();
        for (JsonObject n : packageNodes(t)) {
            int owner = J.i(n, "owner");
            rows.add(J.o("vfileId", J.s(n, "cid"), "cid", J.s(n, "cid"), "vfileName", J.s(n, "name"), "vfileContentId", J.s(n, "contentId"),
                    "vfileAbsolutePath", J.s(n, "code"), "vfilePath", J.s(n, "code"), "vfileRoot", J.i(s.account.users.get(owner), "companyId") + "/" + owner,
                    "vfileExtension", J.s(n, "extension"), "vfileIsDirectory", J.i(n, "accessType") == 0, "accessType", J.i(n, "accessType"), "reviewed", false));
        }
        int size = Math.max(r.num("rowsPerPage"), 1);
        JsonObject page = J.marked(J.objs(rows), r.str("nextMarker"), size);
        return J.o("vfiles", page.get("datas"), "nextMarker", page.get("nextMarker"), "theEnd", page.get("lastPage"), "rowsPerPage", size);
    }

    private Object checkPackage(Req r) {
        JsonObject t = byCode(r, r.str("activityCode", ""));
        for (JsonObject n : packageNodes(t)) if (J.s(n, "cid").equals(r.str("fileId"))) return "ok";
        throw J.fail("该文件不在任务数据中或已被删除");
    }

    private JsonObject commentBean(JsonObject c) {
        int uid = J.i(c, "userId"), cid = J.i(c, "companyId");
        JsonObject parent = comments.get(J.i(c, "parentId"));
        return J.o("id", J.s(c, "id"), "commentContent", J.s(c, "content"), "commentType", "ORDINARY", "status", J.s(c, "status"),
                "sysCreateName", s.account.name(cid, uid), "sysCreateHeadImg", s.account.avatar(uid), "sysCreateTime", J.l(c, "time"),
                "sysCreateUserId", "u" + uid, "rootCommentId", J.i(c, "rootId") == 0 ? "" : J.s(c, "rootId"),
                "childrenCount", J.filter(comments.values(), x -> J.i(x, "rootId") == J.i(c, "id")).size(),
                "reviewedUserName", parent == null || J.i(c, "parentId") == J.i(c, "rootId") ? "" : s.account.name(cid, J.i(parent, "userId")),
                "countLike", 0, "countDisLike", 0);
    }

    /** A page of comments as CommentBean reads it: content and last; pageNum counts from 0. */
    private Object commentPage(Req r, List<JsonObject> rows, boolean newestFirst) {
        r.user();
        rows.sort(J.byLong("time", newestFirst).thenComparing(J.byLong("id", newestFirst)));
        List<JsonObject> beans = new ArrayList<>();
        for (JsonObject c : rows) beans.add(commentBean(c));
        JsonObject page = J.page(beans, r.pageNum() + 1, r.pageSize());
        return J.o("content", page.get("datas"), "last", page.get("lastPage"), "totalElements", beans.size(), "number", r.pageNum());
    }

    private Object comment(Req r) {
        int me = r.uid();
        String text = r.str("commentContent", "").trim(), subject = r.str("commentSubjectId", "");
        if (text.isEmpty()) throw J.fail("输入内容为空");
        if (subject.isEmpty()) throw J.fail("评论对象不存在");
        int root = r.num("rootCommentId"), parent = r.num("parentCommentId");
        if (root != 0 && !comments.containsKey(root)) throw J.fail("该评论已删除");
        int id = s.id();
        JsonObject c = J.o("id", id, "subject", subject, "rootId", root, "parentId", parent == 0 ? root : parent, "userId", me, "companyId", r.cid(),
                "content", text, "time", System.currentTimeMillis(), "status", "ENABLE");
        comments.put(id, c);
        return commentBean(c);
    }

    /** Deleting a root comment that has replies keeps it as a "deleted" placeholder; anything else goes. */
    private Object uncomment(Req r) {
        JsonObject c = comments.get(r.num("id"));
        if (c == null) throw J.fail("评论不存在");
        if (J.i(c, "userId") != r.uid()) throw J.fail("只能删除自己的评论");
        if (J.i(c, "rootId") == 0 && J.i(commentBean(c), "childrenCount") > 0) {
            c.addProperty("status", "DISABLE");
            c.addProperty("content", "此评论已删除");
        } else comments.remove(J.i(c, "id"));
        return "ok";
    }
}
