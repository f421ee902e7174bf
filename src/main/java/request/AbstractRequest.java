package request;

import com.calrevia.sdk.net.PageList;
import com.calrevia.sdk.net.Response;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.ResponseBody;
import rxhttp.wrapper.callback.IConverter;

/**
 * Runs the built request on the io scheduler and parses the answer. The server wraps each answer
 * in {code, msg, data}: the as* methods give data, and a code other than 200 fails the stream
 * with a ResponseException that ErrorInfo reads. asBody gives the whole body instead.
 */
public abstract class AbstractRequest {

    public abstract Call call();

    public abstract <T> AbstractRequest putTag(Class<? super T> type, T tag);

    public <T> Observable<T> asClass(Class<T> type) {
        return execute(type, true);
    }

    public <T> Observable<List<T>> asList(Class<T> type) {
        return execute(TypeToken.getParameterized(List.class, type).getType(), true);
    }

    public <T> Observable<PageList<T>> asPageList(Class<T> type) {
        return execute(TypeToken.getParameterized(PageList.class, type).getType(), true);
    }

    /**
     * The body as the given type, not unwrapped and with its code unchecked; as String, the text.
     */
    public <T> Observable<T> asBody(Class<T> type) {
        return execute(type, false);
    }

    private <T> Observable<T> execute(Type type, boolean unwrap) {
        return Observable.<T>create(emitter -> {
            Call call = call();
            emitter.setCancellable(call::cancel);
            try (okhttp3.Response response = call.execute()) {
                emitter.onNext(parse(call, response, type, unwrap));
                emitter.onComplete();
            } catch (Throwable e) {
                emitter.tryOnError(e);
            }
        }).subscribeOn(Schedulers.io());
    }

    @SuppressWarnings("unchecked")
    private static <T> T parse(Call call, okhttp3.Response response, Type type, boolean unwrap) throws IOException {
        if (!response.isSuccessful()) throw new ResponseException(response.code(), response.message());
        ResponseBody body = response.body();
        if (!unwrap && type == String.class) return (T) body.string();
        IConverter converter = call.request().tag(IConverter.class);
        if (!unwrap) return converter.convert(body, type);
        Response<T> answer = converter.convert(body, TypeToken.getParameterized(Response.class, type).getType());
        if (answer.getCode() != 200) throw new ResponseException(answer.getCode(), answer.getMsg());
        T data = answer.getData();
        // a success that carries no data
        if (data == null && type == String.class) return (T) "";
        if (data == null) throw new ResponseException(answer.getCode(), "no data in the answer");
        return data;
    }

    /**
     * An answer that is not a success: the HTTP status, or the code of the wrapper, and its message.
     */
    public static class ResponseException extends IOException {

        public final int code;

        public ResponseException(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}
