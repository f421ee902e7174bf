/*
 * Listener for tracked events, given either as a category with optional JSON or as a detailed
 * record with a label and two long values.
 */
package app.log.api;

import annotation.NonNull;
import annotation.Nullable;

import org.json.JSONObject;

public interface EventListener {
    void onEvent(@NonNull String category, @Nullable JSONObject jsonObject);

    void onEventDetail(@NonNull String category, @NonNull String event, String label, long value, long extraValue, String extraJson);
}
