/*
 * Lists the current user's orders in pages and lets the user act on them. getData fetches the page
 * number held in start through OrderStatusUtil, adds it to orderList and hands the list to
 * OrderListAdapter. onResume and pull-to-refresh reset start to 1, and pull-up increments it while
 * hasMore is set. The adapter's button listeners store the chosen order id in cacheOrderId and
 * open a confirmation dialog. onButtonClicked later reads that id and sends the matching request
 * after HttpUtil.judgeToken succeeds; replies update orderList in place or, for receipt, pass the
 * order to AffirmReceived through a static MyAddressId field.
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
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.utils.SystemUtils;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.entities.order.OrderList;
import com.zenralin.app.ui.common.dialog.LoadingDialog;
import com.zenralin.app.ui.main.LoginActivity;
import com.zenralin.app.ui.mine.order.Refund.OrderListAdapter;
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

public class AllOrderFragment extends BaseFragment {
    /**
     * Set from each non-empty page's page counters; it gates both the pull-up check and
     * onLoadMoreBegin.
     */
    private boolean hasMore = false;
    /**
     * The 1-based page number of the current request; onError steps it back after a failed later
     * page.
     */
    private int start = 1;
    /**
     * Captured once when the fragment is constructed. The request methods below read the token
     * from this object, while getData asks CurrentUserManager again on every call.
     */
    UserInfo currentUser = CurrentUserManager.getCurrentUser();
    private OrderListAdapter mAdapter;
    private List<OrderList> orderList=new ArrayList<>();
    @BindView(R.id.fragment_rotate_header_with_view_group_frame_all)
    PtrClassicFrameLayout ptrFrame;
    /**
     * Carries the order picked in an adapter listener across the confirmation dialog to
     * onButtonClicked. A later pick made before the dialog is answered replaces it.
     */
    private int cacheOrderId;
    private int selectPosition;
    /**
     * Numbers the getData calls so that only the reply to the newest call is applied. For example,
     * if a refresh issues call 3 while call 2 for page 2 is still pending, the reply or error of
     * call 2 is dropped.
     */
    private int requestSeq;
    public LoadingDialog mLoading;
    @BindView(R.id.no_data_all)
    public LinearLayout mNoData;
    @BindView(R.id.order_list_all)
    public RecyclerView recycleView;

    public static AllOrderFragment newInstance(byte status) {
        AllOrderFragment mMAFragment = new AllOrderFragment();
        return mMAFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all;
    }

    @Override
    protected void initParams() {
        // Without a login, the list and the loading dialog are created by the first getData
        // instead.
        if (currentUser.isLogined()) {
            //加载视图
            mLoading = new LoadingDialog(getActivity());
            initList();
            initPtr();
        }else
        {
            Intent intent =new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        }


    }
    @Override
    public void onResume()
    {
        super.onResume();
        start =1;
        // Each return to the screen reloads from page 1, once the token check succeeds.
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                getData();
            }
        });
    }
    //获取数据
    private void getData() {
        // Builds the list, the pull handler and the dialog here when initParams skipped them for a
        // logged-out user, so a later call still has a working adapter.
        if (mAdapter == null) {
            mLoading = new LoadingDialog(getActivity());
            initList();
            initPtr();
        }
        mLoading.show();
        // seq and page are frozen for the callbacks. page decides whether the reply replaces
        // orderList or extends it, whatever start becomes meanwhile.
        final int seq = ++requestSeq;
        final int page = start;
        String access_token = CurrentUserManager.getCurrentUser().getAccess_token();
        new OrderStatusUtil(access_token, "", "",start, new OrderStatusUtil.ResponseCallBack() {

            @Override
            public void onNext(ResponseEntity<List<OrderList>> r) {
                if (seq != requestSeq) {
                    return;
                }
                mLoading.dismiss();
                if (page == 1) {
                    orderList.clear();
                }
                // An empty page ends paging. The empty view shows only when no orders are loaded.
                if (r.getData().size() <= 0) {
                    hasMore = false;
                    if (orderList.isEmpty()) {
                        recycleView.setVisibility(View.GONE);
                        mNoData.setVisibility(View.VISIBLE);
                    }
                } else {
                    recycleView.setVisibility(View.VISIBLE);
                    mNoData.setVisibility(View.GONE);
                    // For example, current_page 2 of total_page 5 keeps paging on, while 5 of 5
                    // stops it.
                    hasMore = r.getCurrent_page() < r.getTotal_page();
                    orderList.addAll(r.getData());
                    mAdapter.initListView(orderList);
                }
                completeRefresh();
            }

            @Override
            public void onError(Throwable e) {
                if (seq != requestSeq) {
                    return;
                }
                // Undoes the increment from onLoadMoreBegin, so the next pull-up asks for the same
                // page again. Page 1 is never stepped below 1.
                if (start > 1) {
                    start--;
                }
                mLoading.dismiss();
                completeRefresh();
                ExceptionHandle.handleException(e);
            }
        });
    }
    private void initList() {
        // This layout manager reports that it cannot scroll vertically, so the list does not
        // scroll on its own.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        // Five listeners are passed. Four of them only record the order id and position and ask
        // for confirmation, tagging the dialog with a key that onButtonClicked matches. The
        // remind-delivery listener sends its request at once, with no dialog.
        mAdapter = new OrderListAdapter(getActivity(),orderList,
                //取消订单按钮
                new OrderListAdapter.CancleOrderListener() {
            @Override
            public void onClick(int order_id,int position) {
                cacheOrderId=order_id;
                selectPosition=position;
                showAlertDialog("取消订单", "您确定要取消订单？", new String[]{
                        "取消", "确定"
                }, true, true, "cancle_order");
            }
        },
                //提醒发货按钮
                new OrderListAdapter.RemindDeliverGoodListener() {
            @Override
            public void onClick(int order_id,int position) {
                selectPosition=position;
                RemindDeliverGoods(order_id);
            }
        },
                //确认收货按钮
                new OrderListAdapter.AffirmReceiveListener() {
            @Override
            public void onClick(int order_id,int position) {
                cacheOrderId=order_id;
                selectPosition=position;
                showAlertDialog("确认收货", "您确认要收货？", new String[]{
                        "取消", "确定"
                }, true, true, "affirm_receive");
            }
        },
                //删除订单按钮
              new OrderListAdapter.DeleteOrderListener() {
            @Override
            public void onClick(int order_id,int position) {
                cacheOrderId=order_id;
                selectPosition=position;
                showAlertDialog("删除订单", "您确定要删除订单？", new String[]{
                        "取消", "确定"
                }, true, true, "delete_order");
            }
        },
                //取消退款
                new OrderListAdapter.CancleRefundListener() {
            @Override
            public void onClick(int order_id, int position) {
                cacheOrderId=order_id;
                selectPosition=position;
                showAlertDialog("取消退款", "您确定要取消退款？", new String[]{
                        "取消", "确定"
                }, true, true, "cancle_refund");

            }
        });

        recycleView.setAdapter(mAdapter);
    }

    private void initPtr() {
        ptrFrame.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Pull-up is offered only while hasMore is true and the content can be pulled up.
                return hasMore? PtrDefaultHandler2.checkContentCanBePulledUp(frame, content, footer):false;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                if (hasMore)
                {
                    // start advances first so that getData requests the next page.
                    start++;
                    HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                        @Override
                        public void success() {
                            getData();
                        }
                    });
                }
                else
                {
                    // Ends the pull animation when there is nothing more to load.
                    completeRefresh();
                }

            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler2.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Without a network connection, the refresh is ended right away with a toast and
                // no request is sent.
                boolean netWorkConnected = SystemUtils.isNetworkConnected();
                if (netWorkConnected) {
                    start = 1;
                    HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                        @Override
                        public void success() {
                            getData();
                        }
                    });
                }else{
                    ToastUtil.show(getContext(),"网络未连接");
                    completeRefresh();
                }

            }
        });
    }
    /**
     * 完成刷新
     */
    public void completeRefresh() {
        // refreshComplete is called only while ptrFrame reports that it is refreshing. Replies to
        // loads that did not start from a pull, such as those from onResume, leave the frame
        // untouched.
        if (ptrFrame.isRefreshing()) {
            ptrFrame.refreshComplete();
        }
    }
    @Override
    public void onButtonClicked(Dialog dialog, int opposition, Object extra) {
        super.onButtonClicked(dialog, opposition, extra);
        // extra is the tag passed to showAlertDialog in initList. Only opposition 1 triggers a
        // request, and the dialog is dismissed in every case.
        if(extra.equals("cancle_order"))
        {
            //取消订单的时候
            if(opposition == 1){
                HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                    @Override
                    public void success() {
                        CancelOrder(cacheOrderId);
                    }
                });

            }

        }else if(extra.equals("delete_order")){
            //删除订单的时候
            if(opposition == 1){
                HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                    @Override
                    public void success() {
                        DeleteOrder(cacheOrderId);
                    }
                });
            }

        }else if(extra.equals("cancle_refund")){
            //取消退款的时候
            if(opposition == 1){
                HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                    @Override
                    public void success() {
                        CancelRefund(cacheOrderId);
                    }
                });
            }
        }else if(extra.equals("affirm_receive")){
            //确认收货的时候
            if (opposition == 1){
                HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                    @Override
                    public void success() {
                        AffirmReceiverGoods(cacheOrderId);
                    }
                });
            }
        }
        dialog.dismiss();
    }
    /**
     * 取消订单
     */
    public void CancelOrder(int id) {
        mLoading.show();
        RequestParam param = ParamBuilder.buildParam();
        param.append("id",""+id);
        RetrofitClient.getShoppingApi().cancleOrder(currentUser.getAccess_token(), param.toHashMap())
            .compose(RxSchedulers.<ResponseEntity<String>>applySchedulers())
            .subscribe(new ResponseObserve<String>() {
                @Override
                public void onSuccess(ResponseEntity<String> r) {
                    mLoading.dismiss();
                    //把取消的订单修改
                    for (OrderList order : orderList) {
                        if (order.getId() == id) { order.setStatus("BUYER_CANCEL"); }
                    }
                    mAdapter.notifyDataSetChanged();
                    ToastUtil.show(getActivity(),"取消成功");
                }

                @Override
                public void onFail(Throwable e) {
                    mLoading.dismiss();
                    ExceptionHandle.handleException(e);
                }
            });
    }

    /**
     * 确认收货 success跳转到交易成功的页面
     */
    public void AffirmReceiverGoods(int id) {
        mLoading.show();
        RequestParam param = ParamBuilder.buildParam();
        param.append("id",""+id);
        RetrofitClient.getShoppingApi().AffirmReceivedGoods(currentUser.getAccess_token(), param.toHashMap())
            .compose(RxSchedulers.<ResponseEntity<String>>applySchedulers())
            .subscribe(new ResponseObserve<String>() {
                @Override
                public void onSuccess(ResponseEntity<String> r) {
                    mLoading.dismiss();
                    // The static field is cleared first. If the order is no longer in orderList,
                    // AffirmReceived then finds null and leaves its fields empty rather than
                    // showing an older order.
                    MyAddressId.AffirmReceivedData_List = null;
                    for (OrderList order : orderList) {
                        if (order.getId() == id) { MyAddressId.AffirmReceivedData_List = order; }
                    }
                    Intent intent =new Intent(getActivity(), AffirmReceived.class);
                    Bundle bundle = new Bundle();
                    // With "from" set to receiveGoods, AffirmReceived reads its data from
                    // AffirmReceivedData_List.
                    bundle.putString("from","receiveGoods");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

                @Override
                public void onFail(Throwable e) {
                    mLoading.dismiss();
                    ExceptionHandle.handleException(e);
                }
            });
    }

    /**
     * 提醒发货
     */
    public void RemindDeliverGoods(int id) {
        mLoading.show();
        RequestParam param = ParamBuilder.buildParam();
        param.append("id",""+id);
        RetrofitClient.getShoppingApi().RemindDeliverGoods(currentUser.getAccess_token(), param.toHashMap())
            .compose(RxSchedulers.<ResponseEntity<String>>applySchedulers())
            .subscribe(new ResponseObserve<String>() {
                @Override
                public void onSuccess(ResponseEntity<String> r) {
                    mLoading.dismiss();
                    // The reminder changes nothing in orderList; only a toast is shown.
                    ToastUtil.show(getActivity(),"提醒成功");
                }

                @Override
                public void onFail(Throwable e) {
                    mLoading.dismiss();
                    ExceptionHandle.handleException(e);
                }
            });
    }

    /**
     * 取消退款
     */
    public boolean CancelRefund(int id) {
        mLoading.show();
        RequestParam param = ParamBuilder.buildParam();
        // This request names the order with the key order_id, while the other order requests here
        // use id.
        param.append("order_id",""+id);
        RetrofitClient.getShoppingApi().CancleRefund(currentUser.getAccess_token(), param.toHashMap())
            .compose(RxSchedulers.<ResponseEntity<String>>applySchedulers())
            .subscribe(new ResponseObserve<String>() {
                @Override
                public void onSuccess(ResponseEntity<String> r) {
                    mLoading.dismiss();
                    ToastUtil.show(getActivity(),"取消成功");
                    for (OrderList order : orderList) {
                        // Refund status is reset to NONE locally, so the adapter redraws the order
                        // without its refund state.
                        if (order.getId() == id) { order.setRefund_status("NONE"); }
                    }
                    mAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFail(Throwable e) {
                    mLoading.dismiss();
                    ExceptionHandle.handleException(e);
                }
            });
        // Returns false whatever the outcome, because the request finishes asynchronously after
        // this method returns.
        return false;
    }


    /**
     * 删除订单
     */
    public void DeleteOrder(int id) {
        mLoading.show();
        RequestParam param = ParamBuilder.buildParam();
        param.append("id",""+id);
        RetrofitClient.getShoppingApi().DeleteOrder(currentUser.getAccess_token(), param.toHashMap())
            .compose(RxSchedulers.<ResponseEntity<String>>applySchedulers())
            .subscribe(new ResponseObserve<String>() {
                @Override
                public void onSuccess(ResponseEntity<String> r) {
                    mLoading.dismiss();
                    ToastUtil.show(getActivity(),"删除成功");
                    for(int i=0;i<orderList.size();i++)
                    {
                      // Matching uses cacheOrderId, the order picked before the dialog, rather
                      // than the id parameter. When the call comes from onButtonClicked, both hold
                      // the same value.
                      if(cacheOrderId ==orderList.get(i).getId()){orderList.remove(i);}
                    }
                    // When the last order is removed, the empty view replaces the list; otherwise
                    // the adapter is refreshed.
                    if(orderList.size()<=0)
                    {
                        recycleView.setVisibility(View.GONE);
                        mNoData.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        mAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFail(Throwable e) {
                    mLoading.dismiss();
                    ExceptionHandle.handleException(e);

                }
            });
    }
}
