/*
 * Builds a JSON body from one of three sources, which getRequestBody checks in this order: raw
 * text from setJsonText, then an element set by the set* methods, then the fields kept by
 * CommonParam. Setting one source never clears another, so the first one present wins.
 */
package request;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * A JSON body: the fields, or a whole body set at once (object, array or text).
 */
public class JsonParam extends CommonParam<JsonParam> {

    private JsonElement jsonBody;
    private String jsonText;

    public JsonParam(String url, String method) {
        super(url, method);
    }

    public JsonParam setBodyObject(Object object) {
        // The object is converted to a tree at once, so later changes to the object are not sent.
        return setJsonElement(GSON.toJsonTree(object));
    }

    public JsonParam addField(String key, Object value) {
        return putField(key, value, true);
    }

    /**
     * Each entry replaces any earlier value of its key.
     */
    public JsonParam addFields(Map<String, ?> map) {
        for (Map.Entry<String, ?> field : map.entrySet()) addField(field.getKey(), field.getValue());
        return this;
    }

    public JsonParam setJsonElement(JsonElement jsonElement) {
        this.jsonBody = jsonElement;
        return this;
    }

    public JsonParam setJsonArray(JsonArray jsonArray) {
        return setJsonElement(jsonArray);
    }

    public JsonParam setJsonString(String json) {
        return setJsonElement(JsonParser.parseString(json));
    }

    public JsonParam setJsonList(List<?> list) {
        return setJsonElement(GSON.toJsonTree(list));
    }

    /**
     * Sent as it is, unparsed.
     */
    public JsonParam setJsonText(String json) {
        this.jsonText = json;
        return this;
    }

    public JsonParam setJsonField(String key, String json) {
        // The text is parsed first so the value nests as JSON rather than being sent as a quoted
        // string.
        return addField(key, JsonParser.parseString(json));
    }

    @Override
    protected RequestBody getRequestBody() {
        if (jsonText != null) return RequestBody.create(jsonText, JSON);
        if (jsonBody != null) return RequestBody.create(jsonBody.toString(), JSON);
        return super.getRequestBody();
    }
}
