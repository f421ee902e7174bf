/*
 * Replaces the RxHttp library (rxhttp.wrapper.BodyParamFactory), which no registry here serves.
 * Written from its one caller: the mark of the requests that carry a body (request.CommonRequest).
 */
package rxhttp.wrapper;

public interface BodyParamFactory {
}
