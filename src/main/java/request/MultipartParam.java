/*
 * Keeps text fields as an ordered list of key-value entries, so a key may repeat, and keeps parts
 * in a second list. Its putField receives every field adder from RequestParam and CommonParam, so
 * no field reaches the query or the JSON map. getRequestBody writes all fields first and then all
 * parts, so the order in which fields and parts were added is not kept.
 */
package request;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * A multipart body: text fields (a key may repeat) followed by the added parts.
 */
public class MultipartParam extends CommonParam<MultipartParam> {

    /**
     * This is a list rather than a map so repeated keys each become their own form part.
     */
    private final List<Map.Entry<String, Object>> multipartFields = new ArrayList<>();
    private final List<MultipartBody.Part> parts = new ArrayList<>();
    private MediaType multipartType = MultipartBody.FORM;

    public MultipartParam(String url, String method) {
        super(url, method);
    }

    @Override
    protected MultipartParam putField(String key, Object value, boolean replace) {
        // A replacing put clears the key's parts as well as its fields.
        if (replace) removeMultipartParam(key);
        multipartFields.add(new AbstractMap.SimpleEntry<>(key, value));
        return this;
    }

    public MultipartParam addPart(MultipartBody.Part part) {
        parts.add(part);
        return this;
    }

    public MultipartParam clearParams() {
        multipartFields.clear();
        parts.clear();
        return this;
    }

    /**
     * Drops the fields and the parts named key.
     */
    public MultipartParam removeMultipartParam(String key) {
        multipartFields.removeIf(field -> field.getKey().equals(key));
        // Parts without headers are never removed. The name must open the Content-Disposition
        // value or follow a semicolon, and the key is quoted. For key file, form-data;
        // name="file"; filename="a.png" matches, while name="file2" and filename="file" do not.
        parts.removeIf(part -> part.headers() != null
                && Pattern.compile("(^|;)\\s*name=\"" + Pattern.quote(key) + "\"")
                        .matcher(String.valueOf(part.headers().get("Content-Disposition"))).find());
        return this;
    }

    public MultipartParam addMultipartField(String key, Object value) {
        return putField(key, value, false);
    }

    public MultipartParam setMultipartField(String key, Object value) {
        return putField(key, value, true);
    }

    public MultipartParam addField(String key, Object value) {
        return putField(key, value, false);
    }

    public MultipartParam putField(String key, Object value) {
        return putField(key, value, true);
    }

    public MultipartParam addFields(Map<String, ?> fields) {
        for (Map.Entry<String, ?> field : fields.entrySet()) addField(field.getKey(), field.getValue());
        return this;
    }

    public MultipartParam addFieldMap(Map<String, ?> fields) {
        for (Map.Entry<String, ?> field : fields.entrySet()) putField(field.getKey(), field.getValue());
        return this;
    }

    public MultipartParam setMultipartType(MediaType multipartType) {
        this.multipartType = multipartType;
        return this;
    }

    @Override
    protected RequestBody getRequestBody() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(multipartType);
        for (Map.Entry<String, Object> field : multipartFields) {
            // Null values are left out, and other values go as their String.valueOf text, so 5 is
            // sent as 5.
            if (field.getValue() != null) builder.addFormDataPart(field.getKey(), String.valueOf(field.getValue()));
        }
        for (MultipartBody.Part part : parts) builder.addPart(part);
        // OkHttp's multipart builder throws when there is no part at all, so a param with no
        // non-null field and no part cannot build its body.
        return builder.build();
    }
}
