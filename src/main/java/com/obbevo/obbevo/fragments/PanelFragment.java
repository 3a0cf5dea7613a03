/*
 * Displays one card Panel as a RelativeLayout whose width is 90% of the screen width, with one
 * ElementView per element, added in location order. The panel is supplied through setPanel before
 * the view is created. afterViews then sizes the layout, adds the elements and applies the
 * background. Later edits change both the model and the views, then save the card through
 * CardEditorActivity.active: changing the background, replacing the elements, or copying another
 * panel's layout. Permission results go to the child view whose hash matches the one recorded in
 * BaseActivity.
 */
package com.obbevo.obbevo.fragments;

import android.widget.RelativeLayout;

import com.obbevo.obbevo.activities.CardEditorActivity;
import com.obbevo.obbevo.activities.parent.BaseActivity;
import com.obbevo.obbevo.fragments.parent.BaseFragment;
import com.obbevo.obbevo.models.cards.Element;
import com.obbevo.obbevo.models.cards.Panel;
import com.obbevo.obbevo.utilities.Dimensions;
import com.obbevo.obbevo.views.element.ElementView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PanelFragment extends BaseFragment {

    /**
     * Bound by the subclass once the view exists; it is null before that and after onDestroyView.
     */
    RelativeLayout panelLayout;

    private Panel panel;

    public Panel getPanel() {
        return panel;
    }

    /**
     * Returns this so calls can be chained. It has to be called before the view is created,
     * because afterViews does nothing while panel is null.
     */
    public PanelFragment setPanel(Panel panel) {
        this.panel = panel;
        return this;
    }

    public void afterViews() {
        // Without a panel the layout keeps its XML size and stays empty.
        if (panel == null) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) panelLayout.getLayoutParams();
        // With a 1080-pixel screen and a panel 540 wide and 300 high, the scale is 0.9 * 1080 /
        // 540 = 1.8, giving a 972 by 540 layout.
        layoutParams.height = Math.round(panel.height * getScale());
        layoutParams.width = Math.round(panel.width * getScale());
        panelLayout.setLayoutParams(layoutParams);

        addElements(panel.elements);
        panelLayout.setBackgroundColor(panel.getBackgroundColor());
    }

    public void setBackgroundColor(int color) {
        panel.setBackgroundColor(color);
        panelLayout.setBackgroundColor(panel.getBackgroundColor());
        // Each color change saves the whole card at once, so CardEditorActivity.active must be
        // set.
        CardEditorActivity.active.saveCard();
    }

    // Rescales the given panel's elements to this panel's size and shows them here.
    public void setLayout(Panel panel) {
        for (Element e : panel.elements) {
            // The source panel's elements are changed in place, multiplying before dividing. From
            // a 300-wide panel to this 600-wide one, x = 50 becomes 50 * 600 / 300 = 100.
            e.x = e.x * this.panel.width / panel.width;
            e.y = e.y * this.panel.height / panel.height;
            e.width = e.width * this.panel.width / panel.width;
            e.height = e.height * this.panel.height / panel.height;
        }
        // addElements stores this same list as this panel's elements, so both panels then refer to
        // one list.
        setElements(panel.elements);
    }

    public void setElements(List<Element> elements) {
        removeElements();
        addElements(elements);
        CardEditorActivity.active.saveCard();
    }

    private void removeElements() {
        if (panelLayout != null) {
            // childCount is read once and child 0 is removed on each pass, because indexes shift
            // after every removal; the loop removes exactly the starting number of children.
            for (int i = 0, childCount = panelLayout.getChildCount(); i < childCount; i++) {
                ElementView elementView = (ElementView) panelLayout.getChildAt(0);
                panelLayout.removeView(elementView);
            }
        }
    }

    private void addElements(List<Element> elements) {
        // Sorts the caller's list in place by location. Views added later are drawn on top in a
        // RelativeLayout, so a greater location ends up above.
        Collections.sort(elements, new Comparator<Element>() {
            @Override
            public int compare(Element element, Element other) {
                return element.location.compareTo(other.location);
            }
        });
        for (Element element : elements) {
            ElementView elementView = ElementView.elementView(getActivity(), element, getScale());
            // Elements for which ElementView.elementView returns null get no view but stay in the
            // list.
            if (elementView != null) {
                panelLayout.addView(elementView);
            }
        }
        // The sorted list becomes the panel's elements, so the order is kept in later saves.
        panel.elements = elements;
    }

    private float getScale() {
        // Converts panel units to pixels so that panel.width * scale equals 90% of the screen
        // width.
        return 0.9f * (Dimensions.getScreenWidth(getActivity()) / panel.width);
    }

    public void fragmentOnRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (panelLayout != null) {
            for (int i = 0, childCount = panelLayout.getChildCount(); i < childCount; i++) {
                ElementView elementView = (ElementView) panelLayout.getChildAt(i);
                // The first view whose hash equals the recorded value gets the result and the
                // search stops; if no view matches, nothing happens.
                if (BaseActivity.objectHashHasRequestedPermission == elementView.hashCode()) {
                    elementView.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    return;
                }
            }
        }
    }
}
