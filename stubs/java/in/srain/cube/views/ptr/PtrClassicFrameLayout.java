// Stand-in for ultra-ptr's in.srain.cube.views.ptr.PtrClassicFrameLayout (the served ultra-ptr has no load-more;
// the whole library is replaced by these stand-ins): a PtrFrameLayout with a text header and footer.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Shows the pull, refresh and load-more state as a line of text above or below the content.
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {

    private final TextView mHeaderText;
    private final TextView mFooterText;

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeaderText = createText(context, "下拉刷新");
        mFooterText = createText(context, "上拉加载更多");
        setIndicatorViews(mHeaderText, mFooterText);
    }

    private static TextView createText(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        view.setPadding(0, padding, 0, padding);
        view.setText(text);
        return view;
    }

    @Override
    protected void onStateChanged(int state, boolean release) {
        switch (state) {
            case STATE_PULL_DOWN:
                mHeaderText.setText(release ? "释放刷新" : "下拉刷新");
                break;
            case STATE_REFRESHING:
                mHeaderText.setText("正在刷新...");
                break;
            case STATE_PULL_UP:
                mFooterText.setText(release ? "释放加载更多" : "上拉加载更多");
                break;
            case STATE_LOADING_MORE:
                mFooterText.setText("正在加载...");
                break;
            default:
                mHeaderText.setText("下拉刷新");
                mFooterText.setText("上拉加载更多");
                break;
        }
    }
}
