package com.zenralin.app.ui.common.widget.sharePopupMenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Menu under the "more" button of a shop page: home page (code "1") and share (code "2"). A tap
 * closes the menu and reports the item with its code.
 */
public class MallThreeLevelPopupMenu extends PopupWindow {

    public enum MENUITEM {
        ITEM1, ITEM2
    }

    private static final String[] TITLES = {"首页", "分享"};
    private static final String[] CODES = {"1", "2"};

    private Activity activity;
    private OnItemClickListener onItemClickListener;

    public MallThreeLevelPopupMenu(Activity activity) {
        super(activity);
        this.activity = activity;

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.parseColor("#E6333333"));
        for (int i = 0; i < TITLES.length; i++) {
            final MENUITEM item = MENUITEM.values()[i];
            final String code = CODES[i];
            TextView row = new TextView(activity);
            row.setText(TITLES[i]);
            row.setTextColor(Color.WHITE);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dip2px(activity, 16), 0, dip2px(activity, 16), 0);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(item, code);
                    }
                }
            });
            content.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip2px(activity, 44)));
        }
        setContentView(content);
        setWidth(dip2px(activity, 120));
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
        showAsDropDown(activity.findViewById(resourId), 0, dip2px(activity, -8));
    }

    private int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    public interface OnItemClickListener {
        void onClick(MENUITEM item, String code);
    }
}
