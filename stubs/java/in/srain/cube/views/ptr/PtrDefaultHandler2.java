// Stand-in for ultra-ptr's in.srain.cube.views.ptr.PtrDefaultHandler2 (the served ultra-ptr has no load-more; the
// whole library is replaced by these stand-ins): the usual checks a PtrHandler2 makes.
package in.srain.cube.views.ptr;

import android.view.View;
import android.view.ViewGroup;

/**
 * Checks whether the content of a {@link PtrFrameLayout} is scrolled to its top or its end.
 */
public class PtrDefaultHandler2 {

    /**
     * True when the content (or any visible view inside it) cannot scroll further up, so a pull
     * down should refresh.
     */
    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
        return !canScroll(content, -1);
    }

    /**
     * True when the content (or any visible view inside it) cannot scroll further down, so a pull
     * up should load more.
     */
    public static boolean checkContentCanBePulledUp(PtrFrameLayout frame, View content, View footer) {
        return !canScroll(content, 1);
    }

    private static boolean canScroll(View view, int direction) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }
}
