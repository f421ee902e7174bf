/*
 * Contract of a logging instance covering setup, event tracking, view and page tagging, identity
 * and session queries, headers and custom parameters, configuration and A/B values, and listener
 * and callback hooks. AppLog holds one implementation from newInstance and forwards to it,
 * sometimes under another static name: start as startSession, onResume as onAppResume, getContext
 * as getApplicationContext and setUserAgent as setUserAgentHeader. Members such as getSettings,
 * getDataSender, setEventBatchSize, setNetworkListener and getVersionCode have no static wrapper,
 * so they are reached through an instance, for example from AppLog.getInstance. The interface
 * fixes no call order; only AppLog's init wrappers enforce one-time setup.
 */
package app.log.api;

import android.accounts.Account;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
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
import core.DataSender;
import core.NetworkListener;
import core.Settings;

public interface AppLogApi {

    /**
     * AppLog.init reaches this at most once for the shared instance, after putting "applog_stats"
     * into the config's stats name when the app id is null or empty. Direct callers on other
     * instances get neither that one-time guard nor that default.
     */
    void init(@NonNull Context applicationContext, @NonNull InitConfig initConfig);

    /**
     * Reached from AppLog.initWithActivity under the same flag as init, so for the shared instance
     * at most one of the two runs.
     */
    void initWithActivity(@NonNull Context applicationContext, @NonNull InitConfig initConfig, Activity activity);

    IdListener getIdProvider();

    String getAppKey();

    Settings getSettings();

    /**
     * AppLog.initWithHeaders forwards here with no initialized check, so nothing in the static
     * wrapper orders this call against init.
     */
    void initWithHeaders(Context applicationContext, Map<String, String> headers, boolean applyWhiteList, InitParams initParams);

    InitConfig getInitConfig();

    void setBlockedKeys(String[] blockedKeys);

    void trackActivityData(Activity activity, JSONObject data);

    Map<String, String> getHeaders();

    boolean isEnabled();

    void setAbSettings(JSONObject abInfos);

    boolean isRunning();

    boolean isReady();

    void trackEvent(@NonNull String category, @Nullable JSONObject jsonObject);

    boolean isTracking();

    void trackEventWithPriority(@NonNull String category, @Nullable JSONObject jsonObject, int priority);

    void trackDialog(Dialog dialog, String extra);

    DataSender getDataSender();

    <T> T getTyped(String key, T defaultValue, Class<T> valueType);

    void setTimerCallback(int delay, SessionCallback callback);

    void trackActivityWithCode(Activity activity, int code);

    void removeIgnoredActivities(Class<?>... classes);

    /**
     * Unlike getTyped, this takes no Class argument, so T comes only from the static type of
     * defaultValue at the call site. The nullable mark tells callers to expect null.
     */
    @Nullable
    <T> T getValue(String key, T defaultValue);

    void setContext(Context applicationContext);

    @Deprecated
    void setLogEnabled(boolean enabled);

    void trackLocation(float longitude, float latitude, String addr);

    void setEventHeader(JSONObject dynamicParams);

    void setEventBatchSize(int batchSize);

    Context getContext();

    void sendBatch(JSONObject dynamicParams, UploadCallback callback);

    void trackBundleEvent(@NonNull String category, @Nullable Bundle bundle);

    /**
     * Declares five checked exceptions, reflection ones included. AppLog.handleDeepLink redeclares
     * them all, so callers on either path must handle each one.
     */
    void handleDeepLink(Uri appLinkData)
            throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, JSONException;

    void setIgnoredFields(List<String> ignoredFields, boolean reset);

    void uploadProfile(JSONObject profile, UploadCallback callback);

    String getSdkVersion();

    void setProductId(String productId);

    void setUserUniqueId(String uniqueId);

    void start();

    void setCustomParam(String key, String value);

    void trackProfile(JSONObject profile);

    String getDeviceId();

    void trackEventWithDelay(@NonNull String category, @Nullable Bundle bundle, int delay);

    void unregisterConfigCallback(ConfigCallback configCallback);

    void setDeviceId(String deviceId);

    void setEventSink(TrackSink eventSink);

    void ignoreView(View view);

    void trackViewClick(View view);

    void setDeviceInfo(JSONObject deviceInfo);

    void registerConfigCallback(ConfigCallback configCallback);

    void setEventPrefix(String platformPrefix);

    boolean isEncrypted();

    ConfigEntry getConfigValue(@NonNull String key);

    void clearHeaders();

    void onResume(Context context);

    void setJsonCallback(JsonCallback jsonCallback);

    void trackJsonEvent(String uri, JSONObject json);

    void setUserKeyValue(String key, String value);

    /**
     * AppLog.setUserPrivacy passes its argument named proxyUri into proxyRegion.
     */
    void setUserPrivacy(boolean consent, String proxyRegion);

    boolean isEventsEnabled();

    void addIgnoredActivities(Class<?>... classes);

    void setUriScheme(String uri);

    void setAutoTrackEnabled(boolean enabled);

    void setCustomParams(JSONObject params);

    void trackCustomEvent(@NonNull String category, @Nullable JSONObject jsonObject);

    void setCustomValue(String key, Object value);

    AbConfig getAbConfig();

    String getSdkToken();

    void clearSession();

    void removeCustomParam(String key);

    void setAppVersion(String version);

    void setAppInfo(AppInfo appInfo);

    void setEventListener(EventListener eventListener);

    String getUniqueId();

    String getSessionId();

    void setSessionName(String sceneId);

    void flushSync();

    void setHeaders(HashMap<String, Object> headers);

    /**
     * AppLog.resetState forwards here without clearing AppLog's initialized flag, so a reset does
     * not reopen AppLog.init.
     */
    void resetState();

    void setHeaderProvider(HeaderProvider headerProvider);

    String getAppId();

    void bindIdentity(Map<String, String> mid, IDBindCallback callback);

    void setUserAgent(String userAgent);

    String getSessionKey();

    String getUserId();

    void setUserId(Long userId);

    void setProcessName(String processName);

    String fetchId(Context context, String appKey, boolean isMainProcess, InitParams initParams);

    String getInstanceName();

    LoggerConfig getLoggerConfig();

    void setSessionTimeout(long sessionTimeout);

    /**
     * Deprecated, yet AppLog.getOldDeviceId still forwards to it.
     */
    @Deprecated
    String getOldDeviceId();

    void setNetworkListener(NetworkListener networkListener);

    JSONObject getSessionJson();

    void setTagObject(Object tagObject, String tag);

    void setSdkContext(Context context);

    void setActionListener(@Nullable MessageListener listener);

    void addEventSink(TrackSink eventSink);

    void trackPageStart(Activity activity);

    void setCustomHeaders(Map<String, String> headers);

    JsonCallback getJsonCallback();

    void setViewName(View view, String viewName);

    @Experimental
    void registerMessageListener(@Nullable MessageListener listener);

    void setViewProperties(View view, JSONObject properties);

    boolean isIgnoredActivity(Class<?> cls);

    void setAccount(Account account);

    @Deprecated
    boolean isDebugMode();

    void setParamsProvider(ParamsProvider paramsProvider);

    void setPersistenceEnabled(boolean persistent);

    void setLogger(LoggerConfig logInterface);

    String getAbVersion();

    void setViewId(View view, String viewId);

    JSONObject trackViewData(View view);

    String getRegisteredId();

    AppInfo getAppContext();

    boolean isActive();

    boolean isViewTracked(View view);

    void setEncryptEnabled(boolean enabled);

    void setViewData(View view, JSONObject pageInfo);

    void setChannel(@NonNull String channel);

    void setUserObject(Object object);

    void flush();

    void setIdListener(IdListener idProvider);

    /**
     * Marked nullable; AppLog.getLaunchInfo keeps that mark and returns the value as is.
     */
    @Nullable
    JSONObject getLaunchInfo();

    void setViewTag(View view, String tag);

    void removeEventListener(EventListener eventListener);

    boolean isStarted();

    int getVersionCode();

    String getRegion();

    ParamsProvider getParamsProvider();

    void setPageListener(PageListener pageListener);

    void setUserKey(String key);

    void updateAbConfig(JSONObject abConfig);

    void setObjectProfile(Object profile, JSONObject header);

    PrivacyInfo getPrivacyInfo();
}
