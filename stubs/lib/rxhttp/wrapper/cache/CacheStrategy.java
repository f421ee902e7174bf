/*
 * Replaces the RxHttp library (rxhttp.wrapper.cache.CacheStrategy), which no registry here serves.
 * Written from its callers: the cache key and mode of one request.
 */
package rxhttp.wrapper.cache;

public class CacheStrategy {

    private String cacheKey;
    private CacheMode cacheMode;

    public CacheStrategy(String cacheKey, CacheMode cacheMode) {
        this.cacheKey = cacheKey;
        this.cacheMode = cacheMode;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    public void setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
    }
}
