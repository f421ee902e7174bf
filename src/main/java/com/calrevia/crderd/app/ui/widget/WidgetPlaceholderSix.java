package com.calrevia.crderd.app.ui.widget;

/**
 * @Description: 占位 6
 */
public final class WidgetPlaceholderSix {
}
