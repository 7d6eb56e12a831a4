/*
 * Shows the signed-in user's shopping cart as a paged, pull-to-refresh list and keeps a running
 * total for the items the user selects. getData loads pages into datas, which the inner adapter
 * also holds, and records each item's count in NumListMaps. Row taps, select-all and the plus and
 * minus buttons all change the shared selectListData, TotalPrice and bottom-bar labels directly.
 * The title button switches between checkout mode and an edit mode in which the bottom button
 * deletes and a second button moves items to the collection. Every server change (delete, count
 * update, collect) is sent without waiting for its reply.
 */
package com.zenralin.app.ui.shop.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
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
import com.zenralin.app.common.utils.TypeTransUtil;
import com.zenralin.app.entities.shop.CollectionBean;
import com.zenralin.app.entities.shop.OrderBean;
import com.zenralin.app.ui.common.dialog.LoadingDialog;
import com.zenralin.app.ui.common.widget.NoScrollListView;
import com.zenralin.app.ui.requestUtils.AddIntoCollecUtil;
import com.zenralin.app.ui.requestUtils.CheckCollectStatusUtil;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购物车
 */

public class ScShoppingTrolley extends BaseActivity {

    /**
     * Read once when the activity object is created; every request below uses this object's access
     * token.
     */
    UserInfo userInfo = CurrentUserManager.getCurrentUser();
    @BindView(R.id.fragment_rotate_header_with_view_group_frame_trolley)
    PtrClassicFrameLayout ptrFrame;
    /**
     * Page number requested by getData, starting at 1; pull-up adds one and a failed load takes it
     * back.
     */
    private int start = 1;
    /**
     * True while the last loaded page is below the server's total page count; it gates pull-up
     * loading.
     */
    private boolean hasMore;
    @BindView(R.id.gouwuche_bianji)
    TextView gouwuche_bianji;
    @BindView(R.id.gouwuche_refresh_list)
    NoScrollListView listView;
    @BindView(R.id.sc_trolley_no_data_ly)
    LinearLayout sc_trolley_no_data_ly;
    @BindView(R.id.gouwuche_title)
    TextView gouwuche_title;
    private ScShoppingTrolleyAdapter mAdapter;
    private LoadingDialog mLoading;
    /**
     * Scratch values reused by every row listener and the select-all loop while they scan
     * NumListMaps; they hold no state between calls.
     */
    private int seleID, seleNum;
    private TextView btn_jiahao, btn_jianhao;

    @BindView(R.id.sc_gw_all_select)
    ImageView sc_gw_all_select;
    @BindView(R.id.sc_gw_all_heji)
    RelativeLayout sc_gw_all_heji;
    @BindView(R.id.sc_gw_all_heji_tv2)
    TextView sc_gw_all_heji_tv2;
    @BindView(R.id.sc_gw_all_jiesuan)
    RelativeLayout sc_gw_all_jiesuan;

    @BindView(R.id.sc_gw_all_jiesuan_tv2)
    TextView sc_gw_all_jiesuan_tv2;
    @BindView(R.id.sc_gw_addinto_collection)
    RelativeLayout sc_gw_addinto_collection;
    @BindView(R.id.gouwuche_bottom_view)
    View gouwuche_bottom_view;
    @BindView(R.id.gouwuche_bottom)
    RelativeLayout gouwuche_bottom;

    /**
     * The currently selected items, as the same instances held in datas, so datas.remove and
     * selectListData.remove match them directly.
     */
    private ArrayList<OrderBean> selectListData = new ArrayList<>();
    /**
     * TrolleyId, CommodityId and ListId collect the items gathered by checkIsOrNotCollection's
     * error callback before they are collected and deleted.
     */
    private List<Integer> TrolleyId = new ArrayList<Integer>();
    private List<Integer> CommodityId = new ArrayList<Integer>();
    private List<Integer> ListId = new ArrayList<Integer>();
    /**
     * Cart item id mapped to its current count, filled from each page and changed by the plus and
     * minus buttons; selection totals read counts from here, not from the item.
     */
    private Map<Integer, Integer> NumListMaps = new HashMap<Integer, Integer>();

    /**
     * Formats every money label with exactly two decimals, e.g. 12.5f becomes "12.50".
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Mirrors edit mode so row clicks and select-all keep the bottom button labelled "删除" instead
     * of the checkout count.
     */
    private boolean delete = false;
    private boolean isEditedOrNot = false;
    private boolean isAllSelectedOrNot = false;
    /**
     * Running total of count times unit price over the selected items; AllPrice is copied from it
     * after each change and is what checkout receives.
     */
    private float TotalPrice = 0;
    private float AllPrice = 0;
    private int AllMaxGold = 0;
    /**
     * The single cart list shared with the adapter: the adapter is built with this reference and
     * initList is always handed it back.
     */
    private List<OrderBean> datas = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.sc_gouwuche;
    }


    /**
     * Resets the selection UI, then loads page 1 only for a logged-in user and closes the screen
     * otherwise.
     */
    @Override
    protected void initParams() {
        selectListData.clear();
        isAllSelectedOrNot = false;
        sc_gw_all_select.setImageResource(R.drawable.gouwuche_tuoyuan2);
        sc_gw_all_heji_tv2.setText("￥ 0.00");
        sc_gw_all_jiesuan_tv2.setText("去结算(" + selectListData.size() + ")");
        if (UserInfo.isLogined()) {
            // The dialog and adapter must exist before getData runs, since it shows the dialog and
            // calls mAdapter.initList.
            mLoading = new LoadingDialog(this);
            initList();// 初始化列表
            initPtr(); // 下拉刷新
            // getData runs from the success callback of HttpUtil.judgeToken, so nothing loads
            // unless that callback fires.
            start = 1;
            HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                @Override
                public void success() {
                    getData();
                }
            });
        } else {
            finish();

        }
    }

    /**
     * Reloads the cart when the static MyAddressId.isRefesh flag is set, then clears it so the
     * reload happens once per set.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (MyAddressId.isRefesh) {
            setRefreash();
            MyAddressId.isRefesh = false;
        }
    }

    /**
     * Wires pull-down refresh and pull-up paging; both end with getData or completeRefresh so the
     * indicator always stops.
     */
    private void initPtr() {
        ptrFrame.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // With no further page the footer can never be pulled, so onLoadMoreBegin is
                // normally reached only while hasMore is true.
                return hasMore ? PtrDefaultHandler2.checkContentCanBePulledUp(frame, content, footer) : false;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                if (hasMore) {
                    // Moves to the next page before the request; getData appends because start is
                    // no longer 1, and onFail takes the step back.
                    start++;
                    HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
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
                // Without a network connection the refresh is ended at once with a toast and no
                // state is touched.
                boolean aBoolean = SystemUtils.isNetworkConnected();
                if (aBoolean) {
                    start = 1;
                    HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
                        @Override
                        public void success() {
                            getData();
                        }
                    });
                    // The selection is cleared right away, before the reload answers, because page
                    // 1 replaces every item that was selected.
                    selectListData.clear();
                    TotalPrice = 0;
                    AllPrice = 0;
                    isAllSelectedOrNot = false;
                    sc_gw_all_select.setImageResource(R.drawable.gouwuche_tuoyuan2);
                    sc_gw_all_heji_tv2.setText("￥ 0.00");
                    sc_gw_all_jiesuan_tv2.setText("去结算(" + selectListData.size() + ")");
                } else {
                    ToastUtil.show(ScShoppingTrolley.this, "网络未连接");
                    completeRefresh();
                }
            }
        });
    }

    /**
     * Ends the header or footer animation only if one is running, so it can be called after any
     * load, success or failure.
     */
    public void completeRefresh() {
        if (ptrFrame.isRefreshing()) {
            ptrFrame.refreshComplete();
        }
    }

    /**
     * Loads page start of the cart into datas and redraws; page 1 first empties the list, later
     * pages append.
     */
    public void getData() {
        // Clearing and rebinding here drops old rows before page 1 arrives, so a refresh never
        // shows duplicates.
        if (start == 1) {
            datas.clear();
            mAdapter.initList(datas);
        }
        mLoading.show();
        RetrofitClient.getShoppingApi().getTrolleyData(userInfo.getAccess_token(), start)
                .compose(RxSchedulers.<ResponseEntity<List<OrderBean>>>applySchedulers())
                .subscribe(new ResponseObserve<List<OrderBean>>() {
                    @Override
                    public void onSuccess(ResponseEntity<List<OrderBean>> responseEntity) {
                        mLoading.dismiss();
                        if (responseEntity.getData().size() > 0) {
                            // E.g. current page 1 of total 3 gives hasMore true; page 3 of 3 gives
                            // false. An empty page leaves hasMore and datas as they were.
                            hasMore = responseEntity.getCurrent_page() < responseEntity.getTotal_page();
                            datas.addAll(responseEntity.getData());
                            // 记录每个商品的数量
                            for (int i = 0; i < datas.size(); i++) {
                                // Re-puts the count of every item loaded so far, not just the new
                                // page; the count string goes through TypeTransUtil.StrintToInt.
                                NumListMaps.put(datas.get(i).getId(), TypeTransUtil.StrintToInt(datas.get(i).getNum()));
                            }
                        }
                        // Title shows the item count, e.g. "购物车(4)", or the bare title when the
                        // cart is empty.
                        gouwuche_title.setText(datas.size() > 0 ? "购物车(" + datas.size() + ")" : "购物车");
                        onJudgeGetIntentData();
                        completeRefresh();
                    }
                    @Override
                    public void onFail(Throwable e) {
                        // Rolls back the page step from pull-up so the next pull asks for the same
                        // page again.
                        if (start > 1) {
                            start--;
                        }
                        completeRefresh();
                        mLoading.dismiss();
                        ExceptionHandle.handleException(e);
                    }
                });
    }

    /**
     * Switches between the empty-cart layout and the list plus bottom bar, and rebinds the adapter
     * when there are items.
     */
    private void onJudgeGetIntentData() {
        // 购物车数据
        if (datas.size() == 0) {
            sc_trolley_no_data_ly.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            gouwuche_bottom.setVisibility(View.GONE);
            gouwuche_bottom_view.setVisibility(View.VISIBLE);
            gouwuche_bianji.setVisibility(View.GONE);
        } else {
            sc_trolley_no_data_ly.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            gouwuche_bottom.setVisibility(View.VISIBLE);
            gouwuche_bottom_view.setVisibility(View.GONE);
            gouwuche_bianji.setVisibility(View.VISIBLE);
            mAdapter.initList(datas);
        }
    }

    /**
     * Creates the adapter once over datas and opens the product screen when a row is tapped.
     */
    private void initList() {
        if (mAdapter == null) {
            mAdapter = new ScShoppingTrolleyAdapter(this, datas);
        }
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's goods id string is parsed to an int and passed as the "commodity_id"
                // extra; edit mode disables the list, which stops these taps.
                int commodity_id = TypeTransUtil.StrintToInt(datas.get(position).getGoods_id());
                Intent im = new Intent();
                im.setClass(ScShoppingTrolley.this, CommodityDetailActivity.class);
                im.putExtra("commodity_id", commodity_id);
                startActivity(im);
            }
        });
    }

    // 点击对话框按钮，区分位置是哪个按钮
    @Override
    public void onButtonClicked(Dialog dialog, int position, Object tag) {
        // Only the "addinto_collection" dialog is handled here; position 1 is "确定", the second
        // entry of the button array passed in OnClick.
        super.onButtonClicked(dialog, position, tag);
        if (tag.equals("addinto_collection")) {
            if (position == 1) {
                TrolleyId.clear();
                CommodityId.clear();
                ListId.clear();
                // Starts one collection-status check per selected item; the checks run in parallel
                // and each passes its index in selectListData.
                for (int i = 0; i < selectListData.size(); i++) {
                    checkIsOrNotCollection(selectListData.get(i).getId(), TypeTransUtil.StrintToInt(selectListData.get(i).getGoods_id()), i);
                }
                // The reload runs 2000 ms after "确定", unless the screen has been closed by then.
                // It also clears the whole selection.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            setRefreash();
                        }
                    }
                }, 2000);
            }
        }
        dialog.dismiss();
    }

    /**
     * Clears the selection and totals and reloads page 1 through HttpUtil.judgeToken; used after
     * moving items to the collection and from onResume.
     */
    public void setRefreash() {
        selectListData.clear();
        TotalPrice = 0;
        AllPrice = 0;
        isAllSelectedOrNot = false;
        sc_gw_all_select.setImageResource(R.drawable.gouwuche_tuoyuan2);
        sc_gw_all_heji_tv2.setText("￥ 0.00");
        sc_gw_all_jiesuan_tv2.setText("去结算(" + selectListData.size() + ")");
        start = 1;
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                getData();
            }
        });
    }

    /**
     * Handles the title, select-all, bottom button, collection and back clicks; the title button's
     * text "完成" is what marks edit mode.
     */
    @SuppressLint("ResourceAsColor")
    @OnClick({R.id.gouwuche_bianji, R.id.sc_gw_all_tv, R.id.sc_gw_all_select,
            R.id.sc_gw_all_jiesuan, R.id.sc_gw_addinto_collection, R.id.sc_gouwuche_back_img})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.sc_gouwuche_back_img:
                finish();
                break;
            case R.id.gouwuche_bianji:
                // Text "完成" means edit mode is on, so this tap leaves it: list taps return, the
                // total shows again and the bottom button goes back to checkout.
                if (gouwuche_bianji.getText().equals("完成")) {
                    listView.setEnabled(true);
                    // Both branches flip isEditedOrNot; the adapter redraws rows with plus and
                    // minus enabled only while it is true.
                    isEditedOrNot = !isEditedOrNot ? true : false;
                    mAdapter.isEditOrNot(isEditedOrNot);
                    gouwuche_bianji.setText("编辑");
                    sc_gw_all_heji.setVisibility(View.VISIBLE);
                    sc_gw_all_jiesuan_tv2.setText("去结算(" + selectListData.size() + ")");
                    sc_gw_addinto_collection.setVisibility(View.GONE);
                    delete = false;
                    sc_gw_all_jiesuan.setBackgroundResource(R.drawable.shop_jiesuan_buttn);
                } else {
                    // Entering edit mode disables the list so row taps do not open the product
                    // screen while items are being changed.
                    listView.setEnabled(false);
                    isEditedOrNot = !isEditedOrNot;
                    mAdapter.isEditOrNot(isEditedOrNot);
                    gouwuche_bianji.setText("完成");
                    sc_gw_all_heji.setVisibility(View.GONE);
                    sc_gw_addinto_collection.setVisibility(View.VISIBLE);
                    delete = true;
                    sc_gw_all_jiesuan_tv2.setText("删除");
                    sc_gw_all_jiesuan.setBackgroundResource(R.drawable.shop_delete_buttn);
                }
                break;
            case R.id.sc_gw_all_select:
                // Flips the select-all state and lets the adapter recompute the totals; the icon
                // and flag are then set from whether every item is selected.
                isAllSelectedOrNot = isAllSelectedOrNot ? false : true;
                mAdapter.isAllSelectedOrNot(isAllSelectedOrNot);
                // For an empty cart 0 equals 0, so the icon shows selected and the flag stays
                // true.
                if (selectListData.size() == datas.size()) {
                    sc_gw_all_select.setImageResource(R.drawable.gouwuche_tuoyuan_xuanze_2);
                    isAllSelectedOrNot = true;
                } else {
                    sc_gw_all_select.setImageResource(R.drawable.gouwuche_tuoyuan2);
                    isAllSelectedOrNot = false;
                }
                break;
            case R.id.sc_gw_all_tv:
                isAllSelectedOrNot = isAllSelectedOrNot ? false : true;
                mAdapter.isAllSelectedOrNot(isAllSelectedOrNot);
                if (selectListData.size() == datas.size()) {
                    sc_gw_all_select.setImageResource(R.drawable.gouwuche_tuoyuan_xuanze_2);
                    isAllSelectedOrNot = true;
                } else {
                    sc_gw_all_select.setImageResource(R.drawable.gouwuche_tuoyuan2);
                    isAllSelectedOrNot = false;
                }
                break;
            case R.id.sc_gw_all_jiesuan:
                // In edit mode the bottom button deletes; otherwise it opens checkout. Both do
                // nothing when no item is selected.
                if (gouwuche_bianji.getText().equals("完成")) {
                    if (selectListData.size() > 0) {
                        // Sends one delete request per selected item without waiting for replies;
                        // the local list is changed at once.
                        for (int i = 0; i < selectListData.size(); i++) {
                            deleteSecTrolleyData(selectListData.get(i).getId());
                        }
                        // Removes the same instances from datas, so the rows vanish before the
                        // server answers; the toast is shown regardless of those replies.
                        for (int i1 = 0; i1 < selectListData.size(); i1++) {
                            datas.remove(selectListData.get(i1));
                        }
                        ToastUtil.show(this, "已删除");
                        // Recomputes the title count and, through onJudgeGetIntentData, shows the
                        // empty layout when nothing is left.
                        gouwuche_title.setText(datas.size() > 0 ? "购物车(" + datas.size() + ")" : "购物车");
                        selectListData.clear();
                        TotalPrice = 0;
                        AllMaxGold = 0;
                        sc_gw_all_heji_tv2.setText("￥ 0.00");
                         onJudgeGetIntentData();
                    }
                } else {
                    // Collects the parsed goods ids of the selected items for checkout, in
                    // selection order.
                    ArrayList<Integer> commodity_ids = new ArrayList<>();
                    if (selectListData.size() > 0) {
                        for (int i = 0; i < selectListData.size(); i++) {
                            // Marks each passed item as checked before it is handed to
                            // ScAccountingCenter.
                            selectListData.get(i).isCheck = true;
                            commodity_ids.add(TypeTransUtil.StrintToInt(selectListData.get(i).getGoods_id()));
                        }
                        Intent mJieSuan = new Intent();
                        mJieSuan.setClass(this, ScAccountingCenter.class);
                        mJieSuan.putExtra("source_class", "ScShoppingTrolley");
                        // AllPrice is the float total of the selection; together with "max_gold"
                        // and the ids it is read by ScAccountingCenter.
                        mJieSuan.putExtra("AllPrice", AllPrice);
                        mJieSuan.putExtra("max_gold", AllMaxGold);
                        mJieSuan.putExtra("commodity_ids", commodity_ids);
                        // selectListData goes through the Serializable overload of putExtra, so
                        // every OrderBean in it must be serializable at runtime.
                        mJieSuan.putExtra("trolley_datas", selectListData);
                        startActivity(mJieSuan);
                    }
                }
                break;
            case R.id.sc_gw_addinto_collection:
                // The last argument is the tag that onButtonClicked matches; the move itself
                // happens only after "确定".
                showAlertDialog("提示", "商品移入收藏的同时将被移除购物车", new String[]{"取消", "确定"}, true, true, "addinto_collection");
                break;
        }
    }

    // 判断该商品是否已经加入过收藏
    private void checkIsOrNotCollection(final int trolleyId, final int commodity_id, final int potision) {
        // Queries the collect status of one product; only the error callback acts, onNext does
        // nothing.
        new CheckCollectStatusUtil(userInfo.getAccess_token(), commodity_id, "GOODS", new CheckCollectStatusUtil.CheckCollectCallBack() {
            @Override
            public void onNext(ResponseEntity<CollectionBean> response) {

            }
            @Override
            public void onError(Throwable throwable) {
                // Records the trolley id, product id and selection index, then resets the total
                // and checkout count labels to zero.
                TrolleyId.add(trolleyId);
                CommodityId.add(commodity_id);
                ListId.add(potision);
                isAllSelectedOrNot = false;
                sc_gw_all_heji_tv2.setText("￥ 0.00");
                sc_gw_all_jiesuan_tv2.setText("去结算(" + 0 + ")");
                // Each recorded product is sent to AddIntoCollection and taken out of CommodityId
                // as the loop advances.
                for (int i = 0; i < CommodityId.size(); i++) {
                    AddIntoCollection(CommodityId.get(i));
                    CommodityId.remove(CommodityId.get(i));
                }
                // Each recorded trolley id is sent to deleteSecTrolleyData and taken out of
                // TrolleyId in the same way.
                for (int i = 0; i < TrolleyId.size(); i++) {
                    deleteSecTrolleyData(TrolleyId.get(i));
                    TrolleyId.remove(TrolleyId.get(i));
                }
            }
        });
    }

    // 加入收藏
    private void AddIntoCollection(int id) {
        // Adds one product to the collection as entity_id plus type "GOODS"; both callbacks are
        // empty, so the result is not reported.
        RequestParam params = ParamBuilder.buildParam();
        params.append("entity_id", "" + id);
        params.append("type", "GOODS");
        new AddIntoCollecUtil(userInfo.getAccess_token(), params.toHashMap(), new AddIntoCollecUtil.AddCollectCallBack() {
            @Override
            public void onNext(ResponseEntity<String> response) {

            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }
    // 从购物车删除数据
    private void deleteSecTrolleyData(int id) {
        // Deletes one cart row by its trolley item id, passed as the "id" parameter; success and
        // failure are both ignored.
        RequestParam params = ParamBuilder.buildParam();
        params.append("id", "" + id);
        RetrofitClient.getShoppingApi().deleteDataFromTrolley(userInfo.getAccess_token(), params.toHashMap())
                .compose(RxSchedulers.<ResponseEntity<String>>applySchedulers())
                .subscribe(new ResponseObserve<String>() {
                    @Override
                    public void onSuccess(ResponseEntity<String> response) {
                    }
                    @Override
                    public void onFail(Throwable e) {
                    }
                });
    }
    // 更改商品数量
    private void updateSecCommodityNum(int id, int num) {
        // Sends the new count for one cart row as "num"; the local count is already changed, and
        // the reply is ignored either way.
        RequestParam params = ParamBuilder.buildParam();
        params.append("num", "" + num);
        RetrofitClient.getShoppingApi().updateSecCommodityNum(userInfo.getAccess_token(), id, params.toHashMap())
                .compose(RxSchedulers.<ResponseEntity<String>>applySchedulers())
                .subscribe(new ResponseObserve<String>() {
                    @Override
                    public void onSuccess(ResponseEntity<String> response) {
                    }
                    @Override
                    public void onFail(Throwable e) {
                    }
                });

    }

    /**
     * Binds cart rows and reads and writes the outer activity's selection, totals and bottom-bar
     * views directly.
     */
    class ScShoppingTrolleyAdapter extends BaseAdapter {

        private Context context;
        /**
         * Replaced by the constructor argument, which is the activity's datas list, so both sides
         * see the same items.
         */
        private List<OrderBean> datas = new ArrayList<>();
        private boolean isEditedOrNot = false;
        private boolean isAllSelectedOrNot = false;

        public ScShoppingTrolleyAdapter(Context c, List<OrderBean> datas) {
            this.context = c;
            this.datas = datas;
        }

        /**
         * Swaps in the list and redraws; getData and onJudgeGetIntentData always pass the
         * activity's datas.
         */
        public void initList(List<OrderBean> data) {
            this.datas = data;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are positions; the adapter never relies on stable ids.
            return position;
        }

        /**
         * Binds one row: image, title, remark and formatted price, the selected icon, and the
         * count in edit or read-only form.
         */
        @SuppressLint("ResourceAsColor")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated once and their views cached in a ViewHolder on the view's tag;
            // later calls reuse it.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.sc_shopping_trolley_item, null);
                holder.sc_gw_dingdan_item_select_ly = (RelativeLayout) convertView.findViewById(R.id.sc_gw_dingdan_item_select_ly);
                holder.sc_gw_dingdan_item_select_2 = (ImageView) convertView.findViewById(R.id.sc_gw_dingdan_item_select_2);
                holder.sc_gw_dingdan_item_pic_2 = (ImageView) convertView.findViewById(R.id.sc_gw_dingdan_item_pic_2);
                holder.sc_gw_dingdan_item_name_2 = (TextView) convertView.findViewById(R.id.sc_gw_dingdan_item_name_2);
                holder.sc_gw_dingdan_item_jiage_2 = (TextView) convertView.findViewById(R.id.sc_gw_dingdan_item_jiage_2);
                holder.sc_gw_dingdan_item_miaoshu_2 = (TextView) convertView.findViewById(R.id.sc_gw_dingdan_item_miaoshu_2);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The count label is looked up on every bind and captured as final so the plus and
            // minus listeners of this row update it.
            final TextView btn_jianshu = (TextView) convertView.findViewById(R.id.gouwuche_jianshu_2);//商品数量
            // These activity fields are overwritten with this row's buttons on each bind and the
            // listeners are attached right below.
            btn_jiahao = (TextView) convertView.findViewById(R.id.btn_jiahao);
            btn_jianhao = (TextView) convertView.findViewById(R.id.btn_jianhao);
            Glide.with(context).load(datas.get(position).getThumbnail()).into(holder.sc_gw_dingdan_item_pic_2);
            holder.sc_gw_dingdan_item_name_2.setText(datas.get(position).getTitle() + "");
            holder.sc_gw_dingdan_item_miaoshu_2.setText(datas.get(position).getRemark());
            holder.sc_gw_dingdan_item_jiage_2.setText("￥ " + df.format(TypeTransUtil.StrintToFloat(datas.get(position).getPrice())));

            // A final copy of the holder lets the click listener change this row's selection icon.
            final ViewHolder holder1 = holder;
            holder.sc_gw_dingdan_item_select_ly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finds this item's count in NumListMaps by id; if its id is missing the tap
                    // changes nothing.
                    for (Map.Entry<Integer, Integer> entry : NumListMaps.entrySet()) {
                        seleID = entry.getKey();
                        if (seleID == datas.get(position).getId()) {
                            // Toggles the item and adds or subtracts count times price, e.g. count
                            // 3 at "9.90" moves TotalPrice by 29.70.
                            if (!datas.get(position).isCheck) {
                                datas.get(position).isCheck = true;
                                selectListData.add(datas.get(position));
                                holder1.sc_gw_dingdan_item_select_2.setImageResource(R.drawable.gouwuche_tuoyuan_xuanze_2);
                                TotalPrice = TotalPrice + entry.getValue() * TypeTransUtil.StrintToFloat(datas.get(position).getPrice());
                                sc_gw_all_heji_tv2.setText("￥ " + df.format(TotalPrice));
                                AllPrice = TotalPrice;
                            } else {
                                datas.get(position).isCheck = false;
                                selectListData.remove(datas.get(position));
                                holder1.sc_gw_dingdan_item_select_2.setImageResource(R.drawable.gouwuche_tuoyuan2);
                                TotalPrice = TotalPrice - entry.getValue() * TypeTransUtil.StrintToFloat(datas.get(position).getPrice());
                                sc_gw_all_heji_tv2.setText("￥ " + df.format(TotalPrice));
                                AllPrice = TotalPrice;
                            }
                            // The bottom label reflects edit mode: "删除" while editing, otherwise
                            // the new selection count.
                            if (delete) {
                                sc_gw_all_jiesuan_tv2.setText("删除");
                            } else {
                                sc_gw_all_jiesuan_tv2.setText("去结算(" + selectListData.size() + ")");
                            }
                            // Keeps the select-all icon in step: it shows selected only when every
                            // row in the list is selected.
                            if (selectListData.size() == datas.size()) {
                                sc_gw_all_select.setImageResource(R.drawable.gouwuche_tuoyuan_xuanze_2);
                                isAllSelectedOrNot = true;
                            } else {
                                sc_gw_all_select.setImageResource(R.drawable.gouwuche_tuoyuan2);
                                isAllSelectedOrNot = false;
                            }
                        }
                    }
                }
            });

            // 设置列表item  是否为一定选中的状态
            if (datas.get(position).isCheck) {
                holder.sc_gw_dingdan_item_select_2.setImageResource(R.drawable.gouwuche_tuoyuan_xuanze_2);
            } else {
                holder.sc_gw_dingdan_item_select_2.setImageResource(R.drawable.gouwuche_tuoyuan2);
            }
            // Edit mode shows the raw count string; read-only mode overwrites it below with "x "
            // and the count from NumListMaps.
            btn_jianshu.setText("" + datas.get(position).getNum());
            // Plus and minus are enabled only in edit mode; in read-only mode they get a plain
            // background and are disabled.
            if (isEditedOrNot) {
                btn_jianshu.setBackgroundResource(R.drawable.sc_white);
                btn_jianhao.setBackgroundResource(R.drawable.jian2);
                btn_jianhao.setEnabled(true);
                btn_jiahao.setBackgroundResource(R.drawable.jia2);
                btn_jiahao.setEnabled(true);
            } else {
                btn_jianshu.setBackgroundResource(R.drawable.sc_white);
                for (Map.Entry<Integer, Integer> entry : NumListMaps.entrySet()) {
                    seleID = entry.getKey();
                    if (seleID == datas.get(position).getId()) {
                        btn_jianshu.setText("x " + entry.getValue());
                    }
                }
                btn_jianhao.setBackgroundResource(R.drawable.sc_white);
                btn_jianhao.setEnabled(false);
                btn_jiahao.setBackgroundResource(R.drawable.sc_white);
                btn_jiahao.setEnabled(false);
            }

            // Adds one to this item's count in the map and the item, shows it and sends it to the
            // server.
            btn_jiahao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (Map.Entry<Integer, Integer> entry : NumListMaps.entrySet()) {
                        seleID = entry.getKey();
                        seleNum = entry.getValue();
                        if (seleID == datas.get(position).getId()) {
                            // An increment is refused only once the count is already above 100, so
                            // a count of 100 still steps to 101.
                            if (seleNum > 100) {
                                ToastUtil.show(context, "超出库存");
                            } else {
                                seleNum = seleNum + 1;
                                NumListMaps.put(seleID, seleNum);
                                datas.get(position).setNum("" + seleNum);
                                btn_jianshu.setText(seleNum + "");
                                // The unit price is added to TotalPrice only when this item is
                                // selected, e.g. 2 to 3 at "5.00" adds 5.00.
                                for (int i = 0; i < selectListData.size(); i++) {
                                    if (selectListData.get(i).getId() == datas.get(position).getId()) {
                                        TotalPrice = TotalPrice + TypeTransUtil.StrintToFloat(selectListData.get(i).getPrice());
                                    }
                                }
                                sc_gw_all_heji_tv2.setText("￥ " + df.format(TotalPrice));
                                AllPrice = TotalPrice;
                                // Sends the id and new count at once, one request per tap.
                                updateSecCommodityNum(seleID, seleNum);
                            }
                        }
                    }
                }
            });
            btn_jianhao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (Map.Entry<Integer, Integer> entry : NumListMaps.entrySet()) {
                        seleID = entry.getKey();
                        seleNum = entry.getValue();
                        if (seleID == datas.get(position).getId()) {
                            // Counts below 2 cannot go lower, so the smallest count is 1.
                            if (seleNum <= 1) {
                                ToastUtil.show(context, "不能小于1件");
                            } else {
                                seleNum = seleNum - 1;
                                NumListMaps.put(seleID, seleNum);
                                datas.get(position).setNum("" + seleNum);
                                btn_jianshu.setText(seleNum + "");
                                // Subtracts one unit price from TotalPrice, again only when this
                                // item is selected.
                                for (int i = 0; i < selectListData.size(); i++) {
                                    if (selectListData.get(i).getId() == datas.get(position).getId()) {
                                        TotalPrice = TotalPrice - TypeTransUtil.StrintToFloat(selectListData.get(i).getPrice());
                                    }
                                }
                                sc_gw_all_heji_tv2.setText("￥ " + df.format(TotalPrice));
                                AllPrice = TotalPrice;
                                updateSecCommodityNum(seleID, seleNum);
                            }
                        }
                    }
                }
            });
            return convertView;
        }

        /**
         * Stores edit mode and redraws every row so the plus, minus and count views switch
         * together.
         */
        public void isEditOrNot(Boolean isEdited) {
            isEditedOrNot = isEdited;
            notifyDataSetChanged();
        }


        /**
         * Selects or clears every row, recomputes TotalPrice from scratch and updates the
         * selection, icons and labels.
         */
        public void isAllSelectedOrNot(Boolean isAllSelected) {
            isAllSelectedOrNot = isAllSelected;
            if (isAllSelected) {
                TotalPrice = 0;
                // Sums count times price per item using counts from NumListMaps; an item whose id
                // is missing from the map adds nothing.
                for (int i = 0; i < datas.size(); i++) {
                    datas.get(i).isCheck = true;
                    for (Map.Entry<Integer, Integer> entry : NumListMaps.entrySet()) {
                        seleID = entry.getKey();
                        if (seleID == datas.get(i).getId()) {
                            TotalPrice = TotalPrice + entry.getValue() * TypeTransUtil.StrintToFloat(datas.get(i).getPrice());
                            // The running total is rounded to two decimals after each item, e.g.
                            // 10.004 becomes 10.0, then passed through df and parsed back.
                            TotalPrice = (float) (Math.round(TotalPrice * 100) / 100.0);// 保留两位小数
                            TotalPrice = TypeTransUtil.StrintToFloat(df.format(TotalPrice));
                        }
                    }
                }
                AllPrice = TotalPrice;
                sc_gw_all_select.setImageResource(R.drawable.gouwuche_tuoyuan_xuanze_2);
                // The selection becomes exactly the current list, holding the same instances, so
                // later removes match by identity.
                selectListData.clear();
                selectListData.addAll(datas);
                sc_gw_all_heji_tv2.setText("￥ " + df.format(TotalPrice));
                if (delete) {
                    sc_gw_all_jiesuan_tv2.setText("删除");
                } else {
                    sc_gw_all_jiesuan_tv2.setText("去结算(" + selectListData.size() + ")");
                }
            } else {
                // Clearing sets the total to 0 and unchecks every item; the bottom label still
                // follows edit mode.
                TotalPrice = 0;
                for (int i = 0; i < datas.size(); i++) {
                    datas.get(i).isCheck = false;
                }
                sc_gw_all_select.setImageResource(R.drawable.gouwuche_tuoyuan2);
                selectListData.clear();
                sc_gw_all_heji_tv2.setText("￥ " + df.format(TotalPrice));
                AllPrice = TotalPrice;
                if (delete) {
                    sc_gw_all_jiesuan_tv2.setText("删除");
                } else {
                    sc_gw_all_jiesuan_tv2.setText("去结算(" + selectListData.size() + ")");
                }
            }
            // Redraws all rows so their selected icons match the new isCheck values.
            notifyDataSetChanged();
        }

        /**
         * Caches the row views found at inflation; the count and plus/minus views are not cached
         * and are found on each bind.
         */
        class ViewHolder {
            RelativeLayout sc_gw_dingdan_item_select_ly;
            ImageView sc_gw_dingdan_item_select_2;
            ImageView sc_gw_dingdan_item_pic_2;
            TextView sc_gw_dingdan_item_name_2;
            TextView sc_gw_dingdan_item_miaoshu_2;
            TextView sc_gw_dingdan_item_jiage_2;
        }
    }

}
