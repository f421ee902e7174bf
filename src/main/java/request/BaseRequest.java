/*
 * Builds an OkHttp Call from a request param P through chained setters. Nearly every setter hands
 * its value to param and returns self(), so subclasses keep their own type R in the chain. call()
 * first runs buildRequest. On its first run, buildRequest tags the converter and joins the base
 * URL, then asks param for the Request. call() then runs buildClient, which derives a client from
 * okClient with timeouts, logging and cache interceptors. Both results are cached in request and
 * builtClient, so settings changed after that are not rebuilt into them. Static factories pick a
 * param kind and wrap it in a matching request type.
 */
package request;

import androidx.annotation.NonNull;
import rxhttp.wrapper.cache.CacheMode;
import rxhttp.wrapper.cache.CacheStrategy;
import rxhttp.wrapper.callback.IConverter;
import rxhttp.wrapper.callback.OutputStreamFactory;
import rxhttp.wrapper.entity.DownloadOffSize;
import rxhttp.wrapper.intercept.CacheInterceptor;
import rxhttp.wrapper.intercept.RangeInterceptor;
import rxhttp.wrapper.intercept.LogInterceptor;

import com.calrevia.sdk.net.Url;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * R must be the concrete subclass itself, because self() casts this to R without a check.
 */
public class BaseRequest<P extends RequestParam<P>, R extends BaseRequest<P, R>> extends AbstractRequest {

    public P param;


    /**
     * Set from RxHttpPlugins in the constructor and copied onto param only by initDefaults.
     */
    public IConverter converter;//默认的转换器

    /**
     * These timeouts are in milliseconds, as buildClient passes them. A value of 0 keeps
     * okClient's own timeout, and any other value replaces it.
     */
    public long readTimeout;
    public long writeTimeout;
    public long connectTimeout;

    /**
     * Cached result of buildRequest; once set, later changes to param are not built into it.
     */
    public Request request;

    /**
     * okClient is the base that setOkClient and OutputStreamFactory tags change. builtClient stays
     * null until buildClient runs, and is then returned as is.
     */
    public OkHttpClient

            okClient,//默认的OkHttpClient
            builtClient;//根据当前配置构建后的OkHttpClient，构建一次后复用


    /**
     * Defaults come from RxHttpPlugins at construction; the three timeouts start at 0.
     */
    public BaseRequest(P param) {
        this.param = param;
        okClient = rxhttp.RxHttpPlugins.getOkHttpClient();
        converter = rxhttp.RxHttpPlugins.getConverter();
    }

    /**
     * 将路径拼接到域名后，路径本身已是完整地址时直接返回
     */
    public static String joinUrl(String url, String baseUrl) {
        // Any url starting with "http", "https" included, is returned untouched and baseUrl is
        // ignored.
        if (url.startsWith("http")) return url;
        // Exactly one slash joins the parts: url "/user" with baseUrl "h/" gives "h/user", and url
        // "user" with baseUrl "h" gives "h/user".
        if (url.startsWith("/")) {
            // A leading slash on url plus a trailing slash on baseUrl would double up, so the one
            // on url is dropped.
            if (baseUrl.endsWith("/"))
                return baseUrl + url.substring(1);
            return baseUrl + url;
        }
        if (baseUrl.endsWith("/"))
            return baseUrl + url;
        return baseUrl + "/" + url;
    }

    public final Request buildRequest() {
        // Only the first call builds; initDefaults runs once, right before param builds the
        // Request.
        if (request == null) {
            initDefaults();
            request = param.buildRequest();
        }
        return request;
    }


    /**
     * The converter tag and the joined URL both go onto param before param.buildRequest reads
     * them.
     */
    public final void initDefaults() {
        putConverter(converter);
        setBaseUrl();//解析baseUrl
    }

    /**
     * Unchecked cast that holds only while R is this object's own class.
     */
    public final R self() {
        return (R) this;
    }


    /**
     * Url.baseUrl is the domain; getUrl also calls this, so reading the URL rewrites param's URL.
     */
    public final void setBaseUrl() {
        setDomainIfAbsent(Url.baseUrl);
    }

    public final void putConverter(IConverter converter) {
        // The converter is stored on param under IConverter.class only when the request is first
        // built, so setConverter must come before that.
        param.putTag(IConverter.class, converter);
    }


    /**
     * 获取不带domain Url
     */
    public String getSimpleUrl() {
        return param.getSimpleUrl();
    }

    public CacheStrategy getCacheStrategy() {
        return param.getCacheStrategy();
    }


    public P getParam() {
        return param;
    }

    public String getHeader(String key) {
        return param.getHeader(key);
    }

    public Headers getHeaders() {
        return param.getHeaders();
    }

    public Headers.Builder getHeadersBuilder() {
        return param.getHeadersBuilder();
    }


    public boolean isCached() {
        return param.isCached();
    }

    /**
     * 设置请求Url
     */
    public R setUrl(String url) {
        param.setUrl(url);
        return self();
    }

    /**
     * 给请求添加tag，若类型为{@link OutputStreamFactory}，会额外添加断点下载拦截器
     *
     * @param type 标签类型
     * @param tag  标签
     */
    @Override
    @NonNull
    public final <T> R putTag(@NonNull Class<? super T> type, T tag) {
        // An OutputStreamFactory also adds a RangeInterceptor to okClient, and each such call adds one
        // more. A later setOkClient replaces okClient and drops it, and once buildClient has
        // cached a client the change is not used.
        param.putTag(type, tag);
        if (type == OutputStreamFactory.class) {
            okClient = okClient.newBuilder()
                    .addInterceptor(new RangeInterceptor())
                    .build();
        }
        return self();
    }


    public R setTagData(Object data) {
        param.setTagData(data);
        return self();
    }

    public R setReadTimeout(long readTimeout) {
        this.readTimeout = readTimeout;
        return self();
    }

    public R setWriteTimeout(long writeTimeout) {
        this.writeTimeout = writeTimeout;
        return self();
    }

    public R setConnectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
        return self();
    }

    /**
     * 获取完整的Url，获取前会先补全默认域名
     */
    public String getUrl() {
        // Joins the default domain into param's URL before reading it, so this getter changes
        // param's URL as a side effect.
        setBaseUrl();
        return param.getUrl();
    }

    public R setOkClient(OkHttpClient okClient) {
        // Rejects null. A client set after buildClient has cached builtClient is not used.
        if (okClient == null) throw new IllegalArgumentException("okClient can not be null");
        this.okClient = okClient;
        return self();
    }

    /**
     * 根据超时、缓存等配置构建最终使用的OkHttpClient，构建结果会被缓存
     */
    public OkHttpClient buildClient() {
        // Once built, the client is reused, so timeouts, cache mode or okClient changed later have
        // no effect on it.
        if (builtClient != null) {
            return builtClient;
        }
        OkHttpClient client = okClient;
        OkHttpClient.Builder builder;
        // In debug builds the LogInterceptor gets the unmodified base client and is added before
        // the cache interceptor.
        if (rxhttp.wrapper.utils.LogUtil.isDebug()) {
            builder = client.newBuilder();
            builder.addInterceptor(new LogInterceptor(client));
        } else {
            // builder stays null while nothing needs changing. With no logging, all timeouts 0 and
            // ONLY_NETWORK, okClient itself is returned without a copy.
            builder = null;
        }

        // Each setting creates the builder lazily. For example, readTimeout 5000 with the other
        // two at 0 gives one newBuilder() whose read timeout is 5000 ms.
        if (connectTimeout != 0L) {
            if (builder == null) builder = client.newBuilder();
            builder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
        }

        if (readTimeout != 0L) {
            if (builder == null) builder = client.newBuilder();
            builder.readTimeout(readTimeout, TimeUnit.MILLISECONDS);
        }

        if (writeTimeout != 0L) {
            if (builder == null) builder = client.newBuilder();
            builder.writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
        }
        // Any cache mode other than ONLY_NETWORK adds a CacheInterceptor with the strategy read
        // from param at this moment.
        if (param.getCacheMode() != CacheMode.ONLY_NETWORK) {
            if (builder == null) builder = client.newBuilder();
            builder.addInterceptor(new CacheInterceptor(getCacheStrategy()));
        }

        if (builder != null) {
            client = builder.build();
        }
        builtClient = client;
        return client;
    }


    /**
     * 创建请求对应的Call
     */
    @Override
    @NonNull
    public final Call call() {
        // Builds the Request before the client; each call() then returns a new Call on the same
        // cached request and client.
        Request request = buildRequest();
        OkHttpClient okHttpClient = buildClient();
        return okHttpClient.newCall(request);
    }


    /**
     * 添加请求头
     *
     * @param key   请求头部的key
     * @param value 请求头部的value
     */
    public R addHeader(String key, String value) {
        param.addHeader(key, value);
        return self();
    }


    public R setHeaderValue(String k, String str) {
        param.setHeaderValue(k, str);
        return self();
    }


    public R addCookie(String key, String value) {
        param.addCookie(key, value);
        return self();
    }


    public R setParam(P param) {
        this.param = param;
        return self();
    }


    /**
     * 添加请求头：以键值对形式
     *
     * @param headersMap 待添加的header map
     */
    public R addHeaders(Map<String, String> headersMap) {
        param.addHeaders(headersMap);
        return self();
    }

    public R addHeaderMap(Map<String, String> headers) {
        param.addHeaderMap(headers);
        return self();
    }

    public R setHeaders(Headers headers) {
        param.setHeaders(headers);
        return self();
    }


    public R setHeadersBuilder(Headers.Builder headersBuilder) {
        param.setHeadersBuilder(headersBuilder);
        return self();
    }

    /**
     * 添加单个请求参数
     */
    public R addParam(String key, Object value) {
        param.addParam(key, value);
        return self();
    }

    public R setQueryParam(String key, String value) {
        param.setQueryParam(key, value);
        return self();
    }

    /**
     * 设置表单字段
     */
    public R setFormField(String key, Object value) {
        param.setFormField(key, value);
        return self();
    }

    /**
     * 设置表单字段，仅当flag为true时生效
     */
    public R setFormFieldIf(String key, Object value, boolean flag) {
        if (flag) {
            param.setFormField(key, value);
        }
        return self();
    }

    /**
     * 添加表单中单个key对应的value
     */
    public R addFormField(String key, Object value) {
        param.addFormField(key, value);
        return self();
    }

    /**
     * 添加多个参数
     */
    public R addParams(Map<String, ?> newParams) {
        param.addParams(newParams);
        return self();
    }

    /**
     * 以键值对的形式添加表单参数
     *
     * @param params 待添加参数
     */
    public R addFormParams(Map<String, ?> params) {
        param.addFormParams(params);
        return self();
    }

    /**
     * 添加路径参数
     *
     * @param key   参数key
     * @param value 参数值
     */
    public R addPathParam(String key, Object value) {
        param.addPathParam(key, value);
        return self();
    }

    /**
     * 为同一个key添加多个值
     */
    public R addListParam(String key, List<?> list) {
        param.addListParam(key, list);
        return self();
    }


    public R removeParam(String key) {
        // Removal is expressed by passing null as the value to param.addParam.
        param.addParam(key, null);
        return self();
    }


    public R removeFormField(String key) {
        // Form fields are removed the same way, with a null value through setFormField.
        param.setFormField(key, null);
        return self();
    }

    public R removeHeader(String key) {
        param.removeHeader(key);
        return self();
    }

    public R removeHeaderIf(String key, boolean flag) {
        if (flag) {
            param.removeHeader(key);
        }
        return self();
    }

    public R addQueryList(String key, List<?> list) {
        param.addQueryList(key, list);
        return self();
    }


    public R setAcceptAll(boolean acceptAll) {
        // The flag is sent as the text "true" or "false" under RequestParam.ACCEPT_ALL_HEADER.
        param.addHeader(RequestParam.ACCEPT_ALL_HEADER, String.valueOf(acceptAll));
        return self();
    }


    public R setDomainIfAbsent(String domain) {
        // Passes param's simple URL through joinUrl, so a simple URL starting with http keeps its
        // own host.
        String urlWithDomain = joinUrl(param.getSimpleUrl(), domain);
        param.setUrl(urlWithDomain);
        return self();
    }


    public R setCacheKey(String cacheKey) {
        param.setCacheKey(cacheKey);
        return self();
    }


    public R setCacheTag(String cacheTag) {
        param.setCacheTag(cacheTag);
        return self();
    }


    public R setCacheMode(CacheMode cacheMode) {
        param.setCacheMode(cacheMode);
        return self();
    }


    public R setRetryOnFailure(boolean retryOnFailure) {
        param.setRetryOnFailure(retryOnFailure);
        return self();
    }


    /**
     * 设置重试延时时长
     *
     * @param retryDelayMillis retryDelayMillis
     */
    public R setRetryDelay(long retryDelayMillis) {
        param.setRetryDelay(retryDelayMillis);
        return self();
    }


    public R setCacheControl(okhttp3.CacheControl cacheControl) {
        param.setCacheControl(cacheControl);
        return self();
    }


    public R setRequestTag(String tag) {
        param.setRequestTag(tag);
        return self();
    }

    /**
     * 添加查询参数
     */
    public R addQuery(String key, Object value) {
        param.addQuery(key, value);
        return self();
    }

    /**
     * 添加参数，只有当flag为true时，该参数才会被添加
     *
     * @param key   参数key
     * @param value 参数值
     * @param flag  是否添加
     */
    public R addParamIf(String key, Object value, boolean flag) {
        if (flag) {
            param.addParam(key, value);
        }
        return self();
    }

    /**
     * 添加路径参数，只有当flag为true时，该参数才会被添加
     *
     * @param key   参数key
     * @param value 参数值
     * @param flag  是否添加
     */
    public R addPathParamIf(String key, Object value, boolean flag) {
        if (flag) {
            param.addPathParam(key, value);
        }
        return self();
    }

    /**
     * 添加请求头：只有当flag为true时，该请求头才会被添加
     *
     * @param key   请求头key
     * @param value 请求头值
     * @param flag  是否添加
     */
    public R addHeaderIf(String key, String value, boolean flag) {
        if (flag) {
            param.addHeader(key, value);
        }
        return self();
    }

    public R putParam(String key, Object value) {
        param.putParam(key, value);
        return self();
    }

    public R putParamIf(String key, Object value, boolean flag) {
        if (flag) {
            param.putParam(key, value);
        }
        return self();
    }


    /**
     * 使用{@link Url#rd}作为域名
     */
    public R setRdUrl() {
        // Same joining as setBaseUrl, with Url.rd in place of Url.baseUrl.
        return setDomainIfAbsent(Url.rd);
    }

    public R setRangeStart(long start) {
        // Passes -1 as end and adds no DownloadOffSize tag.
        return setRange(start, -1L, false);
    }

    public R setRangeBounded(long start, long end) {
        // Both bounds go to param as given; no DownloadOffSize tag is added.
        return setRange(start, end, false);
    }

    public R setRangeStartIf(long start, boolean flag) {
        // The range is set whether or not flag holds; flag only decides whether a DownloadOffSize
        // tag is added for resuming.
        return setRange(start, -1L, flag);
    }

    /**
     * 设置下载数据的起始位置
     *
     * @param start     开始位置
     * @param end       结束位置
     * @param breakDown 断点下载
     */
    public R setRange(long start, long end, boolean breakDown) {
        param.setRange(start, end);
        // The DownloadOffSize tag needs both breakDown and a non-negative start; the range itself
        // is always passed on.
        if (breakDown && start >= 0) {
            param.putTag(DownloadOffSize.class, new DownloadOffSize(start));
        }
        return self();
    }


    public R setConverter(IConverter converter) {
        // Rejects null; the field is read later by initDefaults.
        if (converter == null) throw new IllegalArgumentException("converter can not be null");
        this.converter = converter;
        return self();
    }


    public static UploadRequest get(String url, Object... formatArgs) {
        // Each factory runs the URL through formatUrl, asks RequestParam for the param of that
        // method and body kind, and wraps it in the request class of the return type.
        return new UploadRequest(RequestParam.get(formatUrl(url, formatArgs)));
    }

    public static MultipartRequest getMultipart(String url, Object... formatArgs) {
        return new MultipartRequest(RequestParam.getMultipart(formatUrl(url, formatArgs)));
    }

    public static RequestBuilder getBinary(String url, Object... formatArgs) {
        return new RequestBuilder(RequestParam.getBinary(formatUrl(url, formatArgs)));
    }

    public static JsonRequest getJson(String url, Object... formatArgs) {
        return new JsonRequest(RequestParam.getJson(formatUrl(url, formatArgs)));
    }

    public static String formatUrl(String url, Object... args) {
        // With no args the url is returned as is, so a literal % is never given to String.format.
        // For example, "user/%d" with 7 gives "user/7".
        return (args == null || args.length == 0) ? url : String.format(url, args);
    }

    public static SimpleRequest post(String url, Object... formatArgs) {
        return new SimpleRequest(RequestParam.post(formatUrl(url, formatArgs)));
    }

    public static SimpleRequest postMultipart(String url, Object... formatArgs) {
        return new SimpleRequest(RequestParam.postMultipart(formatUrl(url, formatArgs)));
    }

    public static UploadRequest put(String url, Object... formatArgs) {
        return new UploadRequest(RequestParam.put(formatUrl(url, formatArgs)));
    }

    public static MultipartRequest putMultipart(String url, Object... formatArgs) {
        return new MultipartRequest(RequestParam.putMultipart(formatUrl(url, formatArgs)));
    }

    public static RequestBuilder putBinary(String url, Object... formatArgs) {
        return new RequestBuilder(RequestParam.putBinary(formatUrl(url, formatArgs)));
    }

    public static JsonRequest putJson(String url, Object... formatArgs) {
        return new JsonRequest(RequestParam.putJson(formatUrl(url, formatArgs)));
    }

    public static UploadRequest delete(String url, Object... formatArgs) {
        return new UploadRequest(RequestParam.delete(formatUrl(url, formatArgs)));
    }

    public static MultipartRequest deleteMultipart(String url, Object... formatArgs) {
        return new MultipartRequest(RequestParam.deleteMultipart(formatUrl(url, formatArgs)));
    }

    public static RequestBuilder postJson(String url, Object... formatArgs) {
        return new RequestBuilder(RequestParam.postJson(formatUrl(url, formatArgs)));
    }

    public static JsonRequest postJsonArray(String url, Object... formatArgs) {
        return new JsonRequest(RequestParam.postJsonArray(formatUrl(url, formatArgs)));
    }

    public static UploadRequest head(String url, Object... formatArgs) {
        return new UploadRequest(RequestParam.head(formatUrl(url, formatArgs)));
    }

    public static MultipartRequest headMultipart(String url, Object... formatArgs) {
        return new MultipartRequest(RequestParam.headMultipart(formatUrl(url, formatArgs)));
    }

    public static RequestBuilder headBinary(String url, Object... formatArgs) {
        return new RequestBuilder(RequestParam.headBinary(formatUrl(url, formatArgs)));
    }

    public static JsonRequest headJson(String url, Object... formatArgs) {
        return new JsonRequest(RequestParam.headJson(formatUrl(url, formatArgs)));
    }

    public static DownloadRequest postForm(String url, Object... formatArgs) {
        return new DownloadRequest(RequestParam.get(formatUrl(url, formatArgs)));
    }
}
