/*
 * Notified with an event id and category when a track is made, retried or cancelled; a cancel
 * carries no JSON. Installed through setEventSink or addEventSink.
 */
package app.log.api;

import org.json.JSONObject;

public interface TrackSink {

    void onTrack(long id, String category, JSONObject json);

    void onTrackRetry(long id, String category, JSONObject json);

    void onTrackCancel(long id, String category);
}
