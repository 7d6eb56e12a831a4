/*
 * Holds the click listeners for the two arrows and applies each one either straight away or when
 * its arrow is first found. Every show or hide call first looks up any arrow still missing,
 * attaches its stored listener, then sets its visibility. Calls made before the views exist change
 * nothing, and later calls work normally.
 */
package com.zenralin.app.ui.common.widget.GroupView;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.zenralin.app.R;

/**
 * Shows or hides the left and right arrows (imgview_arrow_left_8 / imgview_arrow_right_8) of the
 * activity's tab strip. The arrows are looked up in the activity when first needed, because the
 * strip is built while the activity's layout is still being inflated.
 */
public class ScrollIndicatorGroup {

    private Context context;
    private View leftArrow;
    private View rightArrow;
    private View.OnClickListener leftListener;
    private View.OnClickListener rightListener;

    public ScrollIndicatorGroup(Context context) {
        this.context = context;
    }

    private void findArrows() {
        // Without an Activity there is nothing to search, so both arrows stay null and every show
        // or hide call does nothing.
        if (!(context instanceof Activity)) {
            return;
        }
        // An arrow is searched for again on each call until it is found. Once found, it is kept
        // and not looked up again.
        if (leftArrow == null) {
            leftArrow = ((Activity) context).findViewById(R.id.imgview_arrow_left_8);
            if (leftArrow != null) {
                // A listener stored before the arrow was found is attached here.
                leftArrow.setOnClickListener(leftListener);
            }
        }
        if (rightArrow == null) {
            rightArrow = ((Activity) context).findViewById(R.id.imgview_arrow_right_8);
            if (rightArrow != null) {
                rightArrow.setOnClickListener(rightListener);
            }
        }
    }

    public void setLeftArrowClickListener(View.OnClickListener listener) {
        leftListener = listener;
        if (leftArrow != null) {
            leftArrow.setOnClickListener(listener);
        }
    }

    public void setRightArrowClickListener(View.OnClickListener listener) {
        rightListener = listener;
        if (rightArrow != null) {
            rightArrow.setOnClickListener(listener);
        }
    }

    public void showLeftArrow() {
        setArrow(true, View.VISIBLE);
    }

    public void hideLeftArrow() {
        // INVISIBLE, not GONE, so the hidden arrow keeps its space in the layout.
        setArrow(true, View.INVISIBLE);
    }

    public void showRightArrow() {
        setArrow(false, View.VISIBLE);
    }

    public void hideRightArrow() {
        setArrow(false, View.INVISIBLE);
    }

    private void setArrow(boolean left, int visibility) {
        findArrows();
        View arrow = left ? leftArrow : rightArrow;
        if (arrow != null) {
            arrow.setVisibility(visibility);
        }
    }
}
