/*
 * Single-method callback handed a JSONObject, set and read through setJsonCallback and
 * getJsonCallback.
 */
package app.log.api;

import org.json.JSONObject;

public interface JsonCallback {
    void onJson(JSONObject json);
}
