/*
 * Replaces the RxHttp library (rxhttp.wrapper.entity.UpFile), which no registry here serves.
 * Written from its callers: one file part of a multipart upload.
 */
package rxhttp.wrapper.entity;

import java.io.File;

public class UpFile {

    private final String key;
    private final File file;
    private final String filename;

    public UpFile(String key, File file, String filename) {
        this.key = key;
        this.file = file;
        this.filename = filename;
    }

    public String getKey() {
        return key;
    }

    public File getFile() {
        return file;
    }

    public String getFilename() {
        return filename;
    }

    public long getOffset() {
        return 0L;
    }
}
