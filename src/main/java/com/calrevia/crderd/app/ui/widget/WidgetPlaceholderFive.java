package com.calrevia.crderd.app.ui.widget;

/**
 * @Description: 占位 5
 */
public final class WidgetPlaceholderFive {
}
