/*
 * Popup window whose constructor only sets R.layout.popup_choice_company as its content, with no
 * behaviour added.
 */
package com.calrevia.crderd.app.ui.dialog;

import android.content.Context;

import com.calrevia.crderd.R;

import razerdp.basepopup.BasePopupWindow;

public class SwitchCompanyPopup extends BasePopupWindow {

    public SwitchCompanyPopup(Context context) {
        super(context);

        setContentView(R.layout.popup_choice_company);
    }

}
