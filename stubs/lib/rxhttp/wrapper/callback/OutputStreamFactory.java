/*
 * Replaces the RxHttp library (rxhttp.wrapper.callback.OutputStreamFactory), which no registry here
 * serves. Written from its callers: where a download goes, and the stream that writes it there.
 */
package rxhttp.wrapper.callback;

import java.io.IOException;
import java.io.OutputStream;

import okhttp3.Response;

public abstract class OutputStreamFactory<T> {

    /**
     * The target of the download that answered with this response.
     */
    public abstract T insert(Response response) throws IOException;

    public abstract OutputStream openOutputStream(T target) throws IOException;
}
