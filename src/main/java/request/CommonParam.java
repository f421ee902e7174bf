package request;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * A request whose method carries a body: the fields form a JSON object (null values are left out).
 * Without a body (GET) they stay in the query.
 */
public abstract class CommonParam<P extends CommonParam<P>> extends RequestParam<P> {

    static final Gson GSON = new Gson();
    static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    protected final Map<String, Object> fields = new LinkedHashMap<>();

    public CommonParam(String url, String method) {
        super(url, method);
    }

    protected boolean hasBody() {
        return !method.equals("GET") && !method.equals("HEAD");
    }

    @Override
    protected P putField(String key, Object value, boolean replace) {
        if (!hasBody()) return super.putField(key, value, replace);
        fields.put(key, value);
        return (P) this;
    }

    /**
     * A JSON body holds the list as one array; a query or a multipart form takes one entry per item.
     */
    @Override
    public P addListParam(String key, List<?> list) {
        if (!hasBody() || this instanceof MultipartParam) return super.addListParam(key, list);
        return putField(key, list, false);
    }

    /**
     * With a body, the query object goes into it: a JSON text value is sent as the JSON it holds.
     */
    @Override
    public P addQuery(String key, Object value) {
        if (!hasBody()) return super.addQuery(key, value);
        return putField(key, value instanceof String ? JsonParser.parseString((String) value) : value, true);
    }

    @Override
    protected RequestBody getRequestBody() {
        return hasBody() ? RequestBody.create(GSON.toJson(fields), JSON) : null;
    }
}
