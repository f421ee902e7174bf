/*
 * Replaces the RxHttp library (rxhttp.wrapper.entity.DownloadOffSize), which no registry here serves.
 * Written from its callers: the bytes of a download already on disk, carried as a request tag.
 */
package rxhttp.wrapper.entity;

public class DownloadOffSize {

    public final long offSize;

    public DownloadOffSize(long offSize) {
        this.offSize = offSize;
    }
}
