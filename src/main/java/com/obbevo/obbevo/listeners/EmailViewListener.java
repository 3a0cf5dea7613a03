/*
 * Callback through which an EmailView's owner receives that view after it is updated.
 */
package com.obbevo.obbevo.listeners;

import com.obbevo.obbevo.views.EmailView;

public interface EmailViewListener {

    public void emailViewUpdated(EmailView emailView);

}
