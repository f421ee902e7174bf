package com.calrevia.crderd.app.ui.widget;

/**
 * @Description: 占位 3
 */
public final class WidgetPlaceholderThree {
}
