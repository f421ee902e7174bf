/*
 * Accepts a report either as a JSONObject or as plain text.
 */
package app.log.api;

import org.json.JSONObject;

public interface Reporter {

    void reportJson(JSONObject json);

    void reportText(String text);
}
