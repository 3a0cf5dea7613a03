/*
 * Callback through which a PhoneNumberView's owner receives that view after it is updated.
 */
package com.obbevo.obbevo.listeners;

import com.obbevo.obbevo.views.PhoneNumberView;

public interface PhoneNumberViewListener {

    public void phoneNumberViewUpdated(PhoneNumberView phoneNumberView);

}
