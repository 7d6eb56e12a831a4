/*
 * Runs a commodity keyword search screen: it shows the user's search history, fetches paged
 * results for a typed, tapped or passed-in keyword, and lets the result list be re-sorted by sales
 * or price. Each request is preceded by HttpUtil.judgeToken for a logged-in user or
 * judgeGuestToken otherwise, and TOKEN is assigned inside that callback right before the request
 * runs. Results accumulate in two lists: zongHeDatas keeps server order, while datas is reordered
 * in place by the header taps. The page counter start is shared by typed search, pull-to-refresh
 * and load-more, and 1 means a fresh search that clears both lists.
 */
package com.zenralin.app.ui.shop.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenralin.app.R;
import com.zenralin.app.adapter.shop.ScSearchCommodityAdapter;
import com.zenralin.app.adapter.shop.ScSearchHistoryAdapter;
import com.zenralin.app.application.MyApplication;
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
import com.zenralin.app.entities.shop.CommodityListBean;
import com.zenralin.app.entities.shop.ScSearchHistoryListBean;
import com.zenralin.app.ui.common.dialog.LoadingDialog;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 搜索商品
 *
 */

public class ScSearchCommodity extends BaseActivity {
    private ScSearchCommodityAdapter mAdapter;
    /**
     * Overwritten from the tapped row before each detail launch, so its initial value is not sent.
     */
    private int commodity_id = 1;
    /**
     * Filled from each successful history load; only its size is read, to decide whether a
     * clear-history tap sends a delete request.
     */
    private List<String> keywords = new ArrayList<>();
    @BindView(R.id.sc_search_history_list)
    ListView sc_search_history_list;
    private ScSearchHistoryAdapter historyAdapter;
    @BindView(R.id.sc_search_listview)
    ListView sc_search_listview;
    @BindView(R.id.sc_search_cancel)
    TextView sc_search_cancel;
    @BindView(R.id.sc_search_sousuo_ed)
    EditText sc_search_sousuo_ed;
    @BindView(R.id.sc_search_history_ly)
    RelativeLayout sc_search_history_ly;
    @BindView(R.id.sc_search_no_data_ly)
    LinearLayout sc_search_no_data_ly;
    @BindView(R.id.sc_search_ly_2)
    LinearLayout sc_search_ly_2;
    @BindView(R.id.sc_search_commodity_title_ly)
    LinearLayout sc_search_commodity_title_ly;
    @BindView(R.id.sc_search_jiage)
    RelativeLayout sc_search_jiage;
    @BindView(R.id.sc_search_xiaoliang)
    RelativeLayout sc_search_xiaoliang;
    @BindView(R.id.sc_search_zonghe)
    RelativeLayout sc_search_zonghe;
    @BindView(R.id.search_shang_hei_2)
    ImageView search_shang_hei_2;
    @BindView(R.id.search_xia_hei_2)
    ImageView search_xia_hei_2;

    /**
     * Price sort toggle: 0 means the next price tap sorts descending, 1 means it sorts ascending;
     * the value flips after each tap.
     */
    private int mPriceChoice = 0;
    /**
     * 1-based result page sent to the server; 1 makes getInputKey clear both result lists before
     * loading, larger values append to them.
     */
    private int start = 1;
    /**
     * Set by showResultOfSearch when the screen opens with a category keyword; while true,
     * initParams skips loading history.
     */
    private boolean isComeFromClassify = false;

    /**
     * Read once when the activity object is built; every token check asks it whether the user is
     * logged in.
     */
    UserInfo userInfo = CurrentUserManager.getCurrentUser();
    private String TOKEN;

    private List<ScSearchHistoryListBean> mHistoryDatas = new ArrayList<>();
    /**
     * Results in the order the server returned them; the adapter is built over this list, and the
     * sc_search_zonghe tap restores datas from it.
     */
    private List<CommodityListBean> zongHeDatas = new ArrayList<>();
    /**
     * Holds the same items as zongHeDatas, but is reordered in place by the sales and price sorts.
     */
    private List<CommodityListBean> datas = new ArrayList<>();

    /**
     * Recomputed from current_page and total_page on each non-empty page and read by both
     * load-more callbacks.
     */
    private boolean hasMore;// 判断是否还有更多数据可以加载
    @BindView(R.id.fragment_rotate_header_with_view_group_frame_search)
    PtrClassicFrameLayout ptrFrame;
    private String searchText;
    private LoadingDialog mLoading;

    @Override
    protected int getLayoutId() {
        return R.layout.sc_main_search_3;
    }

    @Override
    protected void initParams() {
        // Created first because the history and search callbacks show and dismiss it.
        mLoading = new LoadingDialog(this);
        sc_search_cancel.setVisibility(View.VISIBLE);
        sc_search_ly_2.setVisibility(View.GONE);
        sc_search_commodity_title_ly.setVisibility(View.GONE);
        // The mall_keyword extra only becomes the hint; a search still needs typed text, since an
        // empty box sends no request.
        if (getIntent().getStringExtra("mall_keyword") != null) {
            sc_search_sousuo_ed.setHint(getIntent().getStringExtra("mall_keyword"));
        }

        // Order matters: the adapter and pull handler must exist before showResultOfSearch can
        // start a search, and showResultOfSearch must set isComeFromClassify before the check
        // below decides whether to load history.
        initListSearchData();
        initPtr();

        showResultOfSearch();

        if (!isComeFromClassify) {
            if (userInfo.isLogined()) {
                HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                    @Override
                    public void success() {
                        TOKEN = userInfo.getAccess_token();
                        getHistory();
                    }
                });
            } else {
                HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
                    @Override
                    public void success() {
                        TOKEN = MyApplication.sDataKeeper.get("guest_token", "");
                        getHistory();
                    }
                });
            }
        }

        //搜索
        sc_search_sousuo_ed.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning true consumes it even
                // when the trimmed text is empty, while other actions return false and fall
                // through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchText = sc_search_sousuo_ed.getText().toString().trim();
                    if (!"".equals(searchText)) {
                        // A new keyword restarts at page one, so getInputKey clears the previous
                        // results before loading.
                        start = 1;
                        sc_search_cancel.setVisibility(View.VISIBLE);
                        sc_search_history_ly.setVisibility(View.GONE);
                        sc_search_ly_2.setVisibility(View.VISIBLE);
                        sc_search_commodity_title_ly.setVisibility(View.VISIBLE);
                        if (userInfo.isLogined()) {
                            HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                                @Override
                                public void success() {
                                    TOKEN = userInfo.getAccess_token();
                                    getInputKey(searchText);
                                }
                            });
                        } else {
                            HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
                                @Override
                                public void success() {
                                    TOKEN = MyApplication.sDataKeeper.get("guest_token", "");
                                    getInputKey(searchText);
                                }
                            });
                        }
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 从分类页带关键字进入时直接显示搜索结果
     */
    private void showResultOfSearch() {
        if (getIntent().getStringExtra("from") != null) {
            // Both conditions are needed: from must equal ScClassify and keyword must be non-null;
            // otherwise the screen opens in history mode.
            if (getIntent().getStringExtra("from").equals("ScClassify") && getIntent().getStringExtra("keyword") != null) {
                isComeFromClassify = true;
                sc_search_sousuo_ed.setText(getIntent().getStringExtra("keyword"));
                // Puts the cursor after the inserted keyword, e.g. a keyword of length 4 leaves
                // the cursor at index 4.
                sc_search_sousuo_ed.setSelection(getIntent().getStringExtra("keyword").length());
                sc_search_cancel.setVisibility(View.VISIBLE);
                sc_search_history_ly.setVisibility(View.GONE);
                sc_search_ly_2.setVisibility(View.VISIBLE);
                sc_search_commodity_title_ly.setVisibility(View.VISIBLE);
                if (userInfo.isLogined()) {
                    HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                        @Override
                        public void success() {
                            TOKEN = userInfo.getAccess_token();
                            // Uses the edit box text, which holds the keyword extra just set;
                            // unlike the typed-search path it is not trimmed.
                            getInputKey(sc_search_sousuo_ed.getText().toString());
                        }
                    });
                } else {
                    HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
                        @Override
                        public void success() {
                            TOKEN = MyApplication.sDataKeeper.get("guest_token", "");
                            getInputKey(sc_search_sousuo_ed.getText().toString());
                        }
                    });
                }
            }
        }
    }

    /**
     * 获取搜索历史记录
     */

    private void getHistory() {
        // Shown before the request and dismissed on both success and failure.
        mLoading.show();
        RetrofitClient.getShoppingApi().getSearchHistory(TOKEN)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<List<ScSearchHistoryListBean>>() {
                    @Override
                    public void onSuccess(ResponseEntity<List<ScSearchHistoryListBean>> response) {
                        mLoading.dismiss();
                        // Replaces the list reference with the server's list; the history adapter
                        // and its item-click handler then read this same list.
                        mHistoryDatas = response.getData();
                        for (int i = 0; i < mHistoryDatas.size(); i++) {
                            keywords.add(mHistoryDatas.get(i).getKeyword());
                        }
                        // The layout stays visible only when at least one keyword came back; an
                        // empty response leaves keywords at size 0 and hides it again.
                        sc_search_history_ly.setVisibility(View.VISIBLE);
                        if (keywords.size() == 0) {
                            sc_search_history_ly.setVisibility(View.GONE);
                        }
                        initListHistory();
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        mLoading.dismiss();
                        ExceptionHandle.handleException(throwable);
                    }
                });
    }

    /**
     * 搜索
     *
     * @param text
     */

    private void getInputKey(String text) {
        // Stored so that refresh and load-more repeat the same keyword.
        searchText = text;
        // A null or empty keyword returns before the loading dialog is shown. Refresh and
        // load-more before any search therefore only close the pull indicator here.
        if (text == null || text.equals("")) {
            completeRefresh();
            return;
        } else {
            mLoading.show();
            // Page 1 clears both lists so a new search or refresh does not append to old results;
            // later pages keep them and add on.
            if (start == 1) {
                datas.clear();
                zongHeDatas.clear();
            }
            RetrofitClient.getShoppingApi()
                    .getCommodityListByKeyword(TOKEN, text, start)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new ResponseObserve<List<CommodityListBean>>() {
                        @Override
                        public void onSuccess(ResponseEntity<List<CommodityListBean>> responseEntity) {
                            mLoading.dismiss();
                            // An empty page shows the no-data layout and hides the list without
                            // updating hasMore or the adapter.
                            if (responseEntity.getData().size() == 0) {
                                sc_search_no_data_ly.setVisibility(View.VISIBLE);
                                sc_search_listview.setVisibility(View.GONE);
                            } else {
                                sc_search_no_data_ly.setVisibility(View.GONE);
                                sc_search_listview.setVisibility(View.VISIBLE);
                                // Example: current page 2 of total 5 gives true, so load-more is
                                // allowed; page 5 of 5 gives false and the footer can no longer be
                                // pulled.
                                hasMore = responseEntity.getCurrent_page() < responseEntity.getTotal_page();
                                // The page goes into both lists and the adapter then shows datas;
                                // an earlier sort of datas is not re-applied, so new items follow
                                // the older ones in server order.
                                datas.addAll(responseEntity.getData());
                                zongHeDatas.addAll(responseEntity.getData());
                                mAdapter.initList(datas);
                            }
                            // Closes the pull indicator whether the request came from a pull or
                            // from a plain search.
                            completeRefresh();
                        }

                        @Override
                        public void onFail(Throwable throwable) {
                            completeRefresh();
                            mLoading.dismiss();
                            // Undoes the load-more increment so the next pull asks for the same
                            // page; e.g. page 3 failing sets start to 2, and the next load-more
                            // requests 3 again.
                            if (start > 1) {
                                start = start - 1;
                            }
                            ExceptionHandle.handleException(throwable);
                        }
                    });
        }
    }

    /**
     * 清除历史记录
     */
    private void deleteSearchHistory() {
        mLoading.show();
        // The request carries only what ParamBuilder.buildParam() puts in the map; no keyword is
        // added here.
        RequestParam params = ParamBuilder.buildParam();
        RetrofitClient.getShoppingApi().deleteSearchHistory(TOKEN,
                params.toHashMap()).compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<String>() {
                    @Override
                    public void onSuccess(ResponseEntity<String> response) {
                        mLoading.dismiss();
                        // Local history is cleared only after the server confirms; on failure the
                        // list stays as it was.
                        keywords.clear();
                        mHistoryDatas.clear();
                        sc_search_history_ly.setVisibility(View.GONE);
                        // historyAdapter exists here because deletion only runs when keywords is
                        // non-empty, which requires a successful getHistory, and that calls
                        // initListHistory.
                        historyAdapter.initList(mHistoryDatas);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        mLoading.dismiss();
                        ExceptionHandle.handleException(throwable);
                    }
                });
    }

    /**
     * 初始化历史记录列表
     */
    private void initListHistory() {


        // Created once; later calls only reload it through initList.
        if (historyAdapter == null) {
            historyAdapter = new ScSearchHistoryAdapter(this, mHistoryDatas);
        }


        historyAdapter.initList(mHistoryDatas);

        sc_search_history_list.setAdapter(historyAdapter);

        // The click reads mHistoryDatas at the tapped position, the same list given to the
        // adapter, and calls getInputKey without a new token check, reusing the TOKEN set before
        // the history load.
        sc_search_history_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                sc_search_cancel.setVisibility(View.VISIBLE);
                sc_search_history_ly.setVisibility(View.GONE);
                sc_search_ly_2.setVisibility(View.VISIBLE);
                sc_search_commodity_title_ly.setVisibility(View.VISIBLE);
                searchText = mHistoryDatas.get(position).getKeyword();
                start = 1;
                getInputKey(searchText);
            }
        });
    }

    /**
     * 初始化搜索商品列表
     */
    private void initListSearchData() {

        if (mAdapter == null) {
            // Built over zongHeDatas, but later initList calls switch its contents to datas or
            // back.
            mAdapter = new ScSearchCommodityAdapter(this, zongHeDatas);
        }
        sc_search_listview.setAdapter(mAdapter);
        sc_search_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                commodity_id = ((CommodityListBean) mAdapter.getItem(position)).getId();// 排序后按显示的列表取
                Intent commodityInt = new Intent();
                commodityInt.setClass(ScSearchCommodity.this, CommodityDetailActivity.class);
                // The detail screen receives the id under the commodity_id extra.
                commodityInt.putExtra("commodity_id", commodity_id);
                startActivity(commodityInt);
            }
        });
    }


    /**
     * The two arrow images share the price header's handler, so tapping any of the three toggles
     * the price order.
     */
    @OnClick({R.id.search_shang_hei_2, R.id.search_xia_hei_2, R.id.sc_search_history_ry_3,
            R.id.sc_search_cancel, R.id.sc_search_zonghe, R.id.sc_search_xiaoliang,
            R.id.sc_search_jiage
    })
    public void OnClick(View v) {
        switch (v.getId()) {

            case R.id.sc_search_cancel:
                finish();
                break;

            case R.id.sc_search_zonghe:
                search_xia_hei_2.setImageResource(R.drawable.search_xia_hei_2);
                search_shang_hei_2.setImageResource(R.drawable.search_shang_hei_2);
                // Shows the unsorted server order again and puts datas back in that order.
                datas.clear();
                datas.addAll(zongHeDatas);
                mAdapter.initList(zongHeDatas);
                break;
            case R.id.sc_search_xiaoliang:
                // Sorts ascending by sale count and leaves mPriceChoice unchanged, so the next
                // price tap continues its alternation; both arrows reset to black.
                sortBySaleCount(datas);
                mAdapter.initList(datas);
                search_xia_hei_2.setImageResource(R.drawable.search_xia_hei_2);
                search_shang_hei_2.setImageResource(R.drawable.search_shang_hei_2);
                break;
            case R.id.search_shang_hei_2:
            case R.id.search_xia_hei_2:
            case R.id.sc_search_jiage:
                // Example: the first tap with mPriceChoice 0 sorts descending, highlights the up
                // arrow and sets 1; the second tap sorts ascending, highlights the down arrow and
                // sets 0.
                if ((mPriceChoice) % 2 == 1) {
                    sortByPrice1(datas);
                    mPriceChoice = 0;
                    search_xia_hei_2.setImageResource(R.drawable.search_xia_hong_2);
                    search_shang_hei_2.setImageResource(R.drawable.search_shang_hei_2);
                } else {
                    sortByPrice2(datas);
                    mPriceChoice = 1;
                    search_xia_hei_2.setImageResource(R.drawable.search_xia_hei_2);
                    search_shang_hei_2.setImageResource(R.drawable.search_shang_hong_2);
                }
                mAdapter.initList(datas);
                break;
            case R.id.sc_search_history_ry_3:
                // With no history loaded the tap does nothing: no token check, dialog or delete
                // request.
                if (keywords.size() > 0) {
                    if (userInfo.isLogined()) {
                        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                            @Override
                            public void success() {
                                TOKEN = userInfo.getAccess_token();
                                deleteSearchHistory();
                            }
                        });
                    } else {
                        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
                            @Override
                            public void success() {
                                TOKEN = MyApplication.sDataKeeper.get("guest_token", "");
                                deleteSearchHistory();
                            }
                        });
                    }
                }
                break;
        }
    }

    /**
     * 按销量排序
     */
    public void sortBySaleCount(List list) {
        // Collections.sort is stable, so items with equal sale counts keep their previous relative
        // order; the comparator returns 1 when o1 sells more, giving ascending order.
        Collections.sort(list, new Comparator() {
            /*
             * 返回负数表示：o1 小于o2，
             * 返回0 表示：o1和o2相等，
             * 返回正数表示：o1大于o2
             */
            public int compare(Object o1, Object o2) {
                int stu1 = Integer.valueOf(((CommodityListBean) o1).getSale_count());
                int stu2 = Integer.valueOf(((CommodityListBean) o2).getSale_count());
                return stu1 > stu2 ? 1 : stu1 == stu2 ? 0 : -1;
            }
        });

    }

    /**
     * 按价格升序排序
     */
    public void sortByPrice1(List list) {
        Collections.sort(list, new Comparator() {
            /*
             * 返回负数表示：o1 小于o2，
             * 返回0 表示：o1和o2相等，
             * 返回正数表示：o1大于o2
             */
            public int compare(Object o1, Object o2) {

                float stu1 = ((CommodityListBean) o1).getPrice();
                float stu2 = ((CommodityListBean) o2).getPrice();
                // Returns 1 when o1 costs more, giving ascending order; e.g. prices 9.9, 5.0, 12.0
                // become 5.0, 9.9, 12.0.
                return stu1 > stu2 ? 1 : stu1 == stu2 ? 0 : -1;

            }
        });
    }


    /**
     * 按价格降序排序
     */
    public void sortByPrice2(List list) {
        Collections.sort(list, new Comparator() {
            public int compare(Object o1, Object o2) {

                float stu1 = ((CommodityListBean) o1).getPrice();
                float stu2 = ((CommodityListBean) o2).getPrice();
                // The test is reversed against sortByPrice1, returning 1 when o1 is cheaper, so
                // the same prices become 12.0, 9.9, 5.0.
                return stu1 < stu2 ? 1 : stu1 == stu2 ? 0 : -1;

            }
        });
    }

    /**
     * 初始化上拉下拉
     */
    private void initPtr() {
        ptrFrame.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // While hasMore is false the load-more pull is blocked outright; otherwise the
                // library's default check decides whether the content can be pulled up.
                return hasMore ? PtrDefaultHandler2.checkContentCanBePulledUp(frame, content, footer) : false;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                if (hasMore) {
                    // The page advances before the request; getInputKey's failure path steps it
                    // back.
                    start = start + 1;
                    if (userInfo.isLogined()) {
                        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                            @Override
                            public void success() {
                                TOKEN = userInfo.getAccess_token();
                                getInputKey(searchText);
                            }
                        });
                    } else {
                        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
                            @Override
                            public void success() {
                                TOKEN = MyApplication.sDataKeeper.get("guest_token", "");
                                getInputKey(searchText);
                            }
                        });
                    }
                } else {
                    // Closes an indicator that started although no further page exists.
                    completeRefresh();
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler2.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Without a connection only a toast appears and the indicator closes; start and
                // the results are left unchanged.
                boolean isNetAvailable = SystemUtils.isNetworkConnected();
                if (isNetAvailable) {
                    // A refresh reloads from page one, so getInputKey clears both lists before the
                    // response arrives.
                    start = 1;
                    if (userInfo.isLogined()) {
                        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                            @Override
                            public void success() {
                                TOKEN = userInfo.getAccess_token();
                                getInputKey(searchText);
                            }
                        });
                    } else {
                        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
                            @Override
                            public void success() {
                                TOKEN = MyApplication.sDataKeeper.get("guest_token", "");
                                getInputKey(searchText);
                            }
                        });
                    }
                } else {
                    ToastUtil.show(ScSearchCommodity.this, "网络未连接");
                    completeRefresh();
                }
            }

        });
    }

    /**
     * Calls refreshComplete only while the frame reports a pull in progress, so calls after
     * ordinary searches change nothing.
     */
    public void completeRefresh() {
        if (ptrFrame.isRefreshing()) {
            ptrFrame.refreshComplete();
        }
    }
}
