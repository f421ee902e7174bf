// Part of the stand-in of the app's server: releases and the upgrade package, protocol pages and the small H5 pages the app opens.
package standin;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Sorts the seed releases by compare, which splits a version at dots, keeps only the digits of
 * each part and counts a missing part as 0, so "1.10" comes after "1.9" and the last release is
 * the newest. verify reports whether the app's version is the newest, marks the update as forced
 * when any newer release is flagged compel, and joins the notes of every newer release. download
 * answers with a zip of the release notes under the APK content type. The remaining handlers build
 * small HTML pages through page and esc, and acr redirects with the user's inviter code appended
 * to the target's query.
 */
final class App {
    private final StandInServer s;
    private final List<JsonObject> releases;
    private final JsonObject protocols;
    private final List<JsonObject> packages;

    App(StandInServer s, JsonObject seed) {
        this.s = s;
        releases = J.objs(seed.getAsJsonArray("releases"));
        releases.sort((a, b) -> compare(J.s(a, "version"), J.s(b, "version")));
        protocols = seed.getAsJsonObject("protocols");
        packages = J.objs(seed.getAsJsonArray("packages"));
        s.on("/crde-reporter/app-release/verifyUpdate", this::verify);
        s.under("/crde-reporter/app-release/download/", this::download);
        s.on("/protocol.jhtml", r -> {
            JsonObject p = J.obj(protocols, r.str("type", "register"));
            return StandInServer.Raw.html(page(J.s(p, "title", "协议"), "<h3>" + esc(J.s(p, "title", "协议")) + "</h3><p>"
                    + esc(J.s(p, "text", "没有该协议")).replace("\n", "</p><p>") + "</p>"));
        });
        s.on("/app2m/introductionInterest", r -> {
            StringBuilder rows = new StringBuilder("<tr><th>套餐</th><th>席位</th><th>存储</th><th>季度价</th></tr><tr><td>" + Order.BASIC + "</td><td>-</td><td>-</td><td>免费</td></tr>");
            for (JsonObject p : packages) rows.append("<tr><td>").append(esc(J.s(p, "packageName"))).append("</td><td>").append(J.i(p, "seatsNum"))
                    .append("</td><td>").append(J.i(p, "storageSpace")).append("G</td><td>￥").append(String.format("%.2f", J.l(p, "quarterSellPrice") / 100.0)).append("</td></tr>");
            return StandInServer.Raw.html(page("权益对比", "<table border=\"1\" cellpadding=\"6\">" + rows + "</table>"));
        });
        s.on("/act/orangeGPT", r -> StandInServer.Raw.html(page("邀请好友", "<p>邀请码：" + esc(r.str("inviter", "")) + "</p>"
                + "<button onclick=\"window.androidRD&&androidRD.orangeGPTInvite(JSON.stringify({title:'',description:'',url:location.href}))\">邀请好友</button>")));
        s.on("/act/orangeGPT/download", r -> {
            JsonObject last = releases.get(releases.size() - 1);
            return StandInServer.Raw.html(page("下载", "<p>最新版本 V" + esc(J.s(last, "version")) + "</p><p><a href=\"" + r.base()
                    + "/crde-reporter/app-release/download/" + esc(J.s(last, "version")) + ".apk\">下载安装包</a></p>"));
        });
        s.on("/pdm-organization/t/openApi/acr", r -> {
            JsonObject u = s.account.byToken(r.str("a"));
            if (u == null) return StandInServer.Raw.html(page("邀请好友", "<p>登录已失效，请重新登录</p>"));
            String target = r.str("r", r.base() + "/act/orangeGPT");
            StandInServer.Raw raw = StandInServer.Raw.of(302, "text/plain", new byte[0]);
            raw.headers.put("Location", target + (target.contains("?") ? "&" : "?") + "inviter=u" + J.i(u, "userId"));
            return raw;
        });
    }

    static String esc(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>"
                + esc(title) + "</title></head><body style=\"font-family:sans-serif;padding:12px\">" + body + "</body></html>";
    }

    static int compare(String a, String b) {
        String[] x = String.valueOf(a).split("\\."), y = String.valueOf(b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? num(x[i]) : 0, i < y.length ? num(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    private static int num(String part) {
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /** Compares the version the app runs with the releases: the newest one, and forced when a newer forced release exists. */
    private Object verify(Req r) {
        String mine = r.str("version", r.str("versionName", r.str("appVersion", "0")));
        JsonObject last = releases.get(releases.size() - 1);
        boolean latest = compare(mine, J.s(last, "version")) >= 0, forced = false;
        List<String> notes = new ArrayList<>();
        for (JsonObject rel : releases) if (compare(J.s(rel, "version"), mine) > 0) {
            forced |= J.b(rel, "compel");
            notes.add("V" + J.s(rel, "version") + "：" + J.s(rel, "updateMessage"));
        }
        return J.o("isLatestVersion", latest, "latestVersion", latest, "compelUpdateFlag", forced, "version", J.s(last, "version"),
                "updateTitle", J.s(last, "updateTitle"), "updateMessage", String.join("\n", notes),
                "url", r.base() + "/crde-reporter/app-release/download/" + J.s(last, "version") + ".apk");
    }

    /** The package of a release: a zip holding its release notes, as the stand-in has no build of the app to hand out. */
    private Object download(Req r) throws IOException {
        String version = r.path.substring(r.path.lastIndexOf('/') + 1).replace(".apk", "");
        for (JsonObject rel : releases) if (J.s(rel, "version").equals(version)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry("release.txt"));
                zip.write((J.s(rel, "updateTitle") + "\n" + J.s(rel, "updateMessage")).getBytes(StandardCharsets.UTF_8));
            }
            StandInServer.Raw raw = StandInServer.Raw.of(200, "application/vnd.android.package-archive", bytes.toByteArray());
            raw.headers.put("Content-Disposition", "attachment; filename=crde-rd-" + version + ".apk");
            return raw;
        }
        return StandInServer.Raw.of(404, "text/plain", "no such release".getBytes(StandardCharsets.UTF_8));
    }
}
