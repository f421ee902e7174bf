package com.calrevia.crderd.app.ui.widget;

/**
 * @Description: 占位 2
 */
public final class WidgetPlaceholderTwo {
}
