package com.calrevia.crderd.app.ui.widget;

/**
 * @Description: 占位 7
 */
public final class WidgetPlaceholderSeven {
}
