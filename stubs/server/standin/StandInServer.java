// Part of the stand-in of the app's server: the HTTP core that serves every host of the app (gateway, rd, H5) on one port.
package standin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StandInServer {
    static final int DEFAULT_PORT = 8080;

    interface Route {
        Object handle(Req r) throws Exception;
    }

    /** An answer sent as it is instead of in the {code, msg, data} wrapper; chunks are flushed one by one. */
    static final class Raw {
        final int status;
        final String type;
        final List<byte[]> chunks;
        final Map<String, String> headers = new LinkedHashMap<>();
        long pauseMillis;

        Raw(int status, String type, List<byte[]> chunks) {
            this.status = status;
            this.type = type;
            this.chunks = chunks;
        }

        static Raw of(int status, String type, byte[] body) {
            return new Raw(status, type, List.of(body));
        }

        static Raw html(String body) {
            return of(200, "text/html; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        }
    }

    private final Map<String, Route> exact = new HashMap<>();
    private final Map<String, Route> prefixed = new HashMap<>();
    final Account account;
    final Files files;
    final Workspace workspace;
    final Share share;
    final Task task;
    final Process process;
    final Gpt gpt;
    final Order order;
    final News news;
    final App app;
    private int nextId = 100000;
    private HttpServer http;
    private ExecutorService pool;

    public StandInServer() {
        JsonObject seed = seed();
        news = new News(this, seed);
        account = new Account(this, seed);
        files = new Files(this, seed);
        workspace = new Workspace(this, seed);
        share = new Share(this, seed);
        task = new Task(this, seed);
        process = new Process(this, seed);
        gpt = new Gpt(this, seed);
        order = new Order(this, seed);
        app = new App(this, seed);
    }

    private static JsonObject seed() {
        try (InputStream in = StandInServer.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IllegalStateException("standin/seed.json is not on the class path");
            return J.G.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    void on(String path, Route route) {
        exact.put(path, route);
    }

    /** A route for every path under the given prefix. */
    void under(String prefix, Route route) {
        prefixed.put(prefix, route);
    }

    synchronized int id() {
        return ++nextId;
    }

    public StandInServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(port), 0);
        pool = Executors.newCachedThreadPool();
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (pool != null) pool.shutdownNow();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = new StandInServer().start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("stand-in server at " + s.getBaseUrl());
    }

    private Route find(String path) {
        Route r = exact.get(path);
        String best = "";
        for (String p : prefixed.keySet()) if (r == null && path.startsWith(p) && p.length() > best.length()) best = p;
        return r != null ? r : prefixed.get(best);
    }

    private void serve(HttpExchange ex) throws IOException {
        Object out;
        try {
            Req req = new Req(this, ex);
            Route route = find(req.path);
            if (route == null) {
                out = Raw.of(404, "application/json", J.o("code", 404, "msg", "no such path: " + req.path, "data", null).toString().getBytes(StandardCharsets.UTF_8));
            } else {
                synchronized (this) {
                    share.sweep();
                    out = route.handle(req);
                }
            }
        } catch (J.Fail f) {
            out = wrap(f.code, f.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            out = wrap(500, String.valueOf(e.getMessage()), null);
        }
        Raw raw = out instanceof Raw ? (Raw) out : wrap(200, "success", out);
        raw.headers.forEach((k, v) -> ex.getResponseHeaders().add(k, v));
        ex.getResponseHeaders().set("Content-Type", raw.type);
        long length = raw.chunks.size() != 1 ? 0 : raw.chunks.get(0).length == 0 ? -1 : raw.chunks.get(0).length;
        ex.sendResponseHeaders(raw.status, length);
        try (OutputStream body = ex.getResponseBody()) {
            for (byte[] chunk : raw.chunks) {
                body.write(chunk);
                body.flush();
                if (raw.pauseMillis > 0) Thread.sleep(raw.pauseMillis);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static Raw wrap(int code, String msg, Object data) {
        return Raw.of(200, "application/json; charset=utf-8", J.o("code", code, "msg", msg, "data", data).toString().getBytes(StandardCharsets.UTF_8));
    }
}
