/*
 * Shows text either folded to a set number of lines with an ellipsis and a tappable expand label,
 * or in full with a collapse label; setContent stores the text and render measures it with a
 * StaticLayout at the view's width to pick the form. The labels are ClickableSpans that flip the
 * open flag and render again, which is why a LinkMovementMethod is installed.
 */
package com.calrevia.crderd.app.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.calrevia.crderd.R;

/**
 * @Description: 可展开/收起的文本，超过 limit_line 行时折叠并在末尾显示“展开”
 */
public class ExpandText extends AppCompatTextView {

    private final int limitLine;
    private final boolean canExpandable;
    private final String ellipseText;
    private final String openEndText;
    private final String closeEndText;
    private final int openEndTextColor;
    private final int closeEndTextColor;
    private final int showWidth;
    private final int totalMargin;

    /**
     * Starts from the default_open attribute; afterwards only the toggle spans change it.
     */
    private boolean open;
    private CharSequence content = "";

    public ExpandText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandText);
        int color = ContextCompat.getColor(context, R.color.color_orange_text);
        limitLine = a.getInt(R.styleable.ExpandText_limit_line, 2);
        canExpandable = a.getBoolean(R.styleable.ExpandText_canExpandable, true);
        open = a.getBoolean(R.styleable.ExpandText_default_open, false);
        ellipseText = orDefault(a.getString(R.styleable.ExpandText_ellipse_text), "...");
        openEndText = orDefault(a.getString(R.styleable.ExpandText_open_end_text), "展开");
        closeEndText = orDefault(a.getString(R.styleable.ExpandText_close_end_text), "收起");
        openEndTextColor = a.getColor(R.styleable.ExpandText_open_end_text_color, color);
        closeEndTextColor = a.getColor(R.styleable.ExpandText_close_end_text_color, color);
        showWidth = a.getDimensionPixelSize(R.styleable.ExpandText_show_width, 0);
        totalMargin = a.getDimensionPixelSize(R.styleable.ExpandText_total_margin, 0);
        a.recycle();
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 设置全文，超出 limit_line 行时按当前展开状态显示
     */
    public void setContent(String content) {
        // Null is stored as empty text, so the layout and charAt calls in render always get a
        // string.
        this.content = content == null ? "" : content;
        render();
    }

    private void render() {
        // Before the first layout the width is unknown: show_width, or the screen less total_margin.
        int width = getWidth() > 0 ? getWidth() : showWidth > 0 ? showWidth
                : getResources().getDisplayMetrics().widthPixels - totalMargin;
        // Padding is taken off the width; the floor of 1 keeps StaticLayout from getting a zero or
        // negative width.
        width = Math.max(width - getPaddingLeft() - getPaddingRight(), 1);
        StaticLayout layout = StaticLayout.Builder.obtain(content, 0, content.length(), getPaint(), width).build();
        // With expansion disabled, or the text within limit_line lines, the full text is shown
        // with no label.
        if (!canExpandable || layout.getLineCount() <= limitLine) {
            setText(content);
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (open) {
            builder.append(content);
            appendToggle(builder, closeEndText, closeEndTextColor);
        } else {
            String tail = ellipseText + openEndText;
            // limit_line is a count while line indices start at 0, so limit_line 2 trims line
            // index 1, the second line.
            int start = layout.getLineStart(limitLine - 1);
            int end = layout.getLineEnd(limitLine - 1);
            // Shorten the last shown line until the ellipsis and the toggle fit on it.
            while (end > start && (content.charAt(end - 1) == '\n'
                    || getPaint().measureText(content, start, end) + getPaint().measureText(tail) > width)) {
                // For example, if that line spans characters 40 to 80 and only up to 70 fit beside
                // the tail, end steps back to 70; a trailing newline is dropped first so the
                // ellipsis stays on that line.
                end--;
            }
            builder.append(content.subSequence(0, end)).append(ellipseText);
            appendToggle(builder, openEndText, openEndTextColor);
        }
        setText(builder);
    }

    private void appendToggle(SpannableStringBuilder builder, String text, int color) {
        int start = builder.length();
        builder.append(text);
        // Each render builds a fresh span; its click flips open and re-renders, so the text
        // switches between folded and full.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                open = !open;
                render();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Uses the configured label color and removes the default link underline.
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private static String orDefault(String value, String def) {
        return value == null ? def : value;
    }
}
