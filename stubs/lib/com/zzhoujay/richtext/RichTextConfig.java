// Stand-in of RichText's RichTextConfig (com.zzhoujay.richtext), written from the app's callers: bind(Object), into(TextView).
package com.zzhoujay.richtext;

import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

public class RichTextConfig {

    public static class RichTextConfigBuild {

        private final String source;

        RichTextConfigBuild(String source) {
            this.source = source;
        }

        /**
         * Ties the rendering to its owner. Nothing is kept past into() (no image loads run), so
         * there is nothing to release with the owner.
         */
        public RichTextConfigBuild bind(Object tag) {
            return this;
        }

        /** Shows the HTML, styled, in the TextView, with its links clickable; null shows nothing. */
        public RichText into(TextView textView) {
            textView.setText(HtmlCompat.fromHtml(source == null ? "" : source, HtmlCompat.FROM_HTML_MODE_LEGACY));
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            return new RichText();
        }
    }
}
