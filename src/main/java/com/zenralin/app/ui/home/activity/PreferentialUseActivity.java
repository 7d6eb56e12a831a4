/*
 * Shows the user's own coupons in a list with three tabs, one for each coupon state. Tapping a tab
 * sets currPosition, shows only that tab's indicator view, and calls initDate, which empties the
 * list and branches on the current tab. The list reuses PreferentialChooseAdapter, but with
 * callbacks that do nothing, so ticking an item changes no state on this screen.
 */
package com.zenralin.app.ui.home.activity;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenralin.app.R;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.ui.home.adapter.PreferentialChooseAdapter;
import com.zenralin.app.ui.home.bean.PreferentialChooseBean;

import java.util.ArrayList;
import java.util.List;

public class PreferentialUseActivity extends BaseActivity {

    @BindView(R.id.id_rv_preferential_use)
    RecyclerView preferentialUseRv;
    @BindView(R.id.id_view_preferential_use_nouse)
    View preferentialUseNouseView;
    @BindView(R.id.id_view_preferential_use_use)
    View preferentialUseUseView;
    @BindView(R.id.id_view_preferential_use_overdue)
    View preferentialUseOverdueView;

    private PreferentialChooseAdapter preferentialChooseAdapter;
    private Context contextActivity;
    private Context contextApp;
    /**
     * Tab ids stored in currPosition; POSITION_NOUSE is the tab shown first.
     */
    private static final int POSITION_NOUSE = 1;
    private static final int POSITION_USE = 2;
    private static final int POSITION_OVERDUE = 3;
    private int currPosition = POSITION_NOUSE;
    private String currVar;
    /**
     * List handed to the adapter; it is cleared in place so the adapter keeps the same reference.
     */
    private List<PreferentialChooseBean> preferentialChooseBeanList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preferential_use;
    }

    @Override
    protected void initParams() {
        contextActivity = this;
        contextApp = contextActivity.getApplicationContext();

        setHeaderCenterText("我的优惠券");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferentialUseActivity.this.finish();
            }
        });

        preferentialChooseBeanList.clear();
        preferentialUseRv.setLayoutManager(new LinearLayoutManager(this));
        preferentialUseRv.addItemDecoration(new SpacesItemDecoration(20));
        // Both callbacks are empty, so selecting or deselecting an item has no effect here.
        preferentialChooseAdapter = new PreferentialChooseAdapter(contextApp, preferentialChooseBeanList, new PreferentialChooseAdapter.VoucherItemCallBack() {
            @Override
            public void selectItemFouse(int positon, PreferentialChooseBean bean) {
            }

            @Override
            public void selectItemUnFouse(int positon, PreferentialChooseBean bean) {
            }
        });
        preferentialUseRv.setAdapter(preferentialChooseAdapter);

        // Runs the load once for the default tab at start-up.
        initDate();
    }

    private void initDate() {
        // Empties the shared list before branching on the current tab.
        preferentialChooseBeanList.clear();
        switch (currPosition) {
            case POSITION_NOUSE:

                break;
            case POSITION_USE:

                break;
            case POSITION_OVERDUE:

                break;
            default:
                break;
        }
    }

    /**
     * Handles the three tab rows: each case sets currPosition and makes only that tab's indicator
     * visible, then initDate runs for the new tab.
     */
    @OnClick({R.id.id_rl_preferential_use_nouse, R.id.id_rl_preferential_use_use, R.id.id_rl_preferential_use_overdue})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.id_rl_preferential_use_nouse:
                currPosition = POSITION_NOUSE;
                preferentialUseNouseView.setVisibility(View.VISIBLE);
                preferentialUseUseView.setVisibility(View.GONE);
                preferentialUseOverdueView.setVisibility(View.GONE);
                break;
            case R.id.id_rl_preferential_use_use:
                currPosition = POSITION_USE;
                preferentialUseNouseView.setVisibility(View.GONE);
                preferentialUseUseView.setVisibility(View.VISIBLE);
                preferentialUseOverdueView.setVisibility(View.GONE);
                break;
            case R.id.id_rl_preferential_use_overdue:
                currPosition = POSITION_OVERDUE;
                preferentialUseNouseView.setVisibility(View.GONE);
                preferentialUseUseView.setVisibility(View.GONE);
                preferentialUseOverdueView.setVisibility(View.VISIBLE);
                break;
        }
        // Runs on every tab click, including a click on the tab that is already selected.
        initDate();
    }

    //设置decoration
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Gap in pixels placed below every item, and above the first one.
         */
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            // With space 20, the first item gets 20 px above and below, and the rest get 20 px
            // below only, so the list keeps even 20 px gaps.
            outRect.bottom = space;
            // Add top margin only for the first item to avoid double space between items
            if (parent.getChildPosition(view) == 0) {
                outRect.top = space;
            }
        }
    }

}
