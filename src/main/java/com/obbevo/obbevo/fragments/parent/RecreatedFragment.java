/*
 * Fragment that calls recreate() on every resume after the first, so subclasses can refresh
 * content when the user returns.
 */
package com.obbevo.obbevo.fragments.parent;

public class RecreatedFragment extends BaseFragment {

    private boolean hasLoaded = false;

    @Override
    public void onResume() {
        super.onResume();

        if(hasLoaded) {
            recreate();
        } else {
            hasLoaded = true;
        }
    }

    public void recreate(){

    }
}
