/*
 * Holds everything one request needs and turns it into an OkHttp Request in buildRequest. That
 * method takes the url from getUrl, the headers, the method with getRequestBody, any CacheControl
 * and every tag. Subclasses change two hooks: putField, which all the param and form adders go
 * through, and getRequestBody. Query entries are kept in a list, so a key may repeat; adders
 * append, and setters first drop the key's earlier entries. Each setter returns the object as P,
 * so calls chain on the subclass type.
 */
package request;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.CacheControl;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;
import rxhttp.wrapper.cache.CacheMode;
import rxhttp.wrapper.cache.CacheStrategy;

/**
 * Method, url, headers, query, tags and cache settings of one request. Fields added here go to the
 * query; a CommonParam whose method carries a body puts them into the body. The factories give
 * each request type the method its endpoints take, whatever the factory's name says.
 */
@SuppressWarnings("unchecked")
public abstract class RequestParam<P extends RequestParam<P>> {

    public static final String ACCEPT_ALL_HEADER = "Accept-All";

    private String url;
    public final String method;
    /**
     * This field is not final because setHeaders swaps in a fresh builder. setHeadersBuilder and
     * getHeadersBuilder share the live builder, so edits on either side show in the request.
     */
    private Headers.Builder headers = new Headers.Builder();
    /**
     * Null values stay in this list until getUrl skips them.
     */
    private final List<Map.Entry<String, Object>> queries = new ArrayList<>();
    private final Map<String, Object> pathParams = new LinkedHashMap<>();
    /**
     * Only one tag is kept per class. setTagData and setRequestTag both use Object.class, so each
     * replaces the other's tag.
     */
    private final Map<Class<?>, Object> tags = new LinkedHashMap<>();
    /**
     * The strategy starts as network only, so isCached is false until setCacheMode is called; this
     * one instance is kept and changed in place.
     */
    private final CacheStrategy cacheStrategy = new CacheStrategy(null, CacheMode.ONLY_NETWORK);
    private CacheControl cacheControl;
    private boolean retryOnFailure;
    private long retryDelay;

    public RequestParam(String url, String method) {
        this.url = url;
        this.method = method;
    }

    public static UploadParam get(String url) {
        return new UploadParam(url, "GET");
    }

    public static UploadParam put(String url) {
        return new UploadParam(url, "PUT");
    }

    public static UploadParam delete(String url) {
        return new UploadParam(url, "POST");
    }

    public static UploadParam head(String url) {
        return new UploadParam(url, "HEAD");
    }

    public static UploadParam post(String url) {
        return new UploadParam(url, "GET");
    }

    public static UploadParam postMultipart(String url) {
        return new UploadParam(url, "GET");
    }

    public static MultipartParam getMultipart(String url) {
        return new MultipartParam(url, "POST");
    }

    public static MultipartParam putMultipart(String url) {
        return new MultipartParam(url, "PUT");
    }

    public static MultipartParam deleteMultipart(String url) {
        return new MultipartParam(url, "POST");
    }

    public static MultipartParam headMultipart(String url) {
        return new MultipartParam(url, "POST");
    }

    public static JsonParam getBinary(String url) {
        return new JsonParam(url, "POST");
    }

    public static JsonParam putBinary(String url) {
        return new JsonParam(url, "PUT");
    }

    public static JsonParam postJson(String url) {
        return new JsonParam(url, "POST");
    }

    public static JsonParam headBinary(String url) {
        return new JsonParam(url, "PUT");
    }

    public static JsonParam getJson(String url) {
        return new JsonParam(url, "POST");
    }

    public static JsonParam putJson(String url) {
        return new JsonParam(url, "PUT");
    }

    public static JsonParam postJsonArray(String url) {
        return new JsonParam(url, "POST");
    }

    public static JsonParam headJson(String url) {
        return new JsonParam(url, "POST");
    }

    /**
     * The cast holds because each subclass names itself as P.
     */
    private P self() {
        return (P) this;
    }

    /**
     * Null when the method carries no body.
     */
    protected RequestBody getRequestBody() {
        return null;
    }

    /**
     * One field; replace drops the values the key had. A null value is stored and sent as nothing.
     */
    protected P putField(String key, Object value, boolean replace) {
        // The base class sends fields in the query; CommonParam and MultipartParam override this
        // when the method has a body.
        return putQuery(key, value, replace);
    }

    public Request buildRequest() {
        // OkHttp rejects a body on GET or HEAD and requires one on POST or PUT, so getRequestBody
        // must match the method.
        Request.Builder builder = new Request.Builder()
                .url(getUrl())
                .headers(headers.build())
                .method(method, getRequestBody());
        if (cacheControl != null) builder.cacheControl(cacheControl);
        for (Map.Entry<Class<?>, Object> tag : tags.entrySet()) {
            // The raw cast lets the stored class and value pass to tag, which wants both typed
            // alike.
            builder.tag((Class<Object>) tag.getKey(), tag.getValue());
        }
        return builder.build();
    }

    public <T> P putTag(Class<? super T> type, T tag) {
        tags.put(type, tag);
        return self();
    }

    public P setTagData(Object data) {
        return putTag(Object.class, data);
    }

    public P setRequestTag(String tag) {
        return setTagData(tag);
    }

    public String getSimpleUrl() {
        return url;
    }

    public P setUrl(String url) {
        this.url = url;
        return self();
    }

    /**
     * The url with its path params filled in and the query added.
     */
    public String getUrl() {
        String full = url;
        for (Map.Entry<String, Object> path : pathParams.entrySet()) {
            // Each {key} is replaced wherever it occurs with the value's text, unencoded. For
            // example, /user/{id} with id 42 becomes /user/42, and a placeholder with no param
            // stays as written.
            full = full.replace("{" + path.getKey() + "}", String.valueOf(path.getValue()));
        }
        // HttpUrl.get throws IllegalArgumentException for text that is not an http or https url.
        HttpUrl.Builder builder = HttpUrl.get(full).newBuilder();
        for (Map.Entry<String, Object> query : queries) {
            // Entries keep their order and repeats and are encoded, so tag a followed by tag b
            // gives ?tag=a&tag=b.
            if (query.getValue() != null) builder.addQueryParameter(query.getKey(), String.valueOf(query.getValue()));
        }
        return builder.build().toString();
    }

    public String getHeader(String key) {
        return headers.get(key);
    }

    public Headers getHeaders() {
        return headers.build();
    }

    public Headers.Builder getHeadersBuilder() {
        return headers;
    }

    public P addHeader(String key, String value) {
        headers.add(key, value);
        return self();
    }

    public P setHeaderValue(String key, String value) {
        headers.set(key, value);
        return self();
    }

    public P addCookie(String key, String value) {
        String cookie = headers.get("Cookie");
        // Appends to one Cookie header: a=1 then b=2 gives a=1; b=2, and a key added twice appears
        // twice.
        headers.set("Cookie", (cookie == null ? "" : cookie + "; ") + key + "=" + value);
        return self();
    }

    public P addHeaders(Map<String, String> headersMap) {
        // This appends and keeps any values the header already has; addHeaderMap below replaces
        // them instead.
        for (Map.Entry<String, String> header : headersMap.entrySet()) addHeader(header.getKey(), header.getValue());
        return self();
    }

    public P addHeaderMap(Map<String, String> headersMap) {
        for (Map.Entry<String, String> header : headersMap.entrySet()) setHeaderValue(header.getKey(), header.getValue());
        return self();
    }

    public P setHeaders(Headers headers) {
        this.headers = headers.newBuilder();
        return self();
    }

    public P setHeadersBuilder(Headers.Builder headersBuilder) {
        this.headers = headersBuilder;
        return self();
    }

    public P removeHeader(String key) {
        headers.removeAll(key);
        return self();
    }

    public P addParam(String key, Object value) {
        // The add* methods keep earlier values of the key, while put* and set* drop them; all of
        // them go through putField.
        return putField(key, value, false);
    }

    public P putParam(String key, Object value) {
        return putField(key, value, true);
    }

    public P setFormField(String key, Object value) {
        return putField(key, value, true);
    }

    public P addFormField(String key, Object value) {
        return putField(key, value, false);
    }

    public P addParams(Map<String, ?> params) {
        for (Map.Entry<String, ?> param : params.entrySet()) addParam(param.getKey(), param.getValue());
        return self();
    }

    public P addFormParams(Map<String, ?> params) {
        for (Map.Entry<String, ?> param : params.entrySet()) addFormField(param.getKey(), param.getValue());
        return self();
    }

    public P addListParam(String key, List<?> list) {
        // Adds one entry per item and replaces nothing, so [1, 2] under ids gives ids=1&ids=2,
        // after any ids already there.
        for (Object value : list) putField(key, value, false);
        return self();
    }

    public P addPathParam(String key, Object value) {
        pathParams.put(key, value);
        return self();
    }

    public P setQueryParam(String key, String value) {
        // Drops every earlier value of the key, including values from addQuery and fields stored
        // in the query.
        return putQuery(key, value, true);
    }

    public P addQuery(String key, Object value) {
        return putQuery(key, value, false);
    }

    public P addQueryList(String key, List<?> list) {
        // Unlike addListParam, this always goes to the query, even when the method carries a body.
        for (Object value : list) putQuery(key, value, false);
        return self();
    }

    private P putQuery(String key, Object value, boolean replace) {
        // Removing before adding moves the key's single value to the end of the query.
        if (replace) queries.removeIf(e -> e.getKey().equals(key));
        queries.add(new AbstractMap.SimpleEntry<>(key, value));
        return self();
    }

    public P setRange(long start, long end) {
        // Replaces any earlier Range. setRange(0, 499) asks for bytes=0-499, the first 500 bytes.
        // A negative end, as in setRange(100, -1), gives bytes=100-, which reads from byte 100 to
        // the end.
        return setHeaderValue("Range", "bytes=" + start + "-" + (end < 0 ? "" : end));
    }

    public CacheStrategy getCacheStrategy() {
        return cacheStrategy;
    }

    public CacheMode getCacheMode() {
        return cacheStrategy.getCacheMode();
    }

    public boolean isCached() {
        return cacheStrategy.getCacheMode() != CacheMode.ONLY_NETWORK;
    }

    public P setCacheKey(String cacheKey) {
        // Changes the shared strategy in place; setCacheTag makes the same call.
        cacheStrategy.setCacheKey(cacheKey);
        return self();
    }

    public P setCacheTag(String cacheTag) {
        return setCacheKey(cacheTag);
    }

    public P setCacheMode(CacheMode cacheMode) {
        cacheStrategy.setCacheMode(cacheMode);
        return self();
    }

    public P setCacheControl(CacheControl cacheControl) {
        this.cacheControl = cacheControl;
        return self();
    }

    public P setRetryOnFailure(boolean retryOnFailure) {
        this.retryOnFailure = retryOnFailure;
        return self();
    }

    public P setRetryDelay(long retryDelay) {
        this.retryDelay = retryDelay;
        return self();
    }
}
