/*
 * Replaces the RxHttp library (rxhttp.wrapper.entity.Progress), which no registry here serves.
 * Written from its caller: how far a download has come.
 */
package rxhttp.wrapper.entity;

public class Progress {

    private final long currentSize;
    private final long totalSize;

    public Progress(long currentSize, long totalSize) {
        this.currentSize = currentSize;
        this.totalSize = totalSize;
    }

    /**
     * Percent done, 0 while the total size is unknown.
     */
    public int getProgress() {
        return totalSize > 0 ? (int) (currentSize * 100 / totalSize) : 0;
    }
}
