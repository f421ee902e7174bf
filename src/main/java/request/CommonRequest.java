package request;

import body.BodyRequest;

/**
 * Common base for requests that carry a body; adds no behaviour itself.
 */
public class CommonRequest<P extends CommonParam<P>, R extends CommonRequest<P, R>>
        extends BaseRequest<P, R> implements BodyRequest {


    public CommonRequest(P param) {
        super(param);
    }

}
