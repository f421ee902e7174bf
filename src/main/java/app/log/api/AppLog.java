/*
 * Gives the rest of the app one process-wide logger reachable through static calls: a single
 * AppLogApi object, built by newInstance when the class loads, receives the calls after a one-line
 * forward. Setup goes through init or initWithActivity, which share a lock and a flag so that only
 * the first of them to run reaches the object, and later ones return early. Most other methods
 * pass arguments and results through unchanged and check no state, so what they do before or
 * without init depends wholly on the instance. setVerbose is the only method that writes a static
 * LogConfig field instead of forwarding.
 */
package app.log.api;

import android.accounts.Account;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.applog.oneid.IDBindCallback;

import abtest.AbConfig;

import annotation.Experimental;
import annotation.NonNull;
import annotation.Nullable;

import config.ConfigEntry;
import config.LoggerConfig;

import identity.IdListener;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import privacy.PrivacyInfo;

import upload.UploadCallback;

import core.AppInfo;
import core.AppLogImpl;
import core.Checks;
import core.LogConfig;

/**
 * Static entry points that delegate to a shared {@link AppLogApi} instance.
 */
public final class AppLog {

    /**
     * Created once when the class loads, through newInstance, so it is an AppLogImpl. Being final,
     * it is the same object for every static method below. Calls made before init still go
     * straight to it, because only the two init variants consult initialized.
     */
    public static final AppLogApi instance = newInstance();

    /**
     * Shared by init and initWithActivity, so only the first of them to run initializes the shared
     * instance. Writes happen under the AppLog.class lock, and volatile lets reads outside the
     * lock see the latest value. The flag is set before delegating, so if the delegate throws, the
     * flag stays true and later init calls still return early.
     */
    public static volatile boolean initialized = false;

    /**
     * Lets callers reach AppLogApi members that have no static wrapper here, such as getSettings
     * or setEventBatchSize.
     */
    public static AppLogApi getInstance() {
        return instance;
    }

    /**
     * The check, the flag write and the delegation all run inside one lock on AppLog.class, so two
     * threads racing to initialize cannot both pass the check.
     */
    public static void init(@NonNull Context context, @NonNull InitConfig initConfig) {
        synchronized (AppLog.class) {
            // If Checks.warnIfTrue reports true for the flag, the method returns without touching
            // initConfig or the instance. A second config, for example one with another app id, is
            // therefore dropped, not merged.
            if (Checks.warnIfTrue(initialized, "Default AppLog is initialized, please create another instance by `AppLog.newInstance()`")) {
                return;
            }
            initialized = true;
            // A null or empty app id (TextUtils.isEmpty covers both) overwrites the stats name on
            // the caller's own InitConfig with "applog_stats" before the config is handed on. A
            // non-empty id leaves whatever stats name the config already had.
            if (TextUtils.isEmpty(initConfig.getAppId())) {
                initConfig.setStatsName("applog_stats");
            }
            instance.init(context, initConfig);
        }
    }

    /**
     * Uses the same guard and flag as init, so calling either one after the other returns early.
     * The only difference is that the activity is passed on to the instance.
     */
    public static void initWithActivity(@NonNull Context context, @NonNull InitConfig initConfig, Activity activity) {
        synchronized (AppLog.class) {
            if (Checks.warnIfTrue(initialized, "Default AppLog is initialized, please create another instance by `new AppLogInstance()`")) {
                return;
            }
            initialized = true;
            // Same empty-id rule as in init. Changing one copy without the other makes the two
            // entry points pass different configs for the same input.
            if (TextUtils.isEmpty(initConfig.getAppId())) {
                initConfig.setStatsName("applog_stats");
            }
            instance.initWithActivity(context, initConfig, activity);
        }
    }

    public static String getUniqueId() {
        return instance.getUniqueId();
    }

    @Deprecated
    public static String getOldDeviceId() {
        return instance.getOldDeviceId();
    }

    public static String getAppId() {
        return instance.getAppId();
    }

    @Deprecated
    public static void setLogEnabled(boolean enabled) {
        instance.setLogEnabled(enabled);
    }

    public static void clearHeaders() {
        instance.clearHeaders();
    }

    public static void setCustomParam(String key, String value) {
        instance.setCustomParam(key, value);
    }

    public static void removeCustomParam(String key) {
        instance.removeCustomParam(key);
    }

    /**
     * All five checked exceptions, including the reflection ones, come from the AppLogApi
     * signature and pass through unwrapped, so callers must catch or declare each one.
     */
    public static void handleDeepLink(Uri uri) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, JSONException {
        instance.handleDeepLink(uri);
    }

    public static void setHeaders(HashMap<String, Object> headers) {
        instance.setHeaders(headers);
    }

    public static void setAppVersion(String version) {
        instance.setAppVersion(version);
    }

    public static void setChannel(@NonNull String channel) {
        instance.setChannel(channel);
    }

    @Nullable
    public static JSONObject getLaunchInfo() {
        return instance.getLaunchInfo();
    }

    public static void setUriScheme(String uri) {
        instance.setUriScheme(uri);
    }

    /**
     * The second argument lands in the interface parameter named proxyRegion.
     */
    public static void setUserPrivacy(boolean consent, String proxyUri) {
        instance.setUserPrivacy(consent, proxyUri);
    }

    public static void setAutoTrackEnabled(boolean enabled) {
        instance.setAutoTrackEnabled(enabled);
    }

    public static void setEventPrefix(String platformPrefix) {
        instance.setEventPrefix(platformPrefix);
    }

    public static void setUserUniqueId(String userId) {
        instance.setUserUniqueId(userId);
    }

    public static void setProductId(String productId) {
        instance.setProductId(productId);
    }

    public static void setUserId(Long userId) {
        instance.setUserId(userId);
    }

    public static String getSessionId() {
        return instance.getSessionId();
    }

    public static void setEventHeader(JSONObject header) {
        instance.setEventHeader(header);
    }

    public static void setProcessName(String processName) {
        instance.setProcessName(processName);
    }

    public static void setLogger(LoggerConfig config) {
        instance.setLogger(config);
    }

    /**
     * Unlike its neighbours, this does not go through instance: it writes the static
     * LogConfig.verbose field directly. It therefore does not depend on init having run, and the
     * setting is a static value rather than a per-instance one.
     */
    public static void setVerbose(boolean enabled) {
        LogConfig.verbose = enabled;
    }

    @Deprecated
    public static boolean isDebugMode() {
        return instance.isDebugMode();
    }

    public static void addEventSink(TrackSink sink) {
        instance.addEventSink(sink);
    }

    public static AppInfo getAppContext() {
        return instance.getAppContext();
    }

    public static void setViewTag(View view, String tag) {
        instance.setViewTag(view, tag);
    }

    public static void setViewId(View view, String viewId) {
        instance.setViewId(view, viewId);
    }

    public static void setTagObject(Object tagObject, String tag) {
        instance.setTagObject(tagObject, tag);
    }

    public static void ignoreView(View view) {
        instance.ignoreView(view);
    }

    public static JSONObject trackViewData(View view) {
        return instance.trackViewData(view);
    }

    public static void trackViewClick(View view) {
        instance.trackViewClick(view);
    }

    public static void setViewName(View view, String viewName) {
        instance.setViewName(view, viewName);
    }

    public static void setViewData(View view, JSONObject pageData) {
        instance.setViewData(view, pageData);
    }

    public static void setViewProperties(View view, JSONObject properties) {
        instance.setViewProperties(view, properties);
    }

    @Nullable
    public static <T> T getValue(String key, T defaultValue) {
        return instance.getValue(key, defaultValue);
    }

    /**
     * Forwards to start on the instance; the static name differs from the interface one.
     */
    public static void startSession() {
        instance.start();
    }

    public static void clearSession() {
        instance.clearSession();
    }

    /**
     * The varargs arrive as one Class array, which is passed on as is. Calling with no arguments
     * hands over an empty array, and a null array reaches the instance unchanged.
     */
    public static void addIgnoredActivities(Class<?>... classes) {
        instance.addIgnoredActivities(classes);
    }

    public static void removeIgnoredActivities(Class<?>... classes) {
        instance.removeIgnoredActivities(classes);
    }

    public static void setSessionName(String scene) {
        instance.setSessionName(scene);
    }

    public static void setPersistenceEnabled(boolean persistent) {
        instance.setPersistenceEnabled(persistent);
    }

    public static void setDeviceInfo(JSONObject deviceInfo) {
        instance.setDeviceInfo(deviceInfo);
    }

    public static void setContext(Context context) {
        instance.setContext(context);
    }

    public static void setSessionTimeout(long sessionTimeout) {
        instance.setSessionTimeout(sessionTimeout);
    }

    /**
     * No range check happens here: any int delay, zero or negative included, goes to the instance
     * as is.
     */
    public static void trackEventWithDelay(@NonNull String category, @Nullable Bundle bundle, int delay) {
        instance.trackEventWithDelay(category, bundle, delay);
    }

    public static void trackBundleEvent(@NonNull String category, @Nullable Bundle bundle) {
        instance.trackBundleEvent(category, bundle);
    }

    public static void trackLocation(float longitude, float latitude, String addr) {
        instance.trackLocation(longitude, latitude, addr);
    }

    public static void trackProfile(JSONObject profile) {
        instance.trackProfile(profile);
    }

    public static void uploadProfile(JSONObject profile, UploadCallback callback) {
        instance.uploadProfile(profile, callback);
    }

    public static void sendBatch(JSONObject eventList, UploadCallback callback) {
        instance.sendBatch(eventList, callback);
    }

    public static void setParamsProvider(ParamsProvider provider) {
        instance.setParamsProvider(provider);
    }

    public static void setAbSettings(JSONObject abConfig) {
        instance.setAbSettings(abConfig);
    }

    /**
     * Wraps getContext on the instance and adds no conversion of its own.
     */
    public static Context getApplicationContext() {
        return instance.getContext();
    }

    public static String getDeviceId() {
        return instance.getDeviceId();
    }

    public static void setDeviceId(String deviceId) {
        instance.setDeviceId(deviceId);
    }

    public static String getSessionKey() {
        return instance.getSessionKey();
    }

    public static String getSdkVersion() {
        return instance.getSdkVersion();
    }

    public static String getSdkToken() {
        return instance.getSdkToken();
    }

    public static String getRegisteredId() {
        return instance.getRegisteredId();
    }

    public static void setActionListener(@Nullable MessageListener listener) {
        instance.setActionListener(listener);
    }

    @Experimental
    public static void registerMessageListener(@Nullable MessageListener listener) {
        instance.registerMessageListener(listener);
    }

    public static void setJsonCallback(JsonCallback jsonCallback) {
        instance.setJsonCallback(jsonCallback);
    }

    public static String getInstanceName() {
        return instance.getInstanceName();
    }

    public static String getRegion() {
        return instance.getRegion();
    }

    public static String getAppKey() {
        return instance.getAppKey();
    }

    public static void setUserKey(String key) {
        instance.setUserKey(key);
    }

    public static String getAbVersion() {
        return instance.getAbVersion();
    }

    public static Map<String, String> getHeaders() {
        return instance.getHeaders();
    }

    public static void trackEvent(@NonNull String category, @Nullable JSONObject jsonObject) {
        instance.trackEvent(category, jsonObject);
    }

    public static void trackEventWithPriority(@NonNull String category, @Nullable JSONObject jsonObject, int priority) {
        instance.trackEventWithPriority(category, jsonObject, priority);
    }

    public static void trackCustomEvent(@NonNull String category, @Nullable JSONObject jsonObject) {
        instance.trackCustomEvent(category, jsonObject);
    }

    public static void trackJsonEvent(String uri, JSONObject json) {
        instance.trackJsonEvent(uri, json);
    }

    public static boolean isEncrypted() {
        return instance.isEncrypted();
    }

    public static JsonCallback getJsonCallback() {
        return instance.getJsonCallback();
    }

    public static boolean isViewTracked(View view) {
        return instance.isViewTracked(view);
    }

    public static void setPageListener(PageListener pageListener) {
        instance.setPageListener(pageListener);
    }

    /**
     * Bypasses the initialized flag and its lock, so it can run before, after or alongside init
     * without either guard noticing.
     */
    public static void initWithHeaders(Context context, Map<String, String> headers, boolean applyWhiteList, InitParams params) {
        instance.initWithHeaders(context, headers, applyWhiteList, params);
    }

    public static void flush() {
        instance.flush();
    }

    public static void setAppInfo(AppInfo appInfo) {
        instance.setAppInfo(appInfo);
    }

    public static JSONObject getSessionJson() {
        return instance.getSessionJson();
    }

    /**
     * Leaves the initialized flag untouched, so init still refuses a second call after a reset.
     */
    public static void resetState() {
        instance.resetState();
    }

    public static void flushSync() {
        instance.flushSync();
    }

    public static void removeEventListener(EventListener listener) {
        instance.removeEventListener(listener);
    }

    public static void setEventSink(TrackSink eventSink) {
        instance.setEventSink(eventSink);
    }

    public static void setEncryptEnabled(boolean enabled) {
        instance.setEncryptEnabled(enabled);
    }

    public static void setIdListener(IdListener idProvider) {
        instance.setIdListener(idProvider);
    }

    /**
     * Forwards to setUserAgent; the static name differs from the interface one.
     */
    public static void setUserAgentHeader(String userAgentHeader) {
        instance.setUserAgent(userAgentHeader);
    }

    public static PrivacyInfo getPrivacyInfo() {
        return instance.getPrivacyInfo();
    }

    public static boolean isEventsEnabled() {
        return instance.isEventsEnabled();
    }

    public static void setCustomValue(String key, Object value) {
        instance.setCustomValue(key, value);
    }

    public static void setUserKeyValue(String key, String value) {
        instance.setUserKeyValue(key, value);
    }

    public static void setCustomHeaders(Map<String, String> headers) {
        instance.setCustomHeaders(headers);
    }

    public static AbConfig getAbConfig() {
        return instance.getAbConfig();
    }

    public static void setHeaderProvider(HeaderProvider headerProvider) {
        instance.setHeaderProvider(headerProvider);
    }

    public static void setEventListener(EventListener eventListener) {
        instance.setEventListener(eventListener);
    }

    public static void trackDialog(Dialog dialog, String extra) {
        instance.trackDialog(dialog, extra);
    }

    public static String fetchId(final Context context, final String applicationAppkey, boolean isMainProcess, final InitParams params) {
        return instance.fetchId(context, applicationAppkey, isMainProcess, params);
    }

    public static void bindIdentity(Map<String, String> mid, IDBindCallback callback) {
        instance.bindIdentity(mid, callback);
    }

    public static boolean isRunning() {
        return instance.isRunning();
    }

    /**
     * Forwards to onResume on the instance.
     */
    public static void onAppResume(Context context) {
        instance.onResume(context);
    }

    public static boolean isIgnoredActivity(Class<?> cls) {
        return instance.isIgnoredActivity(cls);
    }

    public static boolean isReady() {
        return instance.isReady();
    }

    public static boolean isStarted() {
        return instance.isStarted();
    }

    public static void setTimerCallback(int delay, SessionCallback callback) {
        instance.setTimerCallback(delay, callback);
    }

    public static void setUserObject(Object user) {
        instance.setUserObject(user);
    }

    public static void setObjectProfile(Object profile, JSONObject config) {
        instance.setObjectProfile(profile, config);
    }

    public static <T> T getTyped(String key, T defaultValue, Class<T> valueType) {
        return instance.getTyped(key, defaultValue, valueType);
    }

    public static boolean isTracking() {
        return instance.isTracking();
    }

    public static void registerConfigCallback(ConfigCallback configCallback) {
        instance.registerConfigCallback(configCallback);
    }

    public static void unregisterConfigCallback(ConfigCallback configCallback) {
        instance.unregisterConfigCallback(configCallback);
    }

    public static ConfigEntry getConfigValue(@NonNull String key) {
        return instance.getConfigValue(key);
    }

    public static void trackPageStart(Activity activity) {
        instance.trackPageStart(activity);
    }

    /**
     * Builds a fresh AppLogImpl on every call, separate from instance and outside the initialized
     * flag. It is the way to get a second, independently initialized logger; instance itself is
     * made by this same method.
     */
    public static AppLogApi newInstance() {
        return new AppLogImpl();
    }

    public static InitConfig getInitConfig() {
        return instance.getInitConfig();
    }

    public static void trackActivityWithCode(Activity activity, int code) {
        instance.trackActivityWithCode(activity, code);
    }

    public static void trackActivityData(Activity activity, JSONObject data) {
        instance.trackActivityData(activity, data);
    }

    public static void setAccount(Account account) {
        instance.setAccount(account);
    }

    public static boolean isEnabled() {
        return instance.isEnabled();
    }

    public static void setIgnoredFields(List<String> ignoredFields, boolean reset) {
        instance.setIgnoredFields(ignoredFields, reset);
    }

    public static ParamsProvider getParamsProvider() {
        return instance.getParamsProvider();
    }

    public static void updateAbConfig(JSONObject abConfig) {
        instance.updateAbConfig(abConfig);
    }

    public static void setCustomParams(JSONObject params) {
        instance.setCustomParams(params);
    }
}
