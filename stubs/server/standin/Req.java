// Part of the stand-in of the app's server: one request, its parameters (query, JSON, form, multipart) and its user.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

final class Req {
    /** A file part of a multipart body. */
    record Part(String fileName, byte[] bytes) {
    }

    final StandInServer server;
    final HttpExchange ex;
    final String path;
    /** Query, form and JSON-object fields merged into one object; a JSON array body is kept in {@link #list}. */
    final JsonObject p = new JsonObject();
    JsonArray list = new JsonArray();
    final Map<String, Part> files = new HashMap<>();

    Req(StandInServer server, HttpExchange ex) throws IOException {
        this.server = server;
        this.ex = ex;
        this.path = ex.getRequestURI().getPath();
        form(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (type.contains("x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8));
        } else if (body.length > 0) {
            JsonElement e = J.parse(new String(body, StandardCharsets.UTF_8));
            if (e.isJsonObject()) e.getAsJsonObject().entrySet().forEach(en -> p.add(en.getKey(), en.getValue()));
            else if (e.isJsonArray()) list = e.getAsJsonArray();
        }
    }

    private void form(String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String kv : raw.split("&")) {
            int eq = kv.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), StandardCharsets.UTF_8);
            p.addProperty(k, eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private void multipart(byte[] body, String boundary) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, sep, 0);
        while (at >= 0) {
            int start = at + sep.length + 2, headEnd = indexOf(body, "\r\n\r\n".getBytes(), start);
            int next = indexOf(body, sep, start);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] value = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attr(head, "name"), fileName = attr(head, "filename");
            if (fileName != null) files.put(name, new Part(fileName, value));
            else if (name != null) p.addProperty(name, new String(value, StandardCharsets.UTF_8));
            at = next;
        }
    }

    private static String attr(String head, String key) {
        // Only quoted name and filename attributes that follow "; " are found here. The multipart
        // form-data standard also allows other spacing and a filename* parameter, and this stub
        // treats those as absent.
        int i = head.indexOf("; " + key + "=\"");
        if (i < 0) return null;
        int from = i + key.length() + 4;
        return head.substring(from, head.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    String str(String k) {
        return J.s(p, k);
    }

    String str(String k, String def) {
        return J.s(p, k, def);
    }

    int num(String k) {
        return J.i(p, k);
    }

    long lng(String k) {
        return J.l(p, k);
    }

    boolean bool(String k) {
        return J.b(p, k);
    }

    JsonObject obj(String k) {
        return J.obj(p, k);
    }

    JsonArray arr(String k) {
        return J.arr(p, k);
    }

    /** The nested "query" object of the page requests. */
    JsonObject query() {
        return obj("query");
    }

    int pageNum() {
        return num("pageNum");
    }

    int pageSize() {
        return num("pageSize");
    }

    String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    String token() {
        String t = header("accesstoken");
        return t == null || t.isEmpty() ? str("accesstoken") : t;
    }

    /** The logged-in user, or a 401 failure for a missing or unknown token. */
    JsonObject user() {
        JsonObject u = server.account.byToken(token());
        if (u == null) throw new J.Fail(401, "登录已失效，请重新登录");
        return u;
    }

    int uid() {
        return J.i(user(), "userId");
    }

    /** The company the user is working in now. */
    int cid() {
        return J.i(user(), "companyId");
    }

    /** This server as the app reached it, for URLs handed back to the app. */
    String base() {
        String host = header("Host");
        return host == null ? server.getBaseUrl() : "http://" + host;
    }
}
