/*
 * Shows the signed-in user's orders in "SHIPPED" status as a paged list, with pull-to-refresh and
 * pull-up load-more. Every fetch first passes through HttpUtil.judgeToken and then getData, which
 * requests the page held in start and merges the result into orderList, the list the adapter
 * draws. The adapter's row callbacks record the tapped order id and position and open a
 * confirmation dialog whose tag names the action. onButtonClicked turns a confirmed
 * "affirm_receive" or "cancle_refund" into a request. initParams must have built mAdapter before a
 * non-empty page arrives.
 */
package com.zenralin.app.ui.mine.order;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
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
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.utils.SystemUtils;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.entities.order.OrderList;
import com.zenralin.app.ui.common.dialog.LoadingDialog;
import com.zenralin.app.ui.mine.order.Refund.OrderListAdapter;
import com.zenralin.app.ui.requestUtils.AffirmReceiveUtil;
import com.zenralin.app.ui.requestUtils.OrderRefundUtil;
import com.zenralin.app.ui.requestUtils.OrderStatusUtil;
import com.zenralin.app.ui.shop.activity.MyAddressId;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.ArrayList;
import java.util.List;

public class WaitingReceiveGoodsFrag extends BaseFragment {

    @BindView(R.id.fragment_rotate_header_with_view_group_frame_all)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.no_data_all)
    public LinearLayout mNoData;
    @BindView(R.id.order_list_all)
    public RecyclerView recycleView;
    private OrderListAdapter mAdapter;

    public LoadingDialog mLoading;
    /**
     * True while the last non-empty page reported current_page below total_page; it gates both the
     * load-more check and onLoadMoreBegin.
     */
    private boolean hasMore = false;
    /**
     * 1-based page number for the next request. It is reset to 1 on resume, on refresh and after
     * receipt is confirmed, raised by load-more, and lowered again when a request fails.
     */
    private int start = 1;
    /**
     * Order id of the row whose dialog is open; onButtonClicked reads it and then clears it to 0.
     */
    private int cacheOrderId;
    /**
     * Adapter position of the tapped row, set by each row callback.
     */
    private int selectPosition;

    //用户实体
    UserInfo currentUser = CurrentUserManager.getCurrentUser();
    //订单列表
    private List<OrderList> orderList = new ArrayList<>();

    /**
     * The type argument is not used; each call returns a new fragment with default state.
     */
    public static WaitingReceiveGoodsFrag newInstance(byte type) {
        WaitingReceiveGoodsFrag mMAFragment = new WaitingReceiveGoodsFrag();
        return mMAFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all;
    }

    @Override
    protected void initParams() {
        // Without a login, the loading dialog, adapter and pull handler are never created.
        if (UserInfo.isLogined()) {
            mLoading = new LoadingDialog(getActivity());
            initList();
            initPtr();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting to page 1 makes every return to this fragment reload the first page and
        // replace the list.
        start = 1;
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                getData();
            }
        });
    }

    private void getData() {
        // Capturing the requested page lets the callback decide clear-or-append by that page, even
        // if start changes before the response arrives.
        final int page = start;
        new OrderStatusUtil(currentUser.getAccess_token(), "SHIPPED", "", start, new OrderStatusUtil.ResponseCallBack() {
            @Override
            public void onNext(ResponseEntity<List<OrderList>> myOrder) {
                // Page 1 replaces the list and any later page is appended.
                if (page == 1) {
                    orderList.clear();
                }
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
                    // For example, current_page 2 of total_page 3 keeps load-more on, while 3 of 3
                    // turns it off.
                    hasMore = myOrder.getCurrent_page() < myOrder.getTotal_page();
                    orderList.addAll(myOrder.getData());
                    mAdapter.initListView(orderList);
                }
                // Ends the header or footer animation for both refresh and load-more.
                completeRefresh();
            }

            @Override
            public void onError(Throwable throwable) {
                // Undoes the load-more increment so the next pull retries the same page; page 1 is
                // never lowered.
                if (start > 1) {
                    start--;
                }
                completeRefresh();
                ExceptionHandle.handleException(throwable);
            }
        });

    }

    private void initList() {
        // Vertical scrolling is turned off on the layout manager, so the list does not take
        // vertical drags itself.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recycleView.setLayoutManager(linearLayoutManager);

        // The adapter receives orderList, and getData later hands the same list back through
        // initListView. Each listener stores the order id and position, then opens a dialog whose
        // tag string is what onButtonClicked matches on.
        mAdapter = new OrderListAdapter(getActivity(), orderList,
                //取消订单回调
                new OrderListAdapter.CancleOrderListener() {
                    @Override
                    public void onClick(int order_id, int position) {
                        cacheOrderId = order_id;
                        selectPosition = position;
                        showAlertDialog("取消订单", "您确定要取消订单？", new String[]{"取消", "确定"}, true, true, "cancle_order");
                    }
                }
                //提醒发货回调
                , new OrderListAdapter.RemindDeliverGoodListener() {
                    @Override
                    public void onClick(int order_id, int position) {
                        // Reminding to ship only records the position; no request is sent.
                        selectPosition = position;
                    }
                }
                //确认收货
                , new OrderListAdapter.AffirmReceiveListener() {
                    @Override
                    public void onClick(int order_id, int position) {
                        cacheOrderId = order_id;
                        selectPosition = position;
                        showAlertDialog("确认收货", "您确认要收货？", new String[]{"取消", "确定"}, true, true, "affirm_receive");
                    }
                },
                //删除订单
                new OrderListAdapter.DeleteOrderListener() {
                    @Override
                    public void onClick(int order_id, int position) {
                        cacheOrderId = order_id;
                        selectPosition = position;
                        showAlertDialog("删除订单", "您确定要删除订单？", new String[]{"取消", "确定"}, true, true, "delete_order");
                    }
                }
                ,
                //取消退款
                new OrderListAdapter.CancleRefundListener() {
                    @Override
                    public void onClick(int order_id, int position) {
                        cacheOrderId = order_id;
                        selectPosition = position;
                        showAlertDialog("取消退款", "您确定要取消退款？", new String[]{"取消", "确定"}, true, true, "cancle_refund");
                    }
                }
        );

        recycleView.setAdapter(mAdapter);
    }

    @Override
    public void onButtonClicked(Dialog dialog, int position, Object tag) {
        super.onButtonClicked(dialog, position, tag);
        // A request is made only for position 1 of the two tags handled here. Any other tag or
        // position goes straight to dismissal.
        if (tag.equals("cancle_refund")) {
            if (position == 1) {
                HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                    @Override
                    public void success() {
                        CancelRefund(cacheOrderId);
                    }
                });
            }

        } else if (tag.equals("affirm_receive")) {
            if (position == 1) {
                HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                    @Override
                    public void success() {
                        AffirmReceiverGoods(cacheOrderId);
                    }
                });
            }
        }
        // The dialog is closed and the cached id cleared for every tag and button.
        dismissDialog();
        cacheOrderId = 0;
    }

    private void initPtr() {
        ptrFrame.setPtrHandler(new PtrHandler2() {

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Load-more is allowed only while another page exists and the library reports the
                // content can be pulled up.
                return hasMore ? PtrDefaultHandler2.checkContentCanBePulledUp(frame, content, footer) : false;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // hasMore is checked again, and with no more pages the gesture is finished at once
                // so the footer does not stay open.
                if (hasMore) {
                    start = start + 1;
                    HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                        @Override
                        public void success() {
                            getData();
                        }
                    });
                } else {
                    completeRefresh();
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler2.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Offline, no request is made: a toast is shown and the header is released.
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
        // refreshComplete runs only during a gesture, so error paths and non-gesture loads can
        // call this freely.
        if (ptrFrame.isRefreshing()) {
            ptrFrame.refreshComplete();
        }
    }

    /*确认收货*/
    public void AffirmReceiverGoods(int id) {
        // The loading dialog is dismissed in both the success and error callbacks.
        mLoading.show();

        RequestParam params = ParamBuilder.buildParam();
        // The order id is sent as a string under "id", while the cancel-refund request uses
        // "order_id".
        params.append("id", id + "");

        new AffirmReceiveUtil(currentUser.getAccess_token(), params.toHashMap(), new AffirmReceiveUtil.AffirmReceiveCallBack() {
            @Override
            public void onNext(ResponseEntity<String> response) {
                mLoading.dismiss();
                // The shared static field is cleared, then set to the matching order from the
                // current list so AffirmReceived can read it. It stays null if the id is not in
                // the list, and if ids repeat, the last match wins.
                MyAddressId.AffirmReceivedData_List = null;
                for (OrderList order : orderList) {
                    if (order.getId() == id) { MyAddressId.AffirmReceivedData_List = order; }
                }
                Intent intent = new Intent(getActivity(), AffirmReceived.class);

                Bundle bundle = new Bundle();
                bundle.putString("from", "receiveGoods");
                intent.putExtras(bundle);

                startActivity(intent);
                // After AffirmReceived is launched, page 1 is reloaded and replaces the list with
                // the server's current SHIPPED orders.
                start = 1;
                HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                    @Override
                    public void success() {
                        getData();
                    }
                });

            }

            @Override
            public void onError(Throwable throwable) {
                mLoading.dismiss();
                ExceptionHandle.handleException(throwable);
            }
        });
    }

    /*取消退款*/
    public boolean CancelRefund(int id) {
        // The loading dialog is dismissed in both callbacks.
        mLoading.show();

        RequestParam params = ParamBuilder.buildParam();
        params.append("order_id", id + "");

        new OrderRefundUtil(currentUser.getAccess_token(), params.toHashMap(), new OrderRefundUtil.RefundCallBack() {
            @Override
            public void onNext(ResponseEntity<String> response) {
                mLoading.dismiss();

                ToastUtil.show(getActivity(), "取消成功");

                for (OrderList order : orderList) {
                    // On success the list is not fetched again; the matching orders get
                    // refund_status "NONE" in place, and notifyDataSetChanged redraws the rows.
                    if (order.getId() == id) { order.setRefund_status("NONE"); }
                }
                mAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Throwable throwable) {
                mLoading.dismiss();
                ExceptionHandle.handleException(throwable);
            }

        });
        // The return value is false in every case: it is returned before the asynchronous request
        // finishes and does not report its outcome.
        return false;
    }
}
