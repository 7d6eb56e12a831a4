/*
 * Shows a city list as a dropdown popup: a vertical RecyclerView with gray dividers whose adapter
 * receives the data and the click listener. The content is built only when a listener is passed.
 * showLocation then anchors the popup under a view of the activity found by id.
 */
package com.zenralin.app.ui.common.widget.sharePopupMenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zenralin.app.R;
import com.zenralin.app.entities.CityDetailBean;
import com.zenralin.app.ui.home.lotteryQuery.CityListAdapter;

import java.util.List;

/**
 * 选择城市弹出框
 */
public class SwitchCityPopupMenu extends PopupWindow{

    private View popView;
    private Activity activity;
    OnItemClickListener onItemListener;
    private RecyclerView mCityRecycler;
    private CityListAdapter mAdapter;
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

    }

    private List<CityDetailBean> list ;

    /**
     * Without a listener none of the content, size, focus or background is set up; with one, the
     * width is 120 dp, for example 240 px at density 2.
     */
    public SwitchCityPopupMenu(Activity activity, List<CityDetailBean> data, OnItemClickListener onItemClickListener) {
        super(activity);
        this.activity = activity;
        this.list = data;
        this.onItemListener = onItemClickListener;

        if(onItemListener != null){
            LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            popView = inflater.inflate(R.layout.item_switch_city, null);
            setContentView(popView);
            // 设置宽度
            this.setWidth(dip2px(activity, 120));
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置可以获取焦点
            this.setFocusable(true);
            // 设置可触摸
            this.setTouchable(true);
            // 设置点击外部可以关闭
            this.setOutsideTouchable(true);
            ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
            // A transparent background, so only the inflated layout itself draws.
            this.setBackgroundDrawable(cd);

            mCityRecycler = (RecyclerView) popView.findViewById(R.id.city_name_recyler);
            LinearLayoutManager m= new LinearLayoutManager(activity.getApplicationContext());
            m.setOrientation(LinearLayoutManager.VERTICAL);
            mCityRecycler.setLayoutManager(m);
            mAdapter = new CityListAdapter(onItemClickListener,list);
            mCityRecycler.setAdapter(mAdapter);
            final int size = 1;//边框线的宽度
            DividerLine dividerLine = new DividerLine(1);
            dividerLine.setSize(size);
            dividerLine.setColor(Color.GRAY);
            mCityRecycler.addItemDecoration((dividerLine));
        }
    }

    /**
     * 添加位置，对于PopupWindow的显示稍有些特殊，并不是addView直接添加就行。
     * 使用showAtLocation或showAsDropDown
     *
     * showAsDropDown (View anchor) ：相对某个控件的位置（正左下方），无偏移
     * showAsDropDown (View anchor,  int xoff, int yoff)：相对某个控件的位置，有偏移;
     * showAtLocation (View parent, int gravity, int x, int y)：相对于父控件的位置（例如正中央Gravity.CENTER，下方Gravity.BOTTOM
     *
     * @param resourId 被依附的控件的id
     */
    public void showLocation(int resourId) {
        // The x offset 0 and y offset -8 dp pull the popup up so it overlaps the anchor's bottom
        // by 8 dp; resourId must name a view in the activity's layout.
        showAsDropDown(activity.findViewById(resourId), dip2px(activity, 0), dip2px(activity, -8));
    }

    /**
     * Scales by screen density and adds 0.5 before the int cast; example: 120 dp at density 1.5
     * gives 180.5, cut to 180, and -8 dp gives -11.5, cut toward zero to -11.
     */
    public int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
