// Part of the stand-in of the app's server: the personal file space, stored contents, uploads, favourites, recycling and the preview chain.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

final class Files {
    /** A stored file body: what the preview URL and Reference/Get serve. */
    record Content(String fileName, byte[] bytes, int tenant) {
        String ext() {
            int dot = fileName.lastIndexOf('.');
            return dot < 0 ? "" : fileName.substring(dot + 1).toLowerCase();
        }
    }

    private static final Map<String, String> MIME = Map.of("pdf", "application/pdf", "png", "image/png", "jpg", "image/jpeg",
            "jpeg", "image/jpeg", "txt", "text/plain; charset=utf-8", "html", "text/html; charset=utf-8", "apk", "application/vnd.android.package-archive");
    private final StandInServer s;
    final Map<String, Content> contents = new HashMap<>();
    /** Nodes of every user's space by cid; a node's code is its path, folders end with "/". */
    private final Map<String, JsonObject> nodes = new LinkedHashMap<>();
    private final List<JsonObject> collects = new ArrayList<>();
    private final Map<String, JsonObject> uploads = new HashMap<>();
    private final Map<String, Map<Integer, byte[]>> chunkStore = new HashMap<>();

    Files(StandInServer s, JsonObject seed) {
        this.s = s;
        long now = System.currentTimeMillis();
        for (JsonObject f : J.objs(seed.getAsJsonArray("files"))) {
            String text = J.s(f, "text");
            JsonObject n = create(J.i(f, "owner"), J.s(f, "code"), text == null ? null : text.getBytes(StandardCharsets.UTF_8));
            n.addProperty("updateTime", now - J.l(f, "daysAgo") * J.DAY);
            if (text != null) n.addProperty("accessTime", J.l(n, "updateTime"));
            n.addProperty("locked", J.b(f, "locked"));
        }
        s.on("/pdm-personal-space/space/file-list", this::list);
        s.on("/pdm-personal-space/space/file-list/app", this::list);
        s.on("/pdm-personal-space/space/fetch-model-info/v2", this::modelInfo);
        s.on("/pdm-workspace/space/model/getPreviewById", this::preview);
        s.on("/crde-reporter/space/create/folder", this::folder);
        s.on("/crde-reporter/space/upload/exist", this::exist);
        s.on("/crde-space/space/ofs/upload", this::upload);
        s.on("/crde-reporter/space/recycle", this::recycle);
        s.on("/pdm-personal-space/personal/collect/create", this::collect);
        s.on("/pdm-personal-space/personal/collect/cancel/cid", this::uncollect);
        s.on("/pdm-personal-space/personal/collect/sourceCheck", r -> {
            JsonObject c = mineCollect(r.uid(), "id", r.str("collectId"));
            return c != null && alive(nodes.get(J.s(c, "cid")));
        });
        s.on("/userPortal/shareRestService/myCollect", this::myCollect);
        s.on("/resApi/WebAPI/Reference/Create", this::reference);
        s.on("/resApi/WebAPI/Reference/Get", this::serve);
        s.on("/pdm-workspace/productSpace/uploadload/uploadFile", this::toWorkspace);
        s.on("/pdfReview/web/viewer.html", r -> StandInServer.Raw.html(App.page("预览", "<iframe src=\"" + App.esc(src(r))
                + "\" style=\"width:100%;height:90vh;border:0\"></iframe><p><a href=\"" + App.esc(src(r)) + "\">下载文件</a></p>")));
        s.on("/app2m", this::modelViewer);
    }

    /** The viewer's file: all that follows src=, as the app puts the file's URL there unencoded, with its own query. */
    private static String src(Req r) {
        String query = String.valueOf(r.ex.getRequestURI().getRawQuery());
        return query.contains("src=") ? java.net.URLDecoder.decode(query.substring(query.indexOf("src=") + 4), StandardCharsets.UTF_8) : "";
    }

    String putContent(int tenant, String fileName, byte[] bytes) {
        String id = String.valueOf(s.id());
        contents.put(id, new Content(fileName, bytes, tenant));
        return id;
    }

    String contentUrl(String base, String contentId) {
        Content c = contents.get(contentId);
        return base + "/resApi/WebAPI/Reference/Get?tenant=" + (c == null ? 0 : c.tenant()) + "&id=" + contentId;
    }

    static String parent(String code) {
        String c = code.endsWith("/") ? code.substring(0, code.length() - 1) : code;
        return c.contains("/") ? c.substring(0, c.lastIndexOf('/') + 1) : "";
    }

    static String nameOf(String code) {
        String c = code.endsWith("/") ? code.substring(0, code.length() - 1) : code;
        return c.substring(c.lastIndexOf('/') + 1);
    }

    private JsonObject create(int owner, String code, byte[] bytes) {
        int id = s.id();
        long now = System.currentTimeMillis();
        String name = nameOf(code);
        boolean folder = code.endsWith("/");
        JsonObject n = J.o("id", id, "cid", String.valueOf(id), "owner", owner, "code", code, "name", name, "accessType", folder ? 0 : 1,
                "extension", folder || !name.contains(".") ? "" : name.substring(name.lastIndexOf('.') + 1).toLowerCase(),
                "createTime", now, "updateTime", now, "accessTime", 0, "updateCount", 1, "size", bytes == null ? 0 : bytes.length, "deleted", false, "locked", false);
        if (!folder) n.addProperty("contentId", putContent(J.i(s.account.users.get(owner), "companyId"), name, bytes == null ? new byte[0] : bytes));
        nodes.put(String.valueOf(id), n);
        return n;
    }

    static boolean alive(JsonObject n) {
        return n != null && !J.b(n, "deleted");
    }

    JsonObject node(String cid) {
        JsonObject n = cid == null ? null : nodes.get(cid);
        return alive(n) ? n : null;
    }

    JsonObject byCode(int owner, String code) {
        for (JsonObject n : nodes.values()) if (alive(n) && J.i(n, "owner") == owner && J.s(n, "code").equals(code)) return n;
        return null;
    }

    /** The node and everything below it. */
    List<JsonObject> tree(JsonObject root) {
        String code = J.s(root, "code");
        int owner = J.i(root, "owner");
        return J.filter(nodes.values(), n -> alive(n) && J.i(n, "owner") == owner && J.s(n, "code").startsWith(code) && (n == root || code.endsWith("/")));
    }

    static String size(long bytes) {
        if (bytes < 1024) return bytes + "B";
        if (bytes < 1024 * 1024) return String.format("%.1fKB", bytes / 1024.0);
        return String.format("%.1fMB", bytes / 1048576.0);
    }

    /** A node as the app's FileBean (and MySpaceDataBean) reads it, seen by the given user. */
    JsonObject fileBean(JsonObject n, int viewer) {
        int owner = J.i(n, "owner"), cid = J.i(s.account.users.get(owner), "companyId");
        String ownerName = s.account.name(cid, owner);
        JsonObject c = mineCollect(viewer, "cid", J.s(n, "cid"));
        return J.o("id", J.s(n, "id"), "cid", J.s(n, "cid"), "code", J.s(n, "code"), "name", J.s(n, "name"), "accessType", J.i(n, "accessType"),
                "access_type", J.i(n, "accessType"), "extension", J.s(n, "extension"), "contentId", J.s(n, "contentId"),
                "createTime", J.l(n, "createTime"), "updateTime", J.l(n, "updateTime"), "updateCount", J.i(n, "updateCount"),
                "size", J.l(n, "size"), "fsizeStr", J.i(n, "accessType") == 0 ? "" : size(J.l(n, "size")), "locked", J.b(n, "locked"),
                "createUserName", ownerName, "updateUserName", ownerName, "ownerName", ownerName, "ownerLogo", s.account.avatar(owner),
                "ownerPhone", s.account.phone(owner), "hasBeCollect", c != null, "collectTime", c == null ? 0 : J.l(c, "createTime"),
                "shared_state", s.share.shared(n) ? 1 : 0, "sourceOrgId", owner == viewer ? 0 : cid, "sourceUserId", owner == viewer ? 0 : owner);
    }

    private Object list(Req r) {
        int viewer = r.uid(), owner = viewer;
        String code = r.str("code"), kw = r.str("key_word");
        if (r.num("shareId") != 0) {
            JsonObject share = s.share.readable(r.num("shareId"), viewer);
            owner = J.i(share, "owner");
            if (code == null || code.isEmpty()) code = J.s(share, "fileCode");
            if (!code.startsWith(J.s(share, "fileCode"))) throw J.fail("无权查看该文件夹");
        }
        int of = owner;
        String at = code;
        List<JsonObject> rows;
        if (r.num("recentDays") != 0) {
            long since = System.currentTimeMillis() + r.num("recentDays") * J.DAY * (r.num("recentDays") > 0 ? -1 : 1);
            rows = J.filter(nodes.values(), n -> alive(n) && J.i(n, "owner") == of && J.l(n, "accessTime") >= since);
        } else if (kw != null && !kw.isBlank()) {
            rows = J.filter(nodes.values(), n -> alive(n) && J.i(n, "owner") == of && (at == null || J.s(n, "code").startsWith(at))
                    && !J.s(n, "code").equals(at) && J.has(J.s(n, "name"), kw));
        } else {
            String folder = at == null ? "" : at;
            rows = J.filter(nodes.values(), n -> alive(n) && J.i(n, "owner") == of && parent(J.s(n, "code")).equals(folder) && !J.s(n, "code").equals(folder));
        }
        String sortName = r.str("sortName", "updateTime");
        Comparator<JsonObject> order = "name".equals(sortName) ? Comparator.comparing(n -> J.s(n, "name")) : J.byLong(sortName, false);
        if (r.num("sortType") == 1) order = order.reversed();
        rows.sort(Comparator.<JsonObject>comparingInt(n -> J.i(n, "accessType")).thenComparing(order));
        List<JsonObject> beans = new ArrayList<>();
        for (JsonObject n : rows) beans.add(fileBean(n, viewer));
        return r.bool("needMark") ? J.marked(beans, r.str("marker"), r.num("size")) : J.page(beans, r.num("page"), r.num("size"));
    }

    /** The file's stored content number (its sourceFileNo for the preview); opening counts as recent use. */
    private Object modelInfo(Req r) {
        int me = r.uid();
        JsonObject n = node(r.str("cid"));
        if (n == null) n = byCode(me, r.str("code", ""));
        if (n == null) throw J.fail("文件不存在或已被删除");
        if (J.i(n, "accessType") == 0) throw J.fail("文件夹不能预览");
        if (J.i(n, "owner") == me) n.addProperty("accessTime", System.currentTimeMillis());
        JsonObject out = fileBean(n, me);
        out.addProperty("code", J.s(n, "contentId"));
        return out;
    }

    private Object preview(Req r) {
        int me = r.uid();
        Content c = contents.get(r.str("sourceFileNo", ""));
        if (c == null) throw J.fail("文件不存在或已被删除");
        if ("PDM_WORKSPACE".equals(r.str("channelType")) && r.num("itemId") != 0) s.workspace.used(me, r.num("itemId"));
        return J.o("types", c.ext(), "previewUrl", contentUrl(r.base(), r.str("sourceFileNo")), "fileName", c.fileName());
    }

    private Object folder(Req r) {
        int me = r.uid();
        String parent = r.str("code", ""), name = r.str("name", "").trim();
        if (name.isEmpty()) throw J.fail("请输入文件夹名称");
        if (name.matches(".*[/\\\\:*?\"<>|].*")) throw J.fail("名称不能含有 /\\:*?\"<>|符号");
        if (!parent.isEmpty() && byCode(me, parent) == null) throw J.fail("上级文件夹不存在");
        if (byCode(me, parent + name + "/") != null) throw J.fail("已存在同名文件夹");
        return J.s(create(me, parent + name + "/", null), "code");
    }

    private Object exist(Req r) {
        int me = r.uid();
        String folder = r.str("target_folder_code", "");
        if (!folder.isEmpty() && byCode(me, folder) == null) throw J.fail("目标文件夹不存在");
        List<String> taken = J.filter(J.strs(r.arr("file_path_list")), name -> byCode(me, folder + name) != null);
        String secret = UUID.randomUUID().toString();
        uploads.put(secret, J.o("owner", me, "folder", folder));
        return J.o("upload_secret", secret, "list", taken);
    }

    /** One chunk of an upload; the file is put together and stored once every chunk is in. */
    private Object upload(Req r) {
        int me = r.uid();
        JsonObject up = uploads.get(r.str("uploadSecret", ""));
        Req.Part part = r.files.get("file");
        if (up == null || J.i(up, "owner") != me) throw J.fail("上传凭证无效");
        if (part == null) throw J.fail("没有文件");
        String key = r.str("identifier", "") + "|" + r.str("filename", part.fileName());
        Map<Integer, byte[]> chunks = chunkStore.computeIfAbsent(key, k -> new TreeMap<>());
        chunks.put(Math.max(r.num("chunkNumber"), 1), part.bytes());
        if (chunks.size() < Math.max(r.num("totalChunks"), 1)) return "chunk " + r.num("chunkNumber") + " received";
        chunkStore.remove(key);
        java.io.ByteArrayOutputStream all = new java.io.ByteArrayOutputStream();
        chunks.values().forEach(all::writeBytes);
        return J.s(save(me, J.s(up, "folder") + r.str("filename", part.fileName()), all.toByteArray()), "code");
    }

    JsonObject save(int owner, String code, byte[] bytes) {
        JsonObject n = byCode(owner, code);
        if (n == null) return create(owner, code, bytes);
        if (J.b(n, "locked")) throw J.fail("文件已被锁定");
        n.addProperty("contentId", putContent(J.i(s.account.users.get(owner), "companyId"), J.s(n, "name"), bytes));
        n.addProperty("size", bytes.length);
        n.addProperty("updateTime", System.currentTimeMillis());
        n.addProperty("updateCount", J.i(n, "updateCount") + 1);
        return n;
    }

    private Object recycle(Req r) {
        int me = r.uid();
        List<JsonObject> gone = new ArrayList<>();
        for (String code : J.strs(r.arr("expected_restore_urls"))) {
            JsonObject n = byCode(me, code);
            if (n == null) throw J.fail("文件不存在或已被删除");
            for (JsonObject x : tree(n)) if (J.b(x, "locked")) throw J.fail("文件已被锁定");
            gone.addAll(tree(n));
        }
        for (JsonObject x : gone) {
            x.addProperty("deleted", true);
            x.addProperty("deleteTime", System.currentTimeMillis());
        }
        return null;
    }

    private JsonObject mineCollect(int uid, String field, String value) {
        for (JsonObject c : collects) if (J.i(c, "userId") == uid && J.s(c, field).equals(value)) return c;
        return null;
    }

    private Object collect(Req r) {
        int me = r.uid();
        JsonObject n = r.num("shareId") != 0 ? s.share.node(s.share.readable(r.num("shareId"), me), r.str("fileCode"))
                : byCode(me, r.str("fileCode", ""));
        if (n == null) throw J.fail("文件不存在或已被删除");
        JsonObject c = mineCollect(me, "cid", J.s(n, "cid"));
        if (c == null) collects.add(c = J.o("id", String.valueOf(s.id()), "userId", me, "cid", J.s(n, "cid"), "createTime", System.currentTimeMillis()));
        return J.s(c, "id");
    }

    private Object uncollect(Req r) {
        JsonObject c = mineCollect(r.uid(), "cid", r.str("cid", ""));
        if (c == null) throw J.fail("未收藏该文件");
        collects.remove(c);
        return "ok";
    }

    private Object myCollect(Req r) {
        int me = r.uid();
        String kw = J.s(r.query(), "keyword");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : collects) {
            JsonObject n = nodes.get(J.s(c, "cid"));
            if (J.i(c, "userId") != me || n == null || !J.has(J.s(n, "name"), kw)) continue;
            JsonObject bean = fileBean(n, me);
            bean.addProperty("id", J.s(c, "id"));
            rows.add(J.o("spaceType", "PERSONAL", "name", J.s(n, "name"), "createTime", J.l(c, "createTime"), "originalPersonalCollectDto", bean));
        }
        rows.addAll(J.filter(s.workspace.collects(me, r.cid()), x -> J.has(J.s(x, "name"), kw)));
        rows.sort(J.byLong("createTime", true));
        return J.page(rows, r.pageNum(), r.pageSize());
    }

    private Object reference(Req r) throws Exception {
        r.user();
        Req.Part part = r.files.get("file");
        if (part == null) throw J.fail("没有文件");
        String id = putContent(r.num("tenant"), part.fileName(), part.bytes());
        Content c = contents.get(id);
        String md5 = HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(part.bytes()));
        return J.o("contentId", id, "path", J.o("path", id, "root", String.valueOf(c.tenant())), "metadata", J.o("fileName", part.fileName()),
                "contentTag", J.o("extension", c.ext(), "length", part.bytes().length, "mD5", md5), "typeName", c.ext(),
                "createTime", J.date(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
    }

    private Object serve(Req r) {
        Content c = contents.get(r.str("id", ""));
        if (c == null) return StandInServer.Raw.of(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        StandInServer.Raw raw = StandInServer.Raw.of(200, MIME.getOrDefault(c.ext(), "application/octet-stream"), c.bytes());
        String disposition = r.bool("inline") ? "inline" : "attachment";
        raw.headers.put("Content-Disposition", disposition + "; filename*=UTF-8''" + java.net.URLEncoder.encode(c.fileName(), StandardCharsets.UTF_8).replace("+", "%20"));
        return raw;
    }

    private Object toWorkspace(Req r) {
        int me = r.uid();
        JsonArray out = new JsonArray();
        for (String code : J.strs(r.arr("filePaths"))) {
            JsonObject n = byCode(me, code);
            if (n == null || J.i(n, "accessType") == 0) throw J.fail("文件不存在或已被删除");
            out.add(J.o("contentId", J.s(n, "contentId"), "path", J.s(n, "code")));
        }
        return out;
    }

    /** The 3D viewer page the app opens for "prt" files: what the server holds about that file. */
    private Object modelViewer(Req r) {
        Content c = contents.get(r.str("sourceFileNo", ""));
        if (c == null || s.account.byToken(r.str("accesstoken")) == null) return StandInServer.Raw.html(App.page("模型预览", "<p>文件不存在或登录已失效</p>"));
        String url = contentUrl(r.base(), r.str("sourceFileNo"));
        return StandInServer.Raw.html(App.page("模型预览", "<h3>" + App.esc(c.fileName()) + "</h3><p>" + size(c.bytes().length) + " · "
                + App.esc(r.str("channelType", "")) + "</p><p><a href=\"" + App.esc(url) + "\">下载模型文件</a></p>"));
    }
}
