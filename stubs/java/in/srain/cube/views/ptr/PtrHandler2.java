// Stand-in for ultra-ptr's load-more handler in.srain.cube.views.ptr.PtrHandler2 (the served ultra-ptr has no
// load-more; the whole library is replaced by these stand-ins).
package in.srain.cube.views.ptr;

import android.view.View;

/**
 * Decides whether a {@link PtrFrameLayout} may start a pull and is told when a refresh or a
 * load-more starts.
 */
public interface PtrHandler2 {

    /**
     * Asked when the user starts pulling down; true lets the pull go on.
     */
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);

    /**
     * Asked when the user starts pulling up; true lets the pull go on.
     */
    boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer);

    void onLoadMoreBegin(PtrFrameLayout frame);
}
