// Stand-in of WheelView's WheelAdapter (com.contrarywind), written from the app's callers (SettingValidityDialog and its adapter).
package com.contrarywind.adapter;

/** The items a WheelView shows: how many, each by index, and the index of an item. */
public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
