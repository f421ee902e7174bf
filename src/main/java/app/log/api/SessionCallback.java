/*
 * Receives session data as JSON, a long duration and a session-end notice; passed to
 * setTimerCallback with a delay.
 */
package app.log.api;

import org.json.JSONObject;

public interface SessionCallback {

    void onSessionData(JSONObject data);

    void onDuration(long duration);

    void onSessionEnd();
}
