/*
 * Callbacks for a failed track, custom and loaded configuration results, a single key-value
 * change, and an identity sync that may throw JSONException; registered through
 * registerConfigCallback.
 */
package app.log.api;

import org.json.JSONException;
import org.json.JSONObject;

public interface ConfigCallback {
    void onTrackFailed(String eventName, String category, String eventId);

    void onCustomConfig(boolean success, JSONObject config);

    void onSyncResult(boolean success, String newDid, String newIid, String newUid, String appKey, String channel, String region) throws JSONException;

    void onConfigLoaded(boolean success, JSONObject config);

    void onValueChanged(String key, String value);
}
