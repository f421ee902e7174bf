package request;

/**
 * A request without a body (GET): its fields go to the query.
 */
public class SimpleRequest extends BaseRequest<UploadParam, SimpleRequest> {

    public SimpleRequest(UploadParam param) {
        super(param);
    }
}
