/*
 * Right-button handler for the dialog shown when the new number is already bound. It runs the base
 * popup handling first, then asks the fragment to show the service phone prompt.
 */
package com.galrimex.zdh.fragments.password;

import com.galrimex.zdh.dialogs.SimplePopup;

class CallServiceClickListener extends SimplePopup.SimpleClickListener {
    final ChangePhoneCallback callback;
    CallServiceClickListener(ChangePhoneCallback callback) {
        this.callback=callback;
    }

    @Override
    public void onRight(SimplePopup popup) {
        super.onRight(popup);
        callback.fragment.showCallPhone();
    }
}
