/*
 * Adds BodyParamFactory to BaseRequest for CommonParam params, passing param up unchanged.
 */
package request;

import rxhttp.wrapper.BodyParamFactory;

public class CommonRequest<P extends CommonParam<P>, R extends CommonRequest<P, R>>
        extends BaseRequest<P, R> implements BodyParamFactory {


    public CommonRequest(P param) {
        super(param);
    }

}
