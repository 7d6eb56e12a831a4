/*
 * Shows a list of group-buy orders for one tab, filtered by the "type" argument. initParams takes
 * the starting list and type from the arguments, sets up the adapter and pull-to-refresh, and
 * shows either the list or the empty view. Each onResume and each pull fetches all orders again
 * after a token check, then refills the same list with the orders that match the type. updateView
 * must run after every change so the empty-state toggle and the adapter stay in step with the
 * list.
 */
package com.zenralin.app.ui.mine.groupbuy;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenralin.app.R;
import com.zenralin.app.common.fragment.BaseFragment;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.entities.mine.groupbuy.GroupBuyListBean;
import com.zenralin.app.user.CurrentUserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * This class:
 * 团购--管理--里面的订单管理的fragment
 */

public class GroupBuyManagerFragment extends BaseFragment {
    @BindView(R.id.group_buy_list_all)
    RecyclerView groupBuyListAll;
    @BindView(R.id.no_data_all)
    LinearLayout noDataAll;
    @BindView(R.id.has_data)
    RelativeLayout hasData;
    @BindView(R.id.srlRefresh)
    SmartRefreshLayout srlRefresh;

    /**
     * Holds the orders handed to the adapter; initParams replaces it with the argument list, after
     * which refreshData clears and refills that same object rather than assigning a new one.
     */
    List<GroupBuyListBean> groupBuyData = new ArrayList<>();

    GroupBuyItemAdapter adapter;
    /**
     * Tab filter: "" keeps every order, while "pay", "use", "comment" and "refund" each keep a
     * subset; any other value matches no case and leaves the list empty after a refresh.
     */
    String type = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_group_buy_manager;
    }

    @Override
    protected void initParams() {
        // The list must be present in the arguments, since the adapter and updateView use it
        // straight away.
        groupBuyData = (List<GroupBuyListBean>) getArguments().getSerializable("data");
        type = getArguments().getString("type");
        adapter = new GroupBuyItemAdapter(getActivity(), groupBuyData);
        groupBuyListAll.setLayoutManager(new LinearLayoutManager(getActivity()));
        groupBuyListAll.setAdapter(adapter);

        // Shows the argument data at once; the network copy replaces it when onResume runs.
        updateView();


        srlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Ends the refresh header after a fixed 2000 ms delay, whenever the request below
                // finishes.
                refreshlayout.finishRefresh(2000);
                refreshData();
            }
        });
        srlRefresh.setEnableHeaderTranslationContent(true);


    }

    /**
     * Chooses between the empty-state layout and the list container by list size, then tells the
     * adapter to redraw.
     */
    private void updateView() {

        if (groupBuyData.size() == 0) {
            noDataAll.setVisibility(View.VISIBLE);
            hasData.setVisibility(View.GONE);
        } else {
            noDataAll.setVisibility(View.GONE);
            hasData.setVisibility(View.VISIBLE);
        }

        adapter.notifyDataSetChanged();
    }

    private void refreshData() {

        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {

                // Every order for the user is fetched and then filtered here on the client; the
                // server call takes only the access token.
                RetrofitClient.getMineApi().getGroupBuyList(CurrentUserManager.getCurrentUser().getAccess_token()).compose(RxSchedulers.applySchedulers())
                        .subscribe(new ResponseObserve<List<GroupBuyListBean>>() {
                            @Override
                            public void onSuccess(ResponseEntity<List<GroupBuyListBean>> response) {
                                // Clearing before the loop makes the result replace earlier data
                                // instead of adding to it; e.g. 5 orders under type "pay", 2 of
                                // them WAIT_PAYMENT, leave 2 items.
                                groupBuyData.clear();

                                for (GroupBuyListBean groupBuyListBean : response.getData()) {
                                    switch (type) {
                                        case "":
                                            groupBuyData.add(groupBuyListBean);
                                            break;

                                        case "pay":
                                            if (groupBuyListBean.getStatus().equals("WAIT_PAYMENT")) {
                                                groupBuyData.add(groupBuyListBean);
                                            }
                                            break;

                                        case "use":
                                            if (groupBuyListBean.getStatus().equals("WAIT_CONSUME")) {
                                                groupBuyData.add(groupBuyListBean);
                                            }
                                            break;

                                        case "comment":
                                            // This tab selects on the is_comment flag being 1, not
                                            // on status.
                                            if (groupBuyListBean.getIs_comment() == 1) {
                                                groupBuyData.add(groupBuyListBean);
                                            }
                                            break;

                                        case "refund":
                                            // Both refund states land in the same tab.
                                            if (groupBuyListBean.getStatus().equals("REFUNDMENT") || groupBuyListBean.getStatus().equals("REFUNDED")) {
                                                groupBuyData.add(groupBuyListBean);
                                            }
                                            break;
                                    }
                                }

                                updateView();
                            }

                            @Override
                            public void onFail(Throwable e) {
                                mLoading.dismiss();
                                ExceptionHandle.handleException(e);
                            }
                        });


            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on every resume replaces whatever list the fragment was showing with fresh
        // server data.
        refreshData();
    }
}
