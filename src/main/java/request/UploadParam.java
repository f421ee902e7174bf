package request;

import okhttp3.RequestBody;

/**
 * A body set as a whole: a RequestBody, or an object sent as JSON. Without one, the fields.
 */
public class UploadParam extends CommonParam<UploadParam> {

    private RequestBody requestBody;

    public UploadParam(String url, String method) {
        super(url, method);
    }

    public UploadParam setBody(Object body) {
        return setRequestBody(RequestBody.create(GSON.toJson(body), JSON));
    }

    public UploadParam setRequestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
        return this;
    }

    @Override
    protected RequestBody getRequestBody() {
        return requestBody != null ? requestBody : super.getRequestBody();
    }
}
