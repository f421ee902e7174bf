/*
 * Sink for a log message together with an accompanying Throwable.
 */
package app.log.api;

public interface Logger {
    void log(String msg, Throwable t);
}
