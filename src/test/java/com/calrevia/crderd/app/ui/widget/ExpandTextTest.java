/*
 * Drives the ExpandText widget under Robolectric's native graphics mode. Each test builds the view
 * with no attribute set, gives it content through setContent and checks the text it ends up
 * showing. The toggle helper finds the ClickableSpan in that text and calls its onClick, as a tap
 * would.
 */
package com.calrevia.crderd.app.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * A text longer than its line limit shows collapsed with 展开; tapping it opens the whole text with 收起.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExpandTextTest {

    @Test
    public void longTextCollapsesAndTheToggleOpensAndClosesIt() {
        ExpandText view = new ExpandText(RuntimeEnvironment.getApplication(), null);
        // A new char array holds only '\0', so the replace yields 400 copies of 文, the long text
        // that the first assertion expects to be cut.
        String longText = new String(new char[400]).replace('\0', '文');
        view.setContent(longText);
        String shown = view.getText().toString();
        // Being shorter than the input shows that characters were dropped, not just that a suffix
        // was appended; the shown text is the failure message.
        assertTrue(shown, shown.endsWith("...展开") && shown.length() < longText.length());

        toggle(view);
        assertEquals(longText + "收起", view.getText().toString());
        toggle(view);
        assertTrue(view.getText().toString().endsWith("...展开"));
    }

    @Test
    public void shortTextShowsAsItIs() {
        ExpandText view = new ExpandText(RuntimeEnvironment.getApplication(), null);
        view.setContent("执行人：张三");
        assertEquals("执行人：张三", view.getText().toString());
    }

    private static void toggle(ExpandText view) {
        Spanned text = (Spanned) view.getText();
        // Takes the first ClickableSpan over the whole text; the cast throws if getText is not a
        // Spanned.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(view);
    }
}
