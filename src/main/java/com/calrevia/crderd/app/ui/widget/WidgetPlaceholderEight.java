package com.calrevia.crderd.app.ui.widget;

/**
 * @Description: 占位 8
 */
public final class WidgetPlaceholderEight {
}
