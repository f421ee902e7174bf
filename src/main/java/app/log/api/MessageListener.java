/*
 * Experimental listener that receives Message objects, each wrapping one final, possibly null text
 * string; registered through setActionListener or registerMessageListener.
 */
package app.log.api;

import annotation.Experimental;
import annotation.NonNull;
import annotation.Nullable;

public interface MessageListener {

    @Experimental
    void onMessage(@NonNull Message msg);

    final class Message {

        @Nullable
        public final String text;

        public Message(@Nullable String text) {
            this.text = text;
        }
    }
}
