// Part of the stand-in of the app's server: the chat's suggested questions, sessions and dialogues; its streamed answer is built from the question, it is no assistant.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Gpt {
    private final StandInServer s;
    private final List<JsonObject> questions;
    private final int quota;
    private final Map<Integer, JsonObject> sessions = new LinkedHashMap<>();

    Gpt(StandInServer s, JsonObject seed) {
        this.s = s;
        questions = J.objs(seed.getAsJsonArray("questions"));
        quota = J.i(seed, "gptQuota");
        s.on("/ocp-gpt/gptQuestionConfig/openApi/page", r -> J.page(questions, r.pageNum(), r.pageSize()));
        s.on("/ocp-gpt/userGptSession/chatCompletion", this::chat);
        s.on("/ocp-gpt/userGptSession/listByUserId", this::sessions);
        s.on("/ocp-gpt/userGptSession/update", r -> {
            String title = r.str("title", "").trim();
            if (title.isEmpty()) throw J.fail("请输入标题");
            session(r.num("id"), r.uid()).addProperty("title", title);
            return "ok";
        });
        s.on("/ocp-gpt/userGptSession/deleteById", r -> {
            session(r.num("id"), r.uid()).addProperty("deleted", true);
            return "ok";
        });
        s.on("/ocp-gpt/userGptSession/listUserDialogue", r -> session(r.num("sessionId"), r.uid()).getAsJsonArray("dialogue"));
    }

    private JsonObject session(int id, int uid) {
        JsonObject one = sessions.get(id);
        if (one == null || J.i(one, "userId") != uid) throw J.fail("对话不存在");
        if (J.b(one, "deleted")) throw new J.Fail(10002, "该对话已删除");
        return one;
    }

    /** Chat answers on plain HTTP codes: 401 logged out, 500 with {code, message} for 10001 (no quota left) and 10002 (deleted session). */
    private Object chat(Req r) {
        JsonObject u = s.account.byToken(r.token());
        if (u == null) return StandInServer.Raw.of(401, "text/plain; charset=utf-8", "登录失效".getBytes(StandardCharsets.UTF_8));
        int uid = J.i(u, "userId"), left = u.has("gptQuota") ? J.i(u, "gptQuota") : quota;
        String question = r.str("content", "").trim();
        JsonObject one;
        try {
            if (left <= 0) throw new J.Fail(10001, "对话次数已用完");
            if (question.isEmpty()) throw J.fail("请输入您的问题");
            one = r.num("sessionId") == 0 ? null : session(r.num("sessionId"), uid);
        } catch (J.Fail f) {
            return StandInServer.Raw.of(500, "application/json; charset=utf-8", J.o("code", f.code, "message", f.getMessage()).toString().getBytes(StandardCharsets.UTF_8));
        }
        if (one == null) {
            one = J.o("id", s.id(), "userId", uid, "title", question.length() > 20 ? question.substring(0, 20) : question, "dialogue", new JsonArray(), "deleted", false);
            sessions.put(J.i(one, "id"), one);
        }
        u.addProperty("gptQuota", --left);
        JsonArray dialogue = one.getAsJsonArray("dialogue");
        String answer = answer(question, r.num("sysQuestionId"), dialogue.size() / 2 + 1, left);
        dialogue.add(J.o("role", "USER", "content", question));
        dialogue.add(J.o("role", "ASSISTANT", "content", answer));
        one.addProperty("updateTime", System.currentTimeMillis());
        List<byte[]> chunks = new ArrayList<>();
        for (int i = 0, end; i < answer.length(); i = end) {
            end = Math.min(answer.length(), i + 8);
            if (Character.isHighSurrogate(answer.charAt(end - 1)) && end < answer.length()) end++;
            chunks.add(answer.substring(i, end).getBytes(StandardCharsets.UTF_8));
        }
        StandInServer.Raw raw = new StandInServer.Raw(200, "text/plain; charset=utf-8", chunks);
        raw.headers.put("Gpt-Session-Id", J.s(one, "id"));
        raw.pauseMillis = 5;
        return raw;
    }

    private String answer(String question, int sysQuestionId, int round, int left) {
        String from = "";
        for (JsonObject q : questions) if (J.i(q, "id") == sysQuestionId) from = "（推荐问题 #" + sysQuestionId + "）";
        return "这是服务器替身的回复，它不会回答问题，只把你的问题整理如下" + from + "：\n\n> " + question.replace("\n", "\n> ")
                + "\n\n| 项目 | 内容 |\n| --- | --- |\n| 字数 | " + question.codePointCount(0, question.length()) + " |\n| 本对话第 | " + round
                + " 问 |\n| 剩余对话次数 | " + left + " |\n";
    }

    private Object sessions(Req r) {
        int uid = r.uid();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject one : sessions.values()) {
            if (J.i(one, "userId") != uid || J.b(one, "deleted")) continue;
            rows.add(J.o("id", J.i(one, "id"), "title", J.s(one, "title"), "dialogueCount", one.getAsJsonArray("dialogue").size() / 2,
                    "updateTime", J.date(J.l(one, "updateTime"), "yyyy-MM-dd HH:mm"), "time", J.l(one, "updateTime")));
        }
        rows.sort(J.byLong("time", true));
        return J.page(rows, r.pageNum(), r.pageSize()).get("datas");
    }
}
