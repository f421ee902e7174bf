// Replacement of GradientTextView (com.flyjingfish.gradienttextviewlib), written from the app's layouts and callers: a plain TextView, without the gradient.
package com.flyjingfish.gradienttextviewlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class GradientTextView extends TextView {

    public GradientTextView(Context context) {
        super(context);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
