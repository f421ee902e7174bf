package com.calrevia.crderd.app.ui.widget;

/**
 * @Description: 占位 1
 */
public final class WidgetPlaceholderOne {
}
