// Stand-in of WheelView's OnItemSelectedListener (com.contrarywind), written from the app's caller (SettingValidityDialog).
package com.contrarywind.listener;

public interface OnItemSelectedListener {

    /** The index, in the wheel's adapter, of the item the wheel stopped on. */
    void onItemSelected(int index);
}
