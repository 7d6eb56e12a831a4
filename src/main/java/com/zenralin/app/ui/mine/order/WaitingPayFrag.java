/*
 * Shows the logged-in user's orders in the WAIT_PAYMENT state as a paged list with pull-down
 * refresh and pull-up load-more, and lets the user cancel an order after confirming a dialog.
 * onResume and pull-down refresh set the page counter `start` to 1, while load-more raises it by
 * one. Each then calls getData from the success callback of HttpUtil.judgeToken. getData writes
 * each page into the shared orderList, sets hasMore from the response's page numbers and switches
 * between the list and the empty view. Row buttons store the chosen order id in cacheOrderId
 * before opening a tagged dialog, and onButtonClicked reads it back for the cancel request.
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

public class WaitingPayFrag extends BaseFragment {

    /**
     * Bound by the generated view binding, and given its pull handler in initPtr.
     */
    @BindView(R.id.fragment_rotate_header_with_view_group_frame_all)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.no_data_all)
    public LinearLayout mNoData;
    @BindView(R.id.order_list_all)
    public RecyclerView recycleView;
    private OrderListAdapter mAdapter;
    /**
     * Stays true only while the last page loaded was below the total page count, and it gates
     * every load-more.
     */
    private boolean hasMore = false;
    /**
     * One-based number of the page last requested.
     */
    private int start = 1;
    /**
     * Read once when the fragment object is created, and its access token goes with both the list
     * and the cancel requests.
     */
    UserInfo currentUser = CurrentUserManager.getCurrentUser();
    /**
     * The list the adapter was built with, passed again through initListView after each load. It
     * is cleared and appended to in place.
     */
    private List<OrderList> orderList = new ArrayList<>();
    /**
     * Order id from the last row button pressed, and it is reset to 0 after any dialog button.
     */
    private int cacheOrderId;
    private int selectPosition;
    /**
     * Shown only while a cancel request is running.
     */
    public LoadingDialog mLoading;


    public static WaitingPayFrag newInstance(byte type) {
        WaitingPayFrag mMAFragment = new WaitingPayFrag();
        return mMAFragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all;
    }

    @Override
    protected void initParams() {
        // With no logged-in user, the loading dialog, adapter and pull handler are not created.
        if (UserInfo.isLogined()) {
            mLoading = new LoadingDialog(getActivity());
            initList();
            initPtr();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the screen reloads from the first page, so the reply replaces the list
        // instead of appending to it.
        start = 1;
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                getData();
            }
        });

    }

    /**
     * Loads page `start` of unpaid orders. Page 1 replaces the list once its response arrives;
     * later pages append to it.
     */
    private void getData() {
        // Captures the page at request time, so a later change to `start` cannot alter whether
        // this reply clears the list.
        final int page = start;

        new OrderStatusUtil(currentUser.getAccess_token(), "WAIT_PAYMENT", "", start,
                new OrderStatusUtil.ResponseCallBack() {
                    @Override
                    public void onNext(ResponseEntity<List<OrderList>> myOrder) {
                        if (page == 1)
                            orderList.clear();
                        // An empty page ends paging. The empty view shows only when no orders are
                        // loaded.
                        if (myOrder.getData().size() <= 0) {
                            hasMore = false;
                            if (orderList.isEmpty()) {
                                recycleView.setVisibility(View.GONE);
                                mNoData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            recycleView.setVisibility(View.VISIBLE);
                            mNoData.setVisibility(View.GONE);
                            // For example, current_page 2 of total_page 3 leaves hasMore true,
                            // while 3 of 3 sets it false and stops load-more.
                            hasMore = myOrder.getCurrent_page() < myOrder.getTotal_page();
                            orderList.addAll(myOrder.getData());
                            mAdapter.initListView(orderList);
                        }
                        // Runs on both branches, so the pull indicator closes even when the page
                        // is empty.
                        completeRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load-more steps the page back, so the same page is asked for
                        // again next time.
                        if (start > 1)
                            start--;
                        completeRefresh();
                        ExceptionHandle.handleException(e);
                    }
                });
    }


    private void initList() {
        // Turns off vertical scrolling in the layout manager, so the RecyclerView does not scroll
        // by itself.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        // Takes five row listeners. Four of them store the order id and position and open a
        // confirm dialog tagged with a string, and the remind listener only stores the position.
        mAdapter = new OrderListAdapter(getActivity(), orderList, new OrderListAdapter.CancleOrderListener() {
            @Override
            public void onClick(int order_id, int position) {
                cacheOrderId = order_id;
                selectPosition = position;
                // The second button, index 1, is the confirm one, which onButtonClicked tests with
                // position == 1.
                showAlertDialog("取消订单", "您确定要取消订单？",
                        new String[]{"取消", "确定"}, true, true, "cancle_order");
            }
        }, new OrderListAdapter.RemindDeliverGoodListener() {
            @Override
            public void onClick(int order_id, int position) {
                selectPosition = position;
            }
        }, new OrderListAdapter.AffirmReceiveListener() {
            @Override
            public void onClick(int order_id, int position) {
                cacheOrderId = order_id;
                selectPosition = position;
                showAlertDialog("确认收货", "您确认要收货？",
                        new String[]{"取消", "确定"}, true, true, "affirm_receive");


            }
        }, new OrderListAdapter.DeleteOrderListener() {
            @Override
            public void onClick(int order_id, int position) {
                cacheOrderId = order_id;
                selectPosition = position;
                showAlertDialog("删除订单", "您确定要删除订单？",
                        new String[]{"取消", "确定"}, true, true, "delete_order");

            }
        }, new OrderListAdapter.CancleRefundListener() {
            @Override
            public void onClick(int order_id, int position) {
                cacheOrderId = order_id;
                selectPosition = position;
                showAlertDialog("取消退款", "您确定要取消退款？",
                        new String[]{"取消", "确定"}, true, true, "cancle_refund");

            }
        });
        recycleView.setAdapter(mAdapter);
    }

    @Override
    public void onButtonClicked(Dialog dialog, int position, Object tag) {
        super.onButtonClicked(dialog, position, tag);
        // Acts only on the "cancle_order" tag. Dialogs with the other tags are just dismissed
        // below.
        if (tag.equals("cancle_order")) {
            if (position == 1) {
                HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                    @Override
                    public void success() {
                        CancelOrder(cacheOrderId);

                    }
                });
            }
        }
        // Runs for every button and every tag, including the cancel button.
        dismissDialog();
        // Resets the stored id once the dialog is handled.
        cacheOrderId = 0;
    }


    private void initPtr() {
        ptrFrame.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(final PtrFrameLayout frame, View content, View footer) {
                // Load-more starts only while more pages exist and the content can be pulled up
                // from its bottom edge.
                if (hasMore) {
                    return PtrDefaultHandler2.checkContentCanBePulledUp(frame, content, footer);
                } else return false;
            }

            @Override
            public void onLoadMoreBegin(final PtrFrameLayout frame) {
                if (hasMore) {
                    // Moves to the next page before the request. onError steps it back if the load
                    // fails.
                    start++;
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
            public boolean checkCanDoRefresh(final PtrFrameLayout frame, View content, View header) {
                // Pull-down refresh is allowed whenever the content can be pulled down from its
                // top edge.
                return PtrDefaultHandler2.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {

                // When offline, a toast is shown and the indicator closes, and `start` is left
                // unchanged.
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


    /**
     * Calls refreshComplete only while the frame reports a refresh in progress, so each load path
     * can call this without checking first.
     */
    public void completeRefresh() {
        if (ptrFrame.isRefreshing()) {
            ptrFrame.refreshComplete();
        }
    }

    /**
     * Shows the loading dialog and sends the order id as the "id" parameter with the user's token,
     * with RxSchedulers.applySchedulers setting the threads.
     */
    public void CancelOrder(int id) {
        mLoading.show();
        RequestParam params = ParamBuilder.buildParam();
        params.append("id", "" + id);
        RetrofitClient.getShoppingApi().cancleOrder(currentUser.getAccess_token(), params.toHashMap())
                .compose(RxSchedulers.<String>applySchedulers()).
                subscribe(new ResponseObserve<String>() {
                    @Override
                    public void onSuccess(ResponseEntity<String> response) {
                        mLoading.dismiss();
                        // Removes the cancelled order's row, even if the list was reloaded since
                        // the dialog opened.
                        for (int i = 0; i < orderList.size(); i++) {
                            // Removes only the first row with a matching id. If none matches, the
                            // list is unchanged.
                            if (orderList.get(i).getId() == id) { orderList.remove(i); break; }
                        }
                        // Redraws the whole list, because a row has been taken out of orderList.
                        mAdapter.notifyDataSetChanged();
                        ToastUtil.show(getActivity(), "取消成功");
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Shows the failure's message, then hides the loading dialog.
                        ToastUtil.show(getActivity(), e.getMessage());
                        mLoading.dismiss();
                    }
                });
    }


}
