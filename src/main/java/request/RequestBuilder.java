package request;

/**
 * A request with a JSON body built from its fields, or set whole.
 */
public class RequestBuilder extends CommonRequest<JsonParam, RequestBuilder> {

    public RequestBuilder(JsonParam param) {
        super(param);
    }

    /**
     * The whole JSON body, in place of the fields.
     */
    public RequestBuilder setJsonBody(String json) {
        param.setJsonString(json);
        return this;
    }
}
