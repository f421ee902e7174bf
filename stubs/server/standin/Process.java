// Part of the stand-in of the app's server: approval processes, their instances moving from node to node, and the records of what was done.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Process {
    private final StandInServer s;
    private final Map<String, JsonObject> definitions = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> instances = new LinkedHashMap<>();
    /** Process tasks by their id, which is the activityAssigneeId and the processTaskId the app sends back. */
    private final Map<Integer, JsonObject> tasks = new LinkedHashMap<>();

    Process(StandInServer s, JsonObject seed) {
        this.s = s;
        JsonObject p = seed.getAsJsonObject("processes");
        long now = System.currentTimeMillis();
        for (JsonObject d : J.objs(p.getAsJsonArray("definitions"))) definitions.put(J.s(d, "id"), d);
        for (JsonObject in : J.objs(p.getAsJsonArray("instances"))) {
            in.addProperty("createTime", now - 2 * J.DAY);
            in.addProperty("state", 1);
            JsonArray records = new JsonArray();
            for (JsonObject h : J.objs(J.arr(in, "history"))) {
                records.add(J.o("node", J.s(h, "node"), "userId", J.i(h, "user"), "type", J.s(h, "type", "0"), "message", J.s(h, "comment", ""),
                        "target", J.s(h, "target", ""), "start", now - 2 * J.DAY, "finish", now - J.l(h, "daysAgo") * J.DAY));
                if (h.has("to")) J.put(records.get(records.size() - 1).getAsJsonObject(), "transferContent", J.s(h, "comment"), "fromUserId", J.i(h, "user"), "toUserId", J.i(h, "to"));
            }
            in.add("records", records);
            instances.put(J.i(in, "id"), in);
            tasks.put(J.i(in, "taskId"), J.o("id", J.i(in, "taskId"), "instance", J.i(in, "id"), "node", J.s(in, "at"), "userId", J.i(in, "assignee"),
                    "open", true, "start", now - J.DAY));
        }
        s.on("/pdm-activity/process/activity/fetchProcessTask", this::fetch);
        s.on("/pdm-activity/activity/flow/getActivityInfo", this::nodeInfo);
        s.on("/pdm-activity/activity/flow/getNextActivityInfoListByProcessDefinitionId", r -> {
            JsonObject in = instance(r);
            JsonArray out = new JsonArray();
            for (String next : J.strs(J.arr(node(in, J.s(openTask(in), "node")), "next"))) out.add(selectNode(in, J.s(openTask(in), "node"), next));
            return out;
        });
        s.on("/pdm-activity/activity/flow/beforeActivitys", r -> {
            JsonObject in = instance(r);
            JsonArray out = new JsonArray();
            for (String id : before(in)) out.add(selectNode(in, null, id));
            return out;
        });
        s.on("/pdm-activity/activity/flow/changeCurrentActivityTaskPersonScope", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject m : s.account.members(r.cid())) out.add(s.account.memberBean(r.cid(), J.i(m, "userId")));
            return out;
        });
        s.on("/pdm-activity/process/activity/handleProcessTask", this::handle);
        for (String list : List.of("download-request/fetchList", "common/fetchLiteList", "common/fetchLiteListContentLatest"))
            s.on("/pdm-activity/activity/personal-space/" + list, this::files);
        s.on("/pdm-activity/activity/flow/processChart", r -> chart(instance(r)));
        s.on("/pdm-activity/activity/flow/processRecords", r -> records(instance(r)));
        s.on("/app2m/processChart", r -> StandInServer.Raw.html(App.page("流程图", CHART_PAGE)));
    }

    private JsonObject definition(JsonObject in) {
        return definitions.get(J.s(in, "definition"));
    }

    private JsonObject node(JsonObject in, String id) {
        for (JsonObject n : J.objs(definition(in).getAsJsonArray("nodes"))) if (J.s(n, "id").equals(id)) return n;
        throw J.fail("流程节点不存在");
    }

    private JsonObject instance(Req r) {
        r.user();
        JsonObject in = instances.get(r.num("activityId"));
        if (in == null) throw J.fail("流程已删除");
        return in;
    }

    private JsonObject openTask(JsonObject in) {
        for (JsonObject t : tasks.values()) if (J.i(t, "instance") == J.i(in, "id") && J.b(t, "open")) return t;
        return J.o("node", "");
    }

    private List<String> before(JsonObject in) {
        List<String> out = new ArrayList<>();
        String at = J.s(openTask(in), "node");
        for (JsonObject rec : J.objs(in.getAsJsonArray("records"))) if (!out.contains(J.s(rec, "node")) && !J.s(rec, "node").equals(at)) out.add(J.s(rec, "node"));
        return out;
    }

    private JsonObject selectNode(JsonObject in, String from, String id) {
        JsonObject n = node(in, id);
        String gate = from == null ? null : J.s(J.obj(node(in, from), "gateway"), id);
        JsonObject bean = J.o("activityId", id, "activityName", J.s(n, "name"), "activityTypeEnum", J.b(n, "end") ? "END_EVENT" : "USER_TASK",
                "endEvent", J.b(n, "end"), "applyActivity", J.b(n, "apply"), "exclusiveGateway", gate != null, "processDefinitionId", J.s(in, "definition"),
                "processInstanceId", J.s(in, "id"), "processInstanceName", J.s(in, "name"), "processName", J.s(definition(in), "name"),
                "assigneeName", assigneeOf(in, n) == 0 ? "" : s.account.name(J.i(in, "companyId"), assigneeOf(in, n)));
        if (gate != null) bean.add("map", J.o("exclusiveGateway", gate));
        return bean;
    }

    private int assigneeOf(JsonObject in, JsonObject n) {
        return J.b(n, "apply") ? J.i(in, "creator") : J.arr(n, "assignees").isEmpty() ? 0 : J.arr(n, "assignees").get(0).getAsInt();
    }

    private Object fetch(Req r) {
        int me = r.uid();
        JsonObject t = tasks.get(r.num("activityAssigneeId"));
        if (t == null) throw J.fail("任务已删除");
        JsonObject in = instances.get(J.i(t, "instance")), def = definition(in), n = node(in, J.s(t, "node"));
        if (J.i(t, "userId") != me && J.i(in, "creator") != me) throw J.fail("无权查看该任务");
        int cid = J.i(in, "companyId");
        boolean executing = J.b(t, "open") && J.i(t, "userId") == me;
        JsonArray items = new JsonArray(), statusNames = new JsonArray();
        for (String id : J.strs(J.arr(in, "items"))) items.add(s.workspace.documentBean(s.workspace.item(Integer.parseInt(id)), me));
        for (String name : J.strs(J.arr(def, "statusNames"))) statusNames.add(J.o("id", statusNames.size() + 1, "name", name, "select", false));
        JsonObject form = J.obj(in, "changeForm").deepCopy();
        if (form.size() > 0) J.put(form, "orgName", J.s(s.account.companies.get(cid), "companyName"), "sysCreateTime", J.l(in, "createTime"),
                "sysCreateUserName", s.account.name(cid, J.i(in, "creator")));
        JsonObject current = openTask(in);
        JsonArray assignees = new JsonArray();
        if (J.b(current, "open")) assignees.add(J.o("userId", J.i(current, "userId"), "companyMemberName", s.account.name(cid, J.i(current, "userId")),
                "userAvatar", s.account.avatar(J.i(current, "userId"))));
        return J.o("processTaskName", J.s(n, "name"), "state", J.i(in, "state"), "executing", executing, "isExecuting", executing,
                "applyActivity", J.b(n, "apply"), "isApplyActivity", J.b(n, "apply"), "activityTypeCode", J.s(def, "activityTypeCode"),
                "activityId", J.i(in, "id"), "activityCode", "LC" + J.i(in, "id"), "processInstId", J.s(in, "id"), "processTaskId", J.s(t, "id"),
                "processTaskAssignees", assignees, "processInstCreateTime", J.l(in, "createTime"), "approvalPolicy", J.s(def, "approvalPolicy", ""),
                "processTmplName", J.s(def, "name"), "processInstName", J.s(in, "name"), "processInstDesc", J.s(in, "desc", ""),
                "itemTargetStatusName", J.s(in, "itemTargetStatusName", ""), "statusNameList", statusNames, "changeForm", form.size() > 0 ? form : null,
                "extendedData", J.obj(in, "extendedData"), "processBusinessDataList", items, "commentTopicId", "proc-" + J.i(in, "id"),
                "flowSpaceEnum", J.s(def, "flowSpaceEnum"), "spaceId", J.i(def, "spaceId"));
    }

    private Object nodeInfo(Req r) {
        JsonObject in = instance(r), n = node(in, J.s(openTask(in), "node"));
        List<JsonObject> options = J.b(n, "apply") ? List.of(J.o("code", "AGREE", "name", "提交"))
                : List.of(J.o("code", "AGREE", "name", "通过"), J.o("code", "TRANSFER", "name", "转办"), J.o("code", "REJECT", "name", "驳回"));
        return J.o("activityId", J.s(n, "id"), "activityName", J.s(n, "name"), "activityOptions", options);
    }

    /** The personal-space files of the applicant that a process is about (types 1009, 1015, 1016), in one page; else a task's. */
    private Object files(Req r) {
        r.user();
        JsonArray out = new JsonArray();
        for (JsonObject in : instances.values()) {
            if (!("LC" + J.i(in, "id")).equals(r.str("activityCode"))) continue;
            for (String code : J.strs(J.arr(in, "files"))) {
                JsonObject n = s.files.byCode(J.i(in, "creator"), code);
                if (n != null) out.add(J.o("vfileId", J.s(n, "id"), "cid", J.s(n, "cid"), "vfileName", J.s(n, "name"), "vfileContentId", J.s(n, "contentId"),
                        "vfileAbsolutePath", code, "vfilePath", code, "vfileRoot", "", "vfileExtension", J.s(n, "extension"), "accessType", J.i(n, "accessType")));
            }
            return J.o("vfiles", out, "theEnd", true, "nextMarker", "", "rowsPerPage", r.num("rowsPerPage"));
        }
        return s.task.packageFiles(r);
    }

    /** Moves the instance on: to the chosen next node, to another person, or back to an earlier node. */
    private Object handle(Req r) {
        int me = r.uid();
        JsonObject t = tasks.get(r.num("processTaskId"));
        if (t == null || !J.b(t, "open") || J.i(t, "userId") != me || J.i(t, "instance") != r.num("processInstId")) throw J.fail("任务已处理或无权处理");
        JsonObject in = instances.get(J.i(t, "instance")), n = node(in, J.s(t, "node"));
        int cid = J.i(in, "companyId");
        String how = r.str("taskHandleEnum", "AGREE"), comment = r.str("comment", "");
        JsonObject rec = J.o("node", J.s(n, "id"), "userId", me, "type", "0", "message", comment, "target", "", "start", J.l(t, "start"),
                "finish", System.currentTimeMillis());
        switch (how) {
            case "TRANSFER" -> {
                int to = r.num("transferToUserId");
                if (s.account.active(cid, to) == null || to == me) throw J.fail("请选择转办人");
                J.put(rec, "type", "2", "transferContent", comment, "fromUserId", me, "toUserId", to);
                in.getAsJsonArray("records").add(rec);
                J.put(t, "userId", to, "start", System.currentTimeMillis());
                tell(in, to, "待审批", "「" + J.s(in, "name") + "」已转办给您审批");
                return "ok";
            }
            case "REJECT" -> {
                String back = r.str("rejectedToNodeId", "");
                if (!before(in).contains(back)) throw J.fail("请选择驳回节点");
                J.put(rec, "type", "1", "target", J.s(node(in, back), "name"));
                in.getAsJsonArray("records").add(rec);
                t.addProperty("open", false);
                open(in, node(in, back));
                return "ok";
            }
            default -> {
                List<String> next = J.strs(J.arr(n, "next"));
                String to = r.str("processNextNodeId");
                if (to == null) for (String id : next) if (J.s(J.obj(n, "gateway"), id, "").equals(J.s(r.obj("processVariableMap"), "exclusiveGateway"))) to = id;
                if (to == null && next.size() == 1) to = next.get(0);
                if (to == null || !next.contains(to)) throw J.fail("请选择下一节点");
                if (J.b(n, "apply")) {
                    if (r.str("itemTargetStatusName") != null) in.addProperty("itemTargetStatusName", r.str("itemTargetStatusName"));
                    if (r.p.has("changeForm")) in.add("changeForm", r.obj("changeForm"));
                }
                in.getAsJsonArray("records").add(rec);
                t.addProperty("open", false);
                JsonObject target = node(in, to);
                if (!J.b(target, "end")) {
                    open(in, target);
                    return "ok";
                }
                in.addProperty("state", 11);
                String status = J.s(in, "itemTargetStatusName", "");
                if (!status.isEmpty()) for (String id : J.strs(J.arr(in, "items"))) s.workspace.item(Integer.parseInt(id)).addProperty("status", status);
                tell(in, J.i(in, "creator"), "审批通过", "「" + J.s(in, "name") + "」已审批通过");
                return "ok";
            }
        }
    }

    private void open(JsonObject in, JsonObject n) {
        int to = assigneeOf(in, n), id = s.id();
        tasks.put(id, J.o("id", id, "instance", J.i(in, "id"), "node", J.s(n, "id"), "userId", to, "open", true, "start", System.currentTimeMillis()));
        tell(in, to, J.b(n, "apply") ? "待重新提交" : "待审批", "「" + J.s(in, "name") + "」到达「" + J.s(n, "name") + "」，请处理");
    }

    private void tell(JsonObject in, int to, String title, String content) {
        s.news.add(to, J.i(in, "companyId"), "NOTICE", "PROCESS", "流程", title, content,
                Map.of("${id}", J.s(openTask(in), "id", "0"), "${type}", J.s(definition(in), "activityTypeCode")));
    }

    /** The chart JSON the H5 page draws: BPMN XML of the definition and which nodes are done. */
    private Object chart(JsonObject in) {
        JsonObject def = definition(in);
        // The XML holds only process elements and sequence flows, with no BPMN diagram-interchange
        // shapes or coordinates. Standard BPMN viewers that lay a chart out from that data would
        // have nothing to draw. CHART_PAGE instead lists the elements as coloured boxes in
        // document order.
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><definitions xmlns=\"http://www.omg.org/spec/BPMN/20100524/MODEL\" id=\"")
                .append(J.s(def, "id")).append("\"><process id=\"").append(J.s(def, "id")).append("\" name=\"").append(App.esc(J.s(def, "name"))).append("\">");
        StringBuilder flows = new StringBuilder();
        JsonArray done = new JsonArray();
        List<String> finished = new ArrayList<>();
        for (JsonObject rec : J.objs(in.getAsJsonArray("records"))) finished.add(J.s(rec, "node"));
        for (JsonObject n : J.objs(def.getAsJsonArray("nodes"))) {
            String id = J.s(n, "id"), tag = J.b(n, "apply") ? "startEvent" : J.b(n, "end") ? "endEvent" : "userTask";
            xml.append('<').append(tag).append(" id=\"").append(id).append("\" name=\"").append(App.esc(J.s(n, "name"))).append("\"/>");
            for (String next : J.strs(J.arr(n, "next"))) flows.append("<sequenceFlow id=\"").append(id).append('-').append(next).append("\" sourceRef=\"").append(id)
                    .append("\" targetRef=\"").append(next).append("\" name=\"").append(App.esc(J.s(J.obj(n, "gateway"), next, ""))).append("\"/>");
            boolean complete = finished.contains(id) && !id.equals(J.s(openTask(in), "node")) || J.b(n, "end") && J.i(in, "state") == 11;
            if (complete || id.equals(J.s(openTask(in), "node"))) done.add(J.o("activityId", id, "completionStatus", complete));
        }
        xml.append(flows).append("</process></definitions>");
        return J.o("bpmnData", xml.toString(), "activityCompletionStatuses", done).toString();
    }

    private Object records(JsonObject in) {
        int cid = J.i(in, "companyId");
        JsonArray out = new JsonArray();
        List<JsonObject> rows = J.objs(in.getAsJsonArray("records"));
        JsonObject current = openTask(in);
        if (J.b(current, "open")) rows.add(J.o("node", J.s(current, "node"), "userId", J.i(current, "userId"), "start", J.l(current, "start"), "open", true));
        for (JsonObject rec : rows) {
            int uid = J.i(rec, "userId");
            JsonArray comment = new JsonArray();
            if (!J.b(rec, "open")) comment.add(J.o("taskCommentType", J.s(rec, "type"), "taskCommentMessage", J.s(rec, "message"),
                    "transferContent", J.s(rec, "transferContent", ""), "content", J.s(rec, "target"), "fromUserId", J.s(rec, "fromUserId", ""), "toUserId", J.s(rec, "toUserId", "")));
            out.add(J.o("taskName", J.s(node(in, J.s(rec, "node")), "name"), "taskDefKey", J.s(rec, "node"), "processInstanceId", J.s(in, "id"),
                    "processDefinitionId", J.s(in, "definition"), "createTime", J.date(J.l(rec, "start"), "yyyy-MM-dd HH:mm"),
                    "finishTime", J.b(rec, "open") ? "" : J.date(J.l(rec, "finish"), "yyyy-MM-dd HH:mm"),
                    "userDto", J.b(rec, "open") ? handlers(in, rec) : List.of(s.account.memberBean(cid, "2".equals(J.s(rec, "type")) ? J.i(rec, "toUserId") : uid)),
                    "fromUserDto", "2".equals(J.s(rec, "type")) ? s.account.memberBean(cid, uid) : null,
                    "assigneeId", String.valueOf(uid), "transferContent", J.s(rec, "transferContent", ""), "comment", comment));
        }
        return out;
    }

    /** Who may handle an open node: all its approvers while the task is with one of them, else the one it was transferred to. */
    private JsonArray handlers(JsonObject in, JsonObject rec) {
        JsonArray out = new JsonArray();
        List<String> approvers = J.strs(J.arr(node(in, J.s(rec, "node")), "assignees"));
        for (String id : approvers.contains(J.s(rec, "userId")) ? approvers : List.of(J.s(rec, "userId")))
            out.add(s.account.memberBean(J.i(in, "companyId"), Integer.parseInt(id)));
        return out;
    }

    private static final String CHART_PAGE = "<div id=\"chart\">加载中…</div><script>"
            + "function bpmnInit(data,scale){var json=JSON.parse(new TextDecoder().decode(Uint8Array.from(atob(data),function(c){return c.charCodeAt(0)})));"
            + "var doc=new DOMParser().parseFromString(json.bpmnData,'text/xml'),done={};"
            + "(json.activityCompletionStatuses||[]).forEach(function(s){done[s.activityId]=s.completionStatus});"
            + "var html='<div style=\"zoom:'+(parseFloat(scale)*2.5)+'\">';"
            + "Array.prototype.forEach.call(doc.querySelector('process').children,function(e){if(e.tagName==='sequenceFlow')return;"
            + "var id=e.getAttribute('id'),c=id in done?(done[id]?'#00b42a':'#165dff'):'#8e9093';"
            + "html+='<div style=\"border:2px solid '+c+';color:'+c+';margin:8px;padding:8px;border-radius:6px\">'+e.getAttribute('name')+'</div>'});"
            + "document.getElementById('chart').innerHTML=html+'</div>'}</script>";
}
