/*
 * Shows the signed-in user's orders in the PAYMENT_SUCCESS state as a paged list, with
 * pull-to-refresh, pull-up paging and order actions on each row. Every load passes through
 * HttpUtil.judgeToken before getData runs. getData fetches page start, then either replaces or
 * extends orderList, the list the adapter renders. Most row buttons store the order id and open a
 * confirm dialog tagged by action, and onButtonClicked sends the matching request. Success
 * handlers then patch orderList in place and refresh the adapter rather than reloading.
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
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.utils.SystemUtils;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.entities.order.OrderList;
import com.zenralin.app.ui.common.dialog.LoadingDialog;
import com.zenralin.app.ui.mine.order.Refund.OrderListAdapter;
import com.zenralin.app.ui.requestUtils.OrderCancleUtil;
import com.zenralin.app.ui.requestUtils.OrderRefundUtil;
import com.zenralin.app.ui.requestUtils.OrderStatusUtil;
import com.zenralin.app.ui.requestUtils.RemindDeliverGoodsUtil;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 待发货
 */

public class WaitingSendGoodsFrag extends BaseFragment {

    @BindView(R.id.fragment_rotate_header_with_view_group_frame_all)
    PtrClassicFrameLayout ptrFrame;

    @BindView(R.id.no_data_all)
    public LinearLayout mNoData;

    @BindView(R.id.order_list_all)
    public RecyclerView recycleView;

    private OrderListAdapter mAdapter;

    /**
     * True only while the last non-empty page had current_page below total_page; it gates both the
     * load-more request and the pull-up gesture.
     */
    private boolean hasMore = false;
    /**
     * 1-based page number sent with the next request. It is reset to 1 on resume and refresh,
     * raised on load-more, and rolled back when a load fails.
     */
    private int start = 1;
    UserInfo currentUser = CurrentUserManager.getCurrentUser();

    /**
     * The same list instance the adapter was built with, so in-place edits show after
     * notifyDataSetChanged.
     */
    private List<OrderList> orderList = new ArrayList<>();// 订单集合

    public LoadingDialog mLoading;

    public static WaitingSendGoodsFrag newInstance(byte type) {

        WaitingSendGoodsFrag mMAFragment = new WaitingSendGoodsFrag();
        return mMAFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all;
    }

    @Override
    protected void initParams() {
        // When the user is not logged in, the loading dialog, adapter and pull handler are left
        // unset.
        if (UserInfo.isLogined()) {
            mLoading = new LoadingDialog(getActivity());
            initList();
            initPtr();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each return to the fragment reloads from the first page, which clears what was loaded
        // before.
        start = 1;
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                getData();
            }
        });
    }

    private void getData() {
        // Captures the requested page so the response decides whether to clear by the page it
        // asked for, even if start changes before the reply.
        final int page = start;

        new OrderStatusUtil(currentUser.getAccess_token(), "PAYMENT_SUCCESS", "", start, new OrderStatusUtil.ResponseCallBack() {

            @Override
            public void onNext(ResponseEntity<List<OrderList>> myOrder) {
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
                    // For example, current_page 2 of total_page 3 leaves hasMore true, while 3 of
                    // 3 stops paging.
                    hasMore = myOrder.getCurrent_page() < myOrder.getTotal_page();
                    orderList.addAll(myOrder.getData());
                    mAdapter.initListView(orderList);
                }
                completeRefresh();
            }

            @Override
            public void onError(Throwable throwable) {
                // A failed load-more undoes its increment, for example start 3 back to 2, so the
                // next pull-up asks for page 3 again; a failed refresh keeps 1.
                if (start > 1) {
                    start--;
                }
                completeRefresh();
                ExceptionHandle.handleException(throwable);
            }
        });
    }


    private void initList() {
        // The list's own layout manager refuses vertical scrolling.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        // Each confirm-style listener stores the order id and row position before opening a
        // dialog, and the dialog's tag later picks the action in onButtonClicked. The delivery
        // reminder skips the dialog and sends at once.
        mAdapter = new OrderListAdapter(getActivity(), orderList, new OrderListAdapter.CancleOrderListener() {
            @Override
            public void onClick(int order_id, int position) {
                cacheOrderId = order_id;
                selectPosition = position;
                showAlertDialog("取消订单", "您确定要取消订单？", new String[]{"取消", "确定"}, true, true, "cancle_order");
            }
        }, new OrderListAdapter.RemindDeliverGoodListener() {
            @Override
            public void onClick(int order_id, int position) {
                selectPosition = position;
                RemindDeliverGoods(order_id);

            }
        }, new OrderListAdapter.AffirmReceiveListener() {
            @Override
            public void onClick(int order_id, int position) {
                cacheOrderId = order_id;
                selectPosition = position;
                showAlertDialog("确认收货", "您确认要收货？", new String[]{"取消", "确定"}, true, true, "affirm_receive");
            }
        }, new OrderListAdapter.DeleteOrderListener() {
            @Override
            public void onClick(int order_id, int position) {
                cacheOrderId = order_id;
                selectPosition = position;
                showAlertDialog("删除订单", "您确定要删除订单？", new String[]{"取消", "确定"}, true, true, "delete_order");

            }
        }, new OrderListAdapter.CancleRefundListener() {
            @Override
            public void onClick(int order_id, int position) {
                cacheOrderId = order_id;
                selectPosition = position;
                showAlertDialog("取消退款", "您确定要取消退款？", new String[]{"取消", "确定"}, true, true, "cancle_refund");

            }
        });
        recycleView.setAdapter(mAdapter);
    }

    /**
     * Order id held between opening a confirm dialog and its button press; onButtonClicked sets it
     * back to 0.
     */
    private int cacheOrderId;
    private int selectPosition = 0;

    @Override
    public void onButtonClicked(Dialog dialog, int position, Object tag) {
        super.onButtonClicked(dialog, position, tag);
        if (tag.equals("cancle_order")) {
            // Only position 1, the second entry of the button labels, sends the cancel request.
            if (position == 1) {
                HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                    @Override
                    public void success() {
                        CancelOrder(cacheOrderId);
                    }
                });
            }
        } else if (tag.equals("cancle_refund")) {
            if (position == 1) {
                HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                    @Override
                    public void success() {
                        CancelRefund(cacheOrderId);
                    }
                });
            }

        }
        dismissDialog();
        // 清空缓存
        cacheOrderId = 0;
    }

    private void initPtr() {
        ptrFrame.setPtrHandler(new PtrHandler2() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Without a network the refresh ends at once with a toast, so the header doesn't
                // stay in its refreshing state.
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

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // When there are no more pages, the pull-up is closed right away without a
                // request.
                if (hasMore) {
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
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Pull-up is offered only while hasMore is true and the library reports that the
                // content can be pulled up.
                return hasMore ? PtrDefaultHandler2.checkContentCanBePulledUp(frame, content, footer) : false;
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Whether a pull-down refresh may start is left entirely to the library's check on
                // the content.
                return PtrDefaultHandler2.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    public void completeRefresh() {
        // Only a pull in progress is closed, so loads started from onResume leave the frame alone.
        if (ptrFrame.isRefreshing()) {
            ptrFrame.refreshComplete();
        }
    }

    public void CancelOrder(int id) {

        mLoading.show();
        // Sends the order id under the key "id" with the user's access token; both callbacks
        // dismiss the loading dialog.
        RequestParam params = ParamBuilder.buildParam();
        params.append("id", id + "");
        new OrderCancleUtil(currentUser.getAccess_token(), params.toHashMap(), new OrderCancleUtil.OrderCancleCallBack() {
            @Override
            public void onNext(ResponseEntity<String> response) {
                mLoading.dismiss();
                // On success the order's row is dropped from the local list rather than reloading
                // the page.
                for (int i = 0; i < orderList.size(); i++) {
                    // Removes the first row with this id and stops, so index shifting after the
                    // removal cannot skip or remove twice. For example, ids [5, 8, 9] with id 8
                    // leave [5, 9].
                    if (orderList.get(i).getId() == id) { orderList.remove(i); break; }
                }
                mAdapter.notifyDataSetChanged();
                ToastUtil.show(getActivity(), "取消成功");
            }

            @Override
            public void onError(Throwable throwable) {
                // Shows the throwable's own message instead of routing it through ExceptionHandle
                // as the other requests do.
                ToastUtil.show(getActivity(), throwable.getMessage());
                mLoading.dismiss();
            }
        });
    }

    /**
     * Sends a delivery reminder for the order id. The list is not changed; only a toast confirms
     * success.
     */
    public void RemindDeliverGoods(int id) {
        mLoading.show();
        RequestParam params = ParamBuilder.buildParam();
        params.append("id", id + "");
        new RemindDeliverGoodsUtil(currentUser.getAccess_token(), params.toHashMap(), new RemindDeliverGoodsUtil.RemindCallBack() {
            @Override
            public void onNext(ResponseEntity<String> response) {
                mLoading.dismiss();
                ToastUtil.show(getActivity(), "提醒成功");
            }

            @Override
            public void onError(Throwable throwable) {
                mLoading.dismiss();
                ExceptionHandle.handleException(throwable);
            }
        });
    }

    public boolean CancelRefund(int id) {
        mLoading.show();
        RequestParam params = ParamBuilder.buildParam();
        // This request keys the id as order_id, unlike the cancel and remind requests, which use
        // id.
        params.append("order_id", id + "");
        new OrderRefundUtil(currentUser.getAccess_token(), params.toHashMap(), new OrderRefundUtil.RefundCallBack() {
            @Override
            public void onNext(ResponseEntity<String> response) {
                mLoading.dismiss();
                ToastUtil.show(getActivity(), "取消成功");
                // Every order with this id is marked with refund status NONE in place, then the
                // adapter redraws.
                for (OrderList order : orderList) {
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
        // Returns false at once; the outcome arrives only through the callbacks.
        return false;
    }

}
