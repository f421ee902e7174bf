// Part of the stand-in of the app's server: JSON helpers, page lists and the error the routes throw.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

final class J {
    static final Gson G = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final long DAY = 24L * 3600 * 1000;

    private J() {
    }

    /** A failed call: the wrapper carries this code and message instead of data. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static Fail fail(String msg) {
        return new Fail(500, msg);
    }

    static JsonObject o(Object... kv) {
        return put(new JsonObject(), kv);
    }

    static JsonObject put(JsonObject o, Object... kv) {
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], tree(kv[i + 1]));
        return o;
    }

    static JsonElement tree(Object v) {
        return v instanceof JsonElement ? (JsonElement) v : G.toJsonTree(v);
    }

    static JsonArray a(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object x : items) a.add(tree(x));
        return a;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String s(JsonObject o, String k, String def) {
        String v = s(o, k);
        return v == null ? def : v;
    }

    static long l(JsonObject o, String k) {
        String v = s(o, k);
        try {
            return v == null || v.isEmpty() ? 0 : (long) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int i(JsonObject o, String k) {
        return (int) l(o, k);
    }

    static boolean b(JsonObject o, String k) {
        String v = s(o, k);
        return "true".equals(v) || "1".equals(v);
    }

    static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e != null && e.isJsonPrimitive()) e = parse(e.getAsString());
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonObject obj(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e != null && e.isJsonPrimitive()) e = parse(e.getAsString());
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static JsonElement parse(String text) {
        try {
            return com.google.gson.JsonParser.parseString(text);
        } catch (RuntimeException e) {
            return new JsonPrimitive(text);
        }
    }

    static List<JsonObject> objs(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) if (e.isJsonObject()) out.add(e.getAsJsonObject());
        return out;
    }

    static List<String> strs(JsonArray a) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : a) if (!e.isJsonNull()) out.add(e.isJsonPrimitive() ? e.getAsString() : e.toString());
        return out;
    }

    static <T> List<T> filter(Collection<T> all, Predicate<T> keep) {
        List<T> out = new ArrayList<>();
        for (T x : all) if (keep.test(x)) out.add(x);
        return out;
    }

    static Comparator<JsonObject> byLong(String k, boolean desc) {
        Comparator<JsonObject> c = Comparator.comparingLong(o -> l(o, k));
        return desc ? c.reversed() : c;
    }

    static boolean has(String text, String keyWord) {
        return keyWord == null || keyWord.isBlank() || (text != null && text.toLowerCase().contains(keyWord.trim().toLowerCase()));
    }

    /** The app's PageList: datas, total and whether this page is the last one (pageNum counts from 1). */
    static JsonObject page(List<? extends JsonElement> all, int pageNum, int pageSize) {
        int size = pageSize <= 0 ? 20 : pageSize, from = Math.max(pageNum, 1) - 1;
        List<JsonElement> part = new ArrayList<>(all.subList(Math.min(from * size, all.size()), Math.min((from + 1) * size, all.size())));
        boolean last = (from + 1) * size >= all.size();
        return o("datas", a(part), "total", all.size(), "pageNum", from + 1, "pageSize", size,
                "isLastPage", last, "lastPage", last, "nextMarker", last ? "" : String.valueOf((from + 1) * size));
    }

    /** The same list paged by a marker (the offset of the next row, "" once it is done). */
    static JsonObject marked(List<? extends JsonElement> all, String marker, int size) {
        int from = 0;
        try {
            from = marker == null || marker.isEmpty() ? 0 : Integer.parseInt(marker);
        } catch (NumberFormatException ignored) {
        }
        int n = size <= 0 ? 20 : size;
        return page(all, from / n + 1, n);
    }

    static String date(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }
}
