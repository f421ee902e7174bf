/*
 * Streams a download's body into the output that the stored OutputStreamFactory creates, and sends
 * progress to the main thread. Call download before onProgress. download stores the factory and
 * tags the request with it, and onProgress reads the factory once, when it is called. The stream
 * runs the call on the io scheduler. A status that is not a success fails the stream before any
 * output is created.
 */
package request;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.ResponseBody;
import rxhttp.wrapper.callback.OutputStreamFactory;
import rxhttp.wrapper.entity.Progress;

/**
 * Downloads the answer's body into the target its factory gives (a file, a MediaStore entry).
 */
public class DownloadRequest extends BaseRequest<UploadParam, DownloadRequest> {

    private OutputStreamFactory<Uri> factory;

    public DownloadRequest(UploadParam param) {
        super(param);
    }

    public DownloadRequest download(OutputStreamFactory<Uri> factory) {
        this.factory = factory;
        // The factory also travels with the request as a tag, keyed by OutputStreamFactory.
        return putTag(OutputStreamFactory.class, factory);
    }

    /**
     * Streams the download on the io scheduler and gives the target when done; the progress (in
     * whole percent, each change once) reaches the consumer on the main thread.
     */
    public Observable<Uri> onProgress(Consumer<Progress> progressConsumer) {
        // The factory is read now, so a later download call does not change a stream already
        // built. If no factory is set, insert throws and the stream fails.
        OutputStreamFactory<Uri> target = factory;
        Handler main = new Handler(Looper.getMainLooper());
        return Observable.<Uri>create(emitter -> {
            Call call = call();
            emitter.setCancellable(call::cancel);
            try (okhttp3.Response response = call.execute()) {
                if (!response.isSuccessful()) throw new ResponseException(response.code(), response.message());
                ResponseBody body = response.body();
                Uri output = target.insert(response);
                long total = body.contentLength();
                long done = 0;
                int shown = -1;
                try (InputStream in = body.byteStream(); OutputStream out = target.openOutputStream(output)) {
                    byte[] buffer = new byte[8192];
                    for (int read; (read = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, read);
                        done += read;
                        // Each chunk gets a new Progress because each posted task keeps its own
                        // and may run after later chunks are read. With the check below, posts
                        // happen at most once per percent, 0 through 100, however many chunks the
                        // body takes.
                        Progress progress = new Progress(done, total);
                        if (progress.getProgress() != shown) {
                            shown = progress.getProgress();
                            main.post(() -> {
                                try {
                                    progressConsumer.accept(progress);
                                } catch (Throwable e) {
                                    // An exception from the consumer is thrown on the main thread
                                    // and does not reach the stream.
                                    throw Exceptions.propagate(e);
                                }
                            });
                        }
                    }
                }
                // The target is emitted only after both streams have closed, so the output is
                // complete when subscribers get it.
                emitter.onNext(output);
                emitter.onComplete();
            } catch (Throwable e) {
                // After disposal, the error from the cancelled call is dropped rather than
                // delivered.
                emitter.tryOnError(e);
            }
        }).subscribeOn(Schedulers.io());
    }
}
