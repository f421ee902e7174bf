/*
 * Replaces the RxHttp library (rxhttp.wrapper.cache.CacheMode), which no registry here serves.
 * Written from its callers: only the mode they name.
 */
package rxhttp.wrapper.cache;

public enum CacheMode {
    ONLY_NETWORK
}
