package com.zenralin.app.ui.common.widget.sharePopupMenu;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenralin.app.common.utils.DisplayUtil;

/**
 * Menu under the "more" button of a goods page: home page (code "1"), the shop (code "2") and
 * share (code "3"). A tap closes the menu and reports the item with its code.
 */
public class MallCommodityDetailPopupMenu extends PopupWindow {

    public enum MENUITEM {
        ITEM1, ITEM2, ITEM3
    }

    private Activity activity;
    private OnItemClickListener onItemClickListener;

    public MallCommodityDetailPopupMenu(Activity activity) {
        this(activity, new String[]{"首页", "进入店铺", "分享"});
    }

    /**
     * One row per title, in order; row i reports MENUITEM i with the code i + 1.
     */
    protected MallCommodityDetailPopupMenu(Activity activity, String[] titles) {
        super(activity);
        this.activity = activity;

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.parseColor("#E6333333"));
        for (int i = 0; i < titles.length; i++) {
            final MENUITEM item = MENUITEM.values()[i];
            final String code = String.valueOf(i + 1);
            TextView row = new TextView(activity);
            row.setText(titles[i]);
            row.setTextColor(Color.WHITE);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(DisplayUtil.dip2px(activity, 16), 0, DisplayUtil.dip2px(activity, 16), 0);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(item, code);
                    }
                }
            });
            content.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(activity, 44)));
        }
        setContentView(content);
        setWidth(DisplayUtil.dip2px(activity, 120));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Drops the menu below the view with this id in the activity's layout, 8 dp up so it overlaps
     * the button.
     */
    public void showLocation(int resourId) {
        showAsDropDown(activity.findViewById(resourId), 0, DisplayUtil.dip2px(activity, -8));
    }

    public interface OnItemClickListener {
        void onClick(MENUITEM item, String code);
    }
}
