/*
 * Base fragment holding a shared progress dialog field and a helper that returns the host activity
 * cast to BaseActivity.
 */
package com.obbevo.obbevo.fragments.parent;

import android.app.ProgressDialog;

import androidx.fragment.app.Fragment;

import com.obbevo.obbevo.activities.parent.BaseActivity;

public class BaseFragment extends Fragment {
    public ProgressDialog progressDialog;

    public BaseActivity getBaseActivity() {
        return (BaseActivity)getActivity();
    }
}
