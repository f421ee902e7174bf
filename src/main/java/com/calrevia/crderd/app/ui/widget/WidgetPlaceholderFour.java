package com.calrevia.crderd.app.ui.widget;

/**
 * @Description: 占位 4
 */
public final class WidgetPlaceholderFour {
}
