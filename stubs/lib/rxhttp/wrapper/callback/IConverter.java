/*
 * Replaces the RxHttp library (rxhttp.wrapper.callback.IConverter), which no registry here serves.
 * Written from its callers: turns a response body into an object of the given type.
 */
package rxhttp.wrapper.callback;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

public interface IConverter {

    <T> T convert(ResponseBody body, Type type) throws IOException;
}
