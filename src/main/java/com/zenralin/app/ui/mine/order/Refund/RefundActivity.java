/*
 * Shows the signed-in user's refund orders in a pull-to-refresh list, loading them page by page
 * from the shopping API, and runs order actions started from each row. Most row actions store the
 * order id in shared fields and open a confirmation dialog with a tag. onButtonClicked matches
 * that tag, checks the token, then calls one of the request methods. Paging state lives in start
 * and hasMore: onResume and pull-down reset start to 1, pull-up advances it, and getData appends
 * each page to orderList, which is passed to the adapter. After a successful action, rows are
 * updated or removed locally instead of reloading the list.
 */
package com.zenralin.app.ui.mine.order.Refund;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.zenralin.app.R;
import com.zenralin.app.common.activity.BaseActivity;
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
import com.zenralin.app.ui.mine.order.AffirmReceived;
import com.zenralin.app.ui.requestUtils.AffirmReceiveUtil;
import com.zenralin.app.ui.requestUtils.DeleteOrderUtil;
import com.zenralin.app.ui.requestUtils.OrderCancleUtil;
import com.zenralin.app.ui.requestUtils.OrderRefundUtil;
import com.zenralin.app.ui.requestUtils.RemindDeliverGoodsUtil;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.ArrayList;
import java.util.List;

public class RefundActivity extends BaseActivity {

    @BindView(R.id.no_data_refund)
    public LinearLayout mNoData;
    @BindView(R.id.fragment_rotate_header_with_view_group_frame_refund)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.order_list_refund)
    public RecyclerView recycleView;
    public LoadingDialog mLoading;
    private OrderListAdapter mAdapter;
    /**
     * Set only by a successful reply that has orders, from its current_page and total_page. Both
     * pull-up methods read it to decide whether another page may be requested.
     */
    private boolean hasMore = false;
    /**
     * One-based page number sent to getRefundOederList. The value 1 also tells getData to clear
     * the list before adding the reply, so the page replaces the rows instead of extending them.
     */
    private int start = 1;
    /**
     * Read once when the activity is constructed. Its access token is sent with the list request
     * and with every order action.
     */
    UserInfo currentUser = CurrentUserManager.getCurrentUser();
    private List<OrderList> orderList = new ArrayList<OrderList>();
    /**
     * Holds the order id between a row tap and the dialog button press. onButtonClicked clears it
     * to 0 after each dispatch.
     */
    private int cacheOrderId;
    private int selectPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund;
    }

    @Override
    protected void initParams() {
        setHeaderCenterText("退款/退货");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The loading dialog, adapter and pull handlers are created only for a logged-in user.
        if (UserInfo.isLogined()) {
            mLoading = new LoadingDialog(RefundActivity.this);
            initList();
            initPtr();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting to page 1 makes each return to this screen reload the list from the start
        // instead of appending to the rows already shown.
        start = 1;
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                getData();
            }
        });
    }

    /**
     * Requests page start and shows the loading dialog until the reply or the error arrives.
     * Clearing and notifying before the request removes old rows at once on a first-page load.
     */
    private void getData() {
        mLoading.show();
        if (start == 1) {
            orderList.clear();
            mAdapter.notifyDataSetChanged();
        }
        RetrofitClient.getShoppingApi().getRefundOederList(currentUser.getAccess_token(), start)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<List<OrderList>>() {
                    @Override
                    public void onSuccess(ResponseEntity<List<OrderList>> myOrder) {
                        mLoading.dismiss();
                        // A reply with no orders hides the list and shows the no-data view, and
                        // hasMore keeps its previous value.
                        if (myOrder.getData().size() <= 0) {
                            recycleView.setVisibility(View.GONE);
                            mNoData.setVisibility(View.VISIBLE);
                        } else {
                            recycleView.setVisibility(View.VISIBLE);
                            mNoData.setVisibility(View.GONE);
                            // For example, current_page 2 of total_page 3 gives true, so pull-up
                            // may fetch page 3. A reply for page 3 of 3 gives false, and later
                            // pull-ups end without a request.
                            hasMore = myOrder.getCurrent_page() < myOrder.getTotal_page();
                            orderList.addAll(myOrder.getData());
                            mAdapter.initListView(orderList);
                        }
                        // Called on both success and failure so the pull indicator never stays
                        // open.
                        completeRefresh();
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        mLoading.dismiss();
                        // Moves back the page that onLoadMoreBegin moved forward, so the next
                        // pull-up asks for the same page again. For example, a failed load of page
                        // 3 leaves start at 2. Page 1 is never lowered below 1.
                        if (start > 1) {
                            start--;
                        }
                        completeRefresh();
                        ExceptionHandle.handleException(throwable);
                    }
                });
    }

    private void initList() {
        // The layout manager reports that it cannot scroll vertically, so the RecyclerView never
        // scrolls by itself.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        // Five listeners are passed to the adapter. Cancel order, confirm receipt, delete and
        // cancel refund open a confirmation dialog whose tag onButtonClicked matches. Remind
        // shipping sends its request at once, without a dialog.
        mAdapter = new OrderListAdapter(this, orderList, new OrderListAdapter.CancleOrderListener() {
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

    @Override
    public void onButtonClicked(Dialog dialog, int position, Object tag) {
        super.onButtonClicked(dialog, position, tag);
        if (tag.equals("cancle_order")) {
            if (position == 1) {
                HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                    @Override
                    public void success() {
                        CancelOrder(cacheOrderId);
                    }
                });
            }
        } else if (tag.equals("delete_order")) {
            if (position == 1) {
                HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                    @Override
                    public void success() {
                        DeleteOrder(cacheOrderId);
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
        dismissDialog();
        cacheOrderId = 0;
    }

    private void initPtr() {
        ptrFrame.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // A pull-up is allowed only while more pages exist and PtrDefaultHandler2 finds
                // the content can be pulled up.
                return hasMore ? PtrDefaultHandler2.checkContentCanBePulledUp(frame, content, footer) : false;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                if (hasMore) {
                    // The page number moves forward before the request is made; a failed request
                    // moves it back.
                    start++;
                    HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                        @Override
                        public void success() {
                            getData();
                        }
                    });
                } else {
                    // With no further page, the gesture is simply ended.
                    completeRefresh();
                }

            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler2.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The network is checked before anything else. When offline, a toast is shown and
                // the refresh is ended, and start keeps its current value.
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
                    ToastUtil.show(RefundActivity.this, "网络未连接");
                    completeRefresh();
                }
            }
        });
    }

    /**
     * refreshComplete is called only while the frame is refreshing, so a load started from
     * onResume ends without touching the frame.
     */
    public void completeRefresh() {
        if (ptrFrame.isRefreshing()) {
            ptrFrame.refreshComplete();
        }
    }

    /**
     * Sends the order id as the "id" parameter. On success, every row with that id gets status
     * BUYER_CANCEL and the adapter redraws, with no reload from the server.
     */
    public void CancelOrder(int id) {
        mLoading.show();
        //封装公用参数
        RequestParam params = ParamBuilder.buildParam();
        params.append("id", id + "");
        new OrderCancleUtil(currentUser.getAccess_token(), params.toHashMap(), new OrderCancleUtil.OrderCancleCallBack() {
            @Override
            public void onNext(ResponseEntity<String> response) {
                mLoading.dismiss();
                for (OrderList order : orderList) {
                    if (order.getId() == id) { order.setStatus("BUYER_CANCEL"); }
                }
                mAdapter.notifyDataSetChanged();
                ToastUtil.show(RefundActivity.this, "取消成功");
            }

            @Override
            public void onError(Throwable e) {
                mLoading.dismiss();
                ExceptionHandle.handleException(e);
            }
        });
    }

    /**
     * On success, opens AffirmReceived with source 0 in its extras. The list is not changed here,
     * and the page-1 reload happens in onResume when this activity is shown again.
     */
    public void AffirmReceiverGoods(int id) {
        mLoading.show();
        //封装公用参数
        RequestParam params = ParamBuilder.buildParam();
        params.append("id", id + "");
        new AffirmReceiveUtil(currentUser.getAccess_token(), params.toHashMap(), new AffirmReceiveUtil.AffirmReceiveCallBack() {
            @Override
            public void onNext(ResponseEntity<String> response) {
                mLoading.dismiss();
                Intent intent = new Intent(RefundActivity.this, AffirmReceived.class);
                Bundle bundle = new Bundle();
                bundle.putInt("source", 0);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onError(Throwable e) {
                mLoading.dismiss();
                ExceptionHandle.handleException(e);
            }
        });
    }

    /**
     * Unlike the other actions, an error here shows the throwable's own message in a toast instead
     * of going through ExceptionHandle.
     */
    public void RemindDeliverGoods(int id) {
        mLoading.show();
        //封装公用参数
        RequestParam params = ParamBuilder.buildParam();
        params.append("id", id + "");
        new RemindDeliverGoodsUtil(currentUser.getAccess_token(), params.toHashMap(), new RemindDeliverGoodsUtil.RemindCallBack() {
            @Override
            public void onNext(ResponseEntity<String> response) {
                mLoading.dismiss();
                ToastUtil.show(RefundActivity.this, "提醒成功");
            }

            @Override
            public void onError(Throwable e) {
                mLoading.dismiss();
                ToastUtil.show(RefundActivity.this, e.getMessage());
            }
        });
    }

    /**
     * The id is sent as "order_id", while the other actions send "id". The boolean is returned as
     * soon as the request is started, not from its outcome.
     */
    public boolean CancelRefund(int id) {
        mLoading.show();
        //封装公用参数
        RequestParam params = ParamBuilder.buildParam();
        params.append("order_id", id + "");
        new OrderRefundUtil(currentUser.getAccess_token(), params.toHashMap(), new OrderRefundUtil.RefundCallBack() {
            @Override
            public void onNext(ResponseEntity<String> response) {
                mLoading.dismiss();
                ToastUtil.show(RefundActivity.this, "取消成功");
                // Removes the order's row by its id, even if the list was reloaded between the tap
                // and the reply.
                for (int i = 0; i < orderList.size(); i++) {
                    if (orderList.get(i).getId() == id) { orderList.remove(i); break; }
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                mLoading.dismiss();
                ExceptionHandle.handleException(e);
            }
        });
        return false;
    }

    /**
     * On success, rows whose id matches the request are removed from orderList.
     */
    public void DeleteOrder(final int id) {
        mLoading.show();
        //封装公用参数
        RequestParam params = ParamBuilder.buildParam();
        params.append("id", id + "");
        new DeleteOrderUtil(currentUser.getAccess_token(), params.toHashMap(), new DeleteOrderUtil.DeleteOrderCallBack() {
            @Override
            public void onNext(ResponseEntity<String> response) {
                mLoading.dismiss();
                ToastUtil.show(RefundActivity.this, "删除成功");
                // cacheOrderId is already reset when the reply arrives, so match the requested id
                for (int i = 0; i < orderList.size(); i++) {
                    if (id == orderList.get(i).getId()) {
                        orderList.remove(i);
                    }
                }
                // When the last row is gone, the list is hidden and the no-data view is shown.
                // Otherwise the adapter is told the data changed.
                if (orderList.size() <= 0) {
                    recycleView.setVisibility(View.GONE);
                    mNoData.setVisibility(View.VISIBLE);
                } else {
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                mLoading.dismiss();
                ExceptionHandle.handleException(e);
            }
        });
    }


}
