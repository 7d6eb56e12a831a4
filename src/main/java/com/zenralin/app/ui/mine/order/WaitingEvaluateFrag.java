/*
 * Lists the user's orders in status "RECEIVED" (the awaiting-review tab), with pull-down refresh
 * and pull-up paging through a PtrClassicFrameLayout. onResume and pull-down reset the page to 1,
 * and pull-up moves to the next page. Each fetch passes HttpUtil.judgeToken first and then goes
 * through OrderStatusUtil. Row buttons from OrderListAdapter save the order id and row position in
 * fields and open a tagged confirmation dialog. onButtonClicked acts only on the cancel-refund
 * tag, and CancelRefund then updates the matching rows locally instead of reloading the list.
 */
package com.zenralin.app.ui.mine.order;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.zenralin.app.R;
import com.zenralin.app.common.fragment.BaseFragment;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.requeatParam.ParamBuilder;
import com.zenralin.app.common.network.requeatParam.RequestParam;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.utils.SystemUtils;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.entities.order.OrderList;
import com.zenralin.app.ui.common.dialog.LoadingDialog;
import com.zenralin.app.ui.mine.order.Refund.OrderListAdapter;
import com.zenralin.app.ui.requestUtils.OrderStatusUtil;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.ArrayList;
import java.util.List;

/**
 * @ Description: 待评价
 */

public class WaitingEvaluateFrag extends BaseFragment {


    @BindView(R.id.fragment_rotate_header_with_view_group_frame_all)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.no_data_all)
    public LinearLayout mNoData;
    @BindView(R.id.order_list_all)
    public RecyclerView recycleView;
    private OrderListAdapter mAdapter;
    public LoadingDialog mLoading;
    private int selectPosition;
    //加载更过列表数据
    private boolean hasMore = false;
    //  页码
    private int start = 1;

    private int cacheOrderId;

    /**
     * Read once, when the fragment instance is created; every request here uses this object's
     * access token.
     */
    UserInfo currentUser = CurrentUserManager.getCurrentUser();

    private int isRefund;

    /**
     * The type argument is not used; every call returns a plain new instance.
     */
    public static WaitingEvaluateFrag newInstance(byte type) {
        WaitingEvaluateFrag mMAFragment = new WaitingEvaluateFrag();
        return mMAFragment;
    }

    // 订单列表数据
    private List<OrderList> orderList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all;
    }

    @Override
    protected void initParams() {
        if (UserInfo.isLogined()) {
            mLoading = new LoadingDialog(getActivity());
            initList();
            initPtr();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starting again at page 1 makes getData clear the list, so a return to the screen
        // replaces the rows instead of appending them.
        start = 1;
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                getData();
            }
        });
    }

    private void getData() {
        // The page number is captured when the request is made, so the callback clears the list
        // only for a page-1 request, even if start changes before the response arrives.
        final int page = start;
        new OrderStatusUtil(currentUser.getAccess_token(), "RECEIVED", "", start, new OrderStatusUtil.ResponseCallBack() {
            @Override
            public void onNext(ResponseEntity<List<OrderList>> myOrder) {
                if (page == 1)
                    orderList.clear();
                // An empty page ends paging. The empty view shows only when no orders are loaded.
                if (myOrder.getData().size() <= 0) {
                    hasMore = false;
                    if (orderList.isEmpty()) {
                        recycleView.setVisibility(View.GONE);
                        mNoData.setVisibility(View.VISIBLE);
                    }
                } else {
                    recycleView.setVisibility(View.VISIBLE);
                    mNoData.setVisibility(View.GONE);
                    //判断是否有下一页
                    hasMore = myOrder.getCurrent_page() < myOrder.getTotal_page();
                    orderList.addAll(myOrder.getData());
                    // The adapter is handed the same list object that later pages append to.
                    mAdapter.initListView(orderList);
                }
                completeRefresh();
            }

            @Override
            public void onError(Throwable throwable) {
                // Undoes the increment from onLoadMoreBegin, so the next pull-up asks for the same
                // page again; start never drops below 1.
                if (start > 1)
                    start--;
                completeRefresh();
                ExceptionHandle.handleException(throwable);
            }
        });
    }

    // 初始化 列表View
    private void initList() {
        // The layout manager reports that it cannot scroll vertically, so the list never scrolls
        // on its own.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()){
        @Override
        public boolean canScrollVertically() {
                     return false;
         }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        // Each listener saves the order id and row position before opening its dialog. The tag
        // string tells onButtonClicked which action was confirmed.
        mAdapter = new OrderListAdapter(getActivity(),
                orderList,
                new OrderListAdapter.CancleOrderListener() {
                    @Override
                    public void onClick(int order_id, int position) {
                        cacheOrderId = order_id;
                        selectPosition = position;
                        showAlertDialog("取消订单",
                                "您确定要取消订单？",
                                new String[]{"取消", "确定"}, true, true, "cancle_order");
                    }
                },
                new OrderListAdapter.RemindDeliverGoodListener() {
                    @Override
                    public void onClick(int order_id, int position) {
                        // Reminding about delivery only records the row; it opens no dialog and
                        // makes no request.
                        selectPosition = position;
                    }
                },
                new OrderListAdapter.AffirmReceiveListener() {
                    @Override
                    public void onClick(int order_id, int position) {
                        cacheOrderId = order_id;
                        selectPosition = position;
                        showAlertDialog("确认收货",
                                "您确认要收货？",
                                new String[]{"取消", "确定"}, true, true, "affirm_receive");
                    }
                }, new OrderListAdapter.DeleteOrderListener() {
            @Override
            public void onClick(int order_id, int position) {
                cacheOrderId = order_id;
                selectPosition = position;
                showAlertDialog("删除订单",
                        "您确定要删除订单？",
                        new String[]{"取消", "确定"}, true, true, "delete_order");
            }

        }, new OrderListAdapter.CancleRefundListener() {
            @Override
            public void onClick(int order_id, int position) {
                cacheOrderId = order_id;
                selectPosition = position;
                showAlertDialog("取消退款",
                        "您确定要取消退款？",
                        new String[]{"取消", "确定"}, true, true, "cancle_refund");
            }

        });
        recycleView.setAdapter(mAdapter);
    }

    @Override
    public void onButtonClicked(Dialog dialog, int position, Object tag) {
        super.onButtonClicked(dialog, position, tag);
        // tag must not be null. The cancel-order, confirm-receipt and delete tags reach only the
        // dismissal below.
        if (tag.equals("cancle_refund")) {
            switch (position) {
                // Position 1 matches the second label, the confirm text, in the button arrays
                // passed to showAlertDialog.
                case 1:
                    HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                        @Override
                        public void success() {
                            CancelRefund(cacheOrderId);
                        }
                    });
                    break;
                default:
                    break;
            }
        }
        dismissDialog();
        cacheOrderId = 0;
    }

    private void initPtr() {
        ptrFrame.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Pull-up is allowed only while another page exists and the content sits at its
                // bottom.
                return hasMore ? PtrDefaultHandler2.checkContentCanBePulledUp(frame, content, footer) : false;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // hasMore is checked again because it may have changed since checkCanDoLoadMore
                // ran.
                if (hasMore) {
                    start++;
                    HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                        @Override
                        public void success() {
                            getData();
                        }
                    });
                } else {
                    // Ends the pull-up animation when there is nothing more to load.
                    completeRefresh();
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler2.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Only refresh checks connectivity; without a network it shows a toast and stops
                // the spinner.
                boolean networkConnected = SystemUtils.isNetworkConnected();
                if (networkConnected) {
                    start = 1;
                    HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                        @Override
                        public void success() {
                            getData();
                        }
                    });
                } else {
                    ToastUtil.show(getContext(), "网络未连接");
                    completeRefresh();
                }
            }
        });
    }

    public void completeRefresh() {
        // refreshComplete runs only while the frame is refreshing, so every response path can call
        // this without checking first.
        if (ptrFrame.isRefreshing()) {
            ptrFrame.refreshComplete();
        }
    }

    /**
     * The result comes back through the observer, so this method always returns false. On success,
     * only the row with this id gets refund status "NONE"; the list is not reloaded.
     */
    public boolean CancelRefund(int id) {
        mLoading.show();
        RequestParam params = ParamBuilder.buildParam();
        // The id goes into the request as a decimal string.
        params.append("order_id", id + "");
        RetrofitClient.getShoppingApi().CancleRefund(currentUser.getAccess_token(), params.toHashMap())
                .compose(RxSchedulers.<String>applySchedulers())
                .subscribe(new ResponseObserve<String>() {
                    @Override
                    public void onSuccess(ResponseEntity<String> response) {
                        mLoading.dismiss();
                        ToastUtil.show(getActivity(), "取消成功");
                        // Every row whose id matches is updated, so duplicate rows all change
                        // together.
                        for (OrderList order : orderList) {
                            if (order.getId() == id) { order.setRefund_status("NONE"); }
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        ToastUtil.show(getActivity(), throwable.getMessage());
                        mLoading.dismiss();
                    }
                });
        return false;
    }
}
