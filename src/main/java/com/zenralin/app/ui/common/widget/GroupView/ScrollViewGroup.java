/*
 * Builds a horizontally scrolling row of tab buttons, one per fragment, that switches a ViewPager
 * and marks the selected tab. setTestList hands over fragments and titles, and initButtons
 * rebuilds the buttons and then selects the given page through buttonSelected. buttonSelected
 * restyles the old and new button and posts a scroll that brings the new one into view.
 * singleButtonWidth is shared state: it starts as 90 dp in pixels and is replaced by the first
 * button's width on each layout. It sets both the auto-scroll target and the step of the arrow
 * clicks, while every scroll step of the scroll view reports back to setIndicatorVisibility to
 * show or hide the arrows.
 */
package com.zenralin.app.ui.common.widget.GroupView;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zenralin.app.R;
import com.zenralin.app.application.GlobalVars;

import java.util.ArrayList;
import java.util.List;

public class ScrollViewGroup extends RelativeLayout {

    private Context context;
    private ScrollIndicatorGroup indicator;
    private MyHorizontalScrollViewGroup scrollview ;
    private LinearLayout layout;
    private List<Fragment> testList;
    private ViewPager viewpager;
    /**
     * Index of the styled button, or -1 when none is; initButtons resets it so buttonSelected
     * never restyles an index from the previous button set.
     */
    private int currentSelectedButton = -1;
    /**
     * Holds dp only until init scales it; from then on it is in pixels.
     */
    private int singleButtonWidth = 90;//按鈕初始寬度
    /**
     * Read in step with testList: button i gets title.get(i), so this list needs at least as many
     * entries as testList.
     */
    private List<String> title = new ArrayList<>();

    public ScrollViewGroup(Context context) {
        super(context);
        this.context=context;
        init();
    }

    public ScrollViewGroup(Context context, ViewPager viewPager,List<Fragment> testList) {
        super(context);
        this.context=context;
        this.viewpager = viewPager;
        this.testList=testList;
        init();
    }

    public ScrollViewGroup(Context context, AttributeSet attr) {
        super(context, attr);
        this.context=context;
        init();
    }

    public ScrollViewGroup(Context context, ViewPager viewPager) {
        this(context, viewPager, null);
    }

    private void init(){
        // Example: at density 2 the starting width becomes 180 px.
        singleButtonWidth = (int) (singleButtonWidth * GlobalVars.getDensity()); // in px, as onLayout measures it
        View view = View.inflate(context, R.layout.activity_tab_scrollview_plugin_8, this);
        scrollview = (MyHorizontalScrollViewGroup)view.findViewById(R.id.my_horizontal_scrollview_8);
        scrollview.setHorizontalScrollBarEnabled(false);// 去掉滚动条
        // Called as the scroll view computes each scroll step, so the arrows follow flings and
        // smooth scrolls, not only the final position.
        scrollview.setOnComputeScrollListener(new MyHorizontalScrollViewGroup.OnComputeScrollListener() {
            @Override
            public void computeScroll(View v) {
                setIndicatorVisibility(v);
            }
        });
        layout = (LinearLayout) view.findViewById(R.id.layout_8);
        indicator = new ScrollIndicatorGroup(context);
        IndicatorArrowClickListener indicatorListener = new IndicatorArrowClickListener();
        indicator.setLeftArrowClickListener(indicatorListener);
        indicator.setRightArrowClickListener(indicatorListener);
    }

    /**
     * After the children are placed, takes the real width of the first button so later scroll math
     * matches what is drawn; with no buttons the previous value is kept.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if(layout != null){
            View v = layout.getChildAt(0);
            if(v != null){
                singleButtonWidth =  v.getWidth();
            }
        }
    }

    public void setViewPager(ViewPager viewPager){
        this.viewpager = viewPager;
    }

    /**
     * currentPage must be a valid index into the new list, since buttonSelected restyles the
     * button at that position.
     */
    public void setTestList(List<Fragment> testList,List<String> title,int currentPage) {
        this.testList = testList;
        this.title = title;
        initButtons(currentPage);
    }

    public List<Fragment> getTestList() {
        return testList;
    }

    // 动态加载按钮
    private void initButtons(int currentPage) {
        // A null list leaves the current buttons as they are; otherwise the old buttons are
        // removed and one is added per fragment, in list order.
        if(testList != null){
            // Reset before the rebuild so the buttonSelected call below styles currentPage even
            // when it equals the old index.
            currentSelectedButton = -1;
            layout.removeAllViews();
            for (int i = 0; i < testList.size(); i++) {
                // Final copy of the loop index for the click listener to capture, so each button
                // opens its own page.
                final int j = i;
                Button mbutton = new Button(context);
                mbutton.setText(title.get(i));
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                mbutton.setLayoutParams(params);
                mbutton.setTextSize(14);
                mbutton.setTextColor(context.getResources().getColor(R.color.sc_main_huise_90));
                mbutton.setBackgroundColor(context.getResources().getColor(R.color.sc_main_qianhui_10));
                mbutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Needs viewpager set through a constructor or setViewPager before the
                        // first click.
                        viewpager.setCurrentItem(j,true);
                    }
                });
                layout.addView(mbutton);
            }
            setIndicatorVisibility(scrollview); // 刚初始化scrollview时,指示它
            buttonSelected(currentPage);
        }
    }

    public int size(){
        return testList == null ? 0 : testList.size();
    }

    // 选中某个频道时,根据index设置按钮
    public void buttonSelected(int position) {
        if(position != currentSelectedButton){//只有选中的按钮不为该按钮时才要执行操作
            if(currentSelectedButton != -1){//若之前按钮选中，则将之前选中按钮变为未选中状态
                getButtonInLayout(currentSelectedButton).setSelected(false);
                getButtonInLayout(currentSelectedButton).setTextColor(context.getResources().getColor(R.color.sc_main_huise_90));
                getButtonInLayout(currentSelectedButton).setBackgroundColor(context.getResources().getColor(R.color.sc_main_qianhui_10));
            }
            // The new selection gets white text on the dark background, the reverse of the
            // unselected style, and the stored index lets the next call undo it.
            getButtonInLayout(position).setSelected(true);
            getButtonInLayout(position).setTextColor(context.getResources().getColor(R.color.white));
            getButtonInLayout(position).setBackgroundColor(context.getResources().getColor(R.color.sc_main_huise_90));
            currentSelectedButton = position;
            autoScrollView2(position);
        }
    }

    /**
     * Sums the actual width of each child before location to get the button's left edge, then
     * compares its span with the visible window from scrollX to scrollX plus this view's width.
     * Example: with 100 px buttons, location 3 and scrollX 350, the left edge 300 is hidden, so it
     * scrolls by 300 - 350 - 10 = -60. With scrollX 0 and width 350 the right edge 400 overhangs,
     * so it scrolls by 50. A fully visible button causes no scroll.
     */
    public void autoScrollView(int location){
        //自动滑动条到指定位置
        int displayX = scrollview.getScrollX();
        int displayMaxX = displayX + getWidth();
        int icoScrollX = 0;
        int icoScrollMaxX = 0;
        for(int i=0 ; i<location ; i++){
            icoScrollX += layout.getChildAt(i).getWidth();
        }
        icoScrollMaxX = icoScrollX + layout.getChildAt(location).getWidth();
        if(icoScrollX < displayX){
            scrollview.smoothScrollBy(icoScrollX - displayX - 10, 0);
        }else if(icoScrollMaxX > displayMaxX){
            scrollview.smoothScrollBy(icoScrollMaxX - displayMaxX, 0);
        }
        setIndicatorVisibility(scrollview);
    }

    /**
     * Defers the scroll to a later message on the current thread's looper. Unlike autoScrollView,
     * it assumes every button is singleButtonWidth wide and compares the left edge with the screen
     * width. It then either keeps the button 160 dp from the left or returns to the start.
     */
    public void autoScrollView2(final int location){
        //自动滑动条到指定位置
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int icoScrollX = 0;
                int icoScrollMaxX = 0;
                for(int i=0; i<location; i++){
                    icoScrollX += singleButtonWidth;
                }
                // Example: width 180 px, location 7 gives 1260. On a 1080 screen with density 2
                // that scrolls to 1260 - 320 = 940. With location 5 the result is 900, so it
                // scrolls back to 0.
                icoScrollMaxX = icoScrollX;
                if(icoScrollMaxX >= GlobalVars.getScreenWidth()) {
                    scrollview.smoothScrollTo(icoScrollMaxX - (int)(160 * GlobalVars.getDensity()), 0);
                }else {
                    scrollview.smoothScrollTo(0, 0);
                }
                setIndicatorVisibility(scrollview);
            }
        },1);
    }

    /**
     * Returns null when the index is out of range, since getChildAt then gives null, or when the
     * child is not a Button.
     */
    private Button getButtonInLayout(int i) {
        View v = layout.getChildAt(i);
        if (v instanceof Button) {
            v = (Button) v;
        } else {
            v = null;
        }
        return (Button) v;
    }

    // 根据滚动位置显示或隐藏左右箭头
    private void setIndicatorVisibility(View v){
        // A 1 px tolerance treats scrollX 0 or 1 as the start and hides the left arrow there.
        if(v.getScrollX() <= 1){
            indicator.hideLeftArrow();
        }else {
            indicator.showLeftArrow();
        }
        // seg is how much content lies past the right edge of the visible area; example: layout
        // 1200 px, scrollX 300 and view 900 give 0, so the right arrow hides, while scrollX 200
        // gives 100 and it shows.
        int seg = layout.getWidth() - v.getScrollX() - v.getWidth();
        if(seg >= 1){
            indicator.showRightArrow();
        }else {
            indicator.hideRightArrow();
        }
    }

    /**
     * Each arrow click scrolls by one button width, left for the left arrow and right for the
     * right arrow; clicks from other ids are ignored.
     */
    private class IndicatorArrowClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.imgview_arrow_left_8:
                    scrollview.smoothScrollBy(-singleButtonWidth, 0);
                    break;
                case R.id.imgview_arrow_right_8:
                    scrollview.smoothScrollBy(singleButtonWidth, 0);
                    break;
            }
        }
    }

}
