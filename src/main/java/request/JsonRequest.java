/*
 * Collects a JSON body on a JsonParam through chained setters, each handing its value to the
 * matching param method and returning this.
 */
package request;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

public class JsonRequest extends CommonRequest<JsonParam, JsonRequest> {

    public JsonRequest(JsonParam param) {
        super(param);
    }

    public JsonRequest setBodyObject(Object object) {
        param.setBodyObject(object);
        return this;
    }

    public JsonRequest addField(String key, @Nullable Object value) {
        param.addField(key, value);
        return this;
    }

    public JsonRequest addFieldIf(String key, @Nullable Object value, boolean flag) {
        // With flag false, neither the key nor the value reaches param.
        if (flag) {
            param.addField(key, value);
        }
        return this;
    }

    public JsonRequest setJsonElement(com.google.gson.JsonElement jsonElement) {
        param.setJsonElement(jsonElement);
        return this;
    }

    public JsonRequest setJsonArray(com.google.gson.JsonArray jsonArray) {
        param.setJsonArray(jsonArray);
        return this;
    }

    public JsonRequest setJsonString(String json) {
        param.setJsonString(json);
        return this;
    }

    public JsonRequest setJsonList(List<?> list) {
        param.setJsonList(list);
        return this;
    }


    public JsonRequest setJsonMap(Map<String, ?> map) {
        // Hands the map to param.addFields rather than to a setter for the whole body.
        param.addFields(map);
        return this;
    }

    public JsonRequest setJsonText(String json) {
        param.setJsonText(json);
        return this;
    }

    public JsonRequest setJsonField(String key, String value) {
        param.setJsonField(key, value);
        return this;
    }

}
