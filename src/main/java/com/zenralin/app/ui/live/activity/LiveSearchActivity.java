/*
 * Runs a search over live content. Before a query it shows hot keywords and the user's search
 * history, and after one it shows three result tabs for car models, live rooms and hosts.
 * initParams starts the keyword fetch, sets up both keyword lists, then builds the three result
 * fragments and binds them to the pager and tab strip. A query can come from the keyboard action,
 * a hot keyword or a history entry. Each of these paths hides the history panel, shows the result
 * panel and passes the same keyword to all three fragments. Hot keywords load before history, and
 * deleting entries reloads the history from the server.
 */
package com.zenralin.app.ui.live.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.zenralin.app.R;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.requeatParam.RequestParam;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.entities.live.LiveHotSearchKeyWordBean;
import com.zenralin.app.entities.live.SearchRstBean;
import com.zenralin.app.ui.live.adapter.LiveSearchHistoryAdapter;
import com.zenralin.app.ui.live.adapter.LiveSearchHotKeyWordAdapter;
import com.zenralin.app.ui.live.adapter.LiveSearchViewPagerAdapter;
import com.zenralin.app.ui.live.fragment.SearchRslGoodsFragment;
import com.zenralin.app.ui.live.fragment.SearchRslLiveFragment;
import com.zenralin.app.ui.live.fragment.SearchRslUserFragment;
import com.zenralin.app.user.CurrentUserManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class LiveSearchActivity extends BaseActivity {
    @BindView(R.id.etLiveSearch)
    EditText etLiveSearch;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.liveTab)
    SmartTabLayout liveTab;
    @BindView(R.id.liveViewPager)
    ViewPager liveViewPager;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.ivsearch)
    ImageView ivsearch;
    @BindView(R.id.rl_search_layout)
    RelativeLayout rlSearchLayout;
    @BindView(R.id.rl_result)
    LinearLayout rlResult;
    @BindView(R.id.hot_search_recycler)
    RecyclerView hotSearchRecycler;
    @BindView(R.id.history_search_recycler)
    RecyclerView historySearchRecycler;
    @BindView(R.id.ll_delet_history)
    LinearLayout deletHistory;
    @BindView(R.id.ll_search_history)
    LinearLayout llSearchHistory;

    private FragmentPagerItems pages;
    /**
     * Tab titles, in the same order as fragmentList, so title i labels fragment i.
     */
    List<String> title = new ArrayList<>();
    SearchRstBean result = new SearchRstBean();
    private LiveSearchHotKeyWordAdapter keyWordAdapter;
    private LiveSearchHistoryAdapter historyAdapter;
    /**
     * These lists back the two adapters and are refilled in place with clear and addAll, so the
     * adapters keep their list reference and notifyDataSetChanged shows the new rows.
     */
    private List<LiveHotSearchKeyWordBean> hotWordList = new ArrayList<>();
    private List<LiveHotSearchKeyWordBean> historyWordList = new ArrayList<>();
    private SearchRslGoodsFragment goodsFragment;
    private SearchRslLiveFragment liveFragment;
    private SearchRslUserFragment userFragment;
    private LiveSearchViewPagerAdapter pagerAdapter;
    private List<Fragment> fragmentList = new ArrayList<>();
    private FragmentPagerItemAdapter adapter;//无用，为fragmentAdapter


    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_search;
    }

    @Override
    protected void initParams() {
        // The request callbacks use keyWordAdapter and historyAdapter, which initView creates on
        // the next line.
        getSearChData();
        initView();
        pages = new FragmentPagerItems(this);
        liveViewPager.setOffscreenPageLimit(3);

        title.add("车型");
        title.add("直播间");
        title.add("主播");

        // Each result fragment is created once and kept in a field, so every query path can call
        // setKeyWord on the same instances the pager shows.
        if (null == goodsFragment) {
            goodsFragment = new SearchRslGoodsFragment();
        }

        if (null == liveFragment) {
            liveFragment = new SearchRslLiveFragment();
        }

        if (null == userFragment) {
            userFragment = new SearchRslUserFragment();
        }

        // The order here must match the title order above: goods, live, user.
        fragmentList.add(goodsFragment);
        fragmentList.add(liveFragment);
        fragmentList.add(userFragment);
        pagerAdapter = new LiveSearchViewPagerAdapter(getSupportFragmentManager(), fragmentList, title);
        liveViewPager.setAdapter(pagerAdapter);
        liveTab.setViewPager(liveViewPager);

        etLiveSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only text that is still non-empty after trimming starts a search and returns
                // true to consume the action. Blank input returns false and leaves the action to
                // the editor's default handling.
                if (StringUtils.isNotEmpty(v.getText().toString().trim())) {
                    llSearchHistory.setVisibility(View.GONE);
                    rlResult.setVisibility(View.VISIBLE);
                    goodsFragment.setKeyWord(v.getText().toString().trim());
                    liveFragment.setKeyWord(v.getText().toString().trim());
                    userFragment.setKeyWord(v.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });

    }

    private void initView() {
        // The hot keyword grid has four columns, so eight keywords fill two rows.
        hotSearchRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        keyWordAdapter = new LiveSearchHotKeyWordAdapter(this, hotWordList,
                new LiveSearchHotKeyWordAdapter.HotWordClickListener() {
                    @Override
                    public void setHotWordClickListener(int id, String s) {
                        if (StringUtils.isNotEmpty(s)) {
                            llSearchHistory.setVisibility(View.GONE);
                            rlResult.setVisibility(View.VISIBLE);
                            goodsFragment.setKeyWord(s);
                            liveFragment.setKeyWord(s);
                            userFragment.setKeyWord(s);
                            // Setting the text does not fire the editor action listener, so the
                            // fragments are updated directly above rather than through it.
                            etLiveSearch.setText(s);
                        }
                    }
                });
        hotSearchRecycler.setAdapter(keyWordAdapter);

        historySearchRecycler.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter = new LiveSearchHistoryAdapter(this, historyWordList, new LiveSearchHistoryAdapter.HistoryClickListener() {
            @Override
            public void setHotWordClickListener(int id, String s) {
                if (StringUtils.isNotEmpty(s)) {
                    llSearchHistory.setVisibility(View.GONE);
                    rlResult.setVisibility(View.VISIBLE);
                    goodsFragment.setKeyWord(s);
                    liveFragment.setKeyWord(s);
                    userFragment.setKeyWord(s);
                    etLiveSearch.setText(s);
                }
            }

            @Override
            public void setHistDeleteClickListener(int pos, int id) {
                // Deletes only the tapped entry: its numeric id becomes a one-item ids string, for
                // example id 42 gives "42".
                deleteSearch(id + "");
            }
        });
        historySearchRecycler.setAdapter(historyAdapter);
    }

    @OnClick({R.id.iv_delete})
    public void deleteText() {
        // Only clears the search box; the result panel and the fragments' last keyword stay as
        // they are.
        etLiveSearch.setText("");
    }

    private void getSearChData() {
        // The dialog stays up across both requests: the keyword success path never dismisses it,
        // and getHistory or a failure does.
        mLoading.show();
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                mLoading.show();
                RetrofitClient.getLiveApi().
                        getKeyWord(CurrentUserManager.getCurrentUser().getAccess_token()).
                        compose(RxSchedulers.applySchedulers()).
                        subscribe(new ResponseObserve<List<LiveHotSearchKeyWordBean>>() {
                            @Override
                            public void onSuccess(ResponseEntity<List<LiveHotSearchKeyWordBean>> response) {
                                List<LiveHotSearchKeyWordBean> list = response.getData();
                                // A null or empty keyword list leaves the hot words already shown;
                                // in both cases history is fetched next.
                                if (null != list && list.size() > 0) {
                                    hotWordList.clear();
                                    hotWordList.addAll(list);
                                    keyWordAdapter.notifyDataSetChanged();
                                }
                                // History loads only after the keywords succeed, so if the keyword
                                // request fails the history list is never requested.
                                getHistory();
                            }

                            @Override
                            public void onFail(Throwable e) {
                                if (mLoading.isShowing()) mLoading.dismiss();
                                ExceptionHandle.handleException(e);
                            }
                        });
            }
        });

    }

    private void getHistory() {
        RetrofitClient.getLiveApi().getHistory(CurrentUserManager.getCurrentUser().getAccess_token()).
                compose(RxSchedulers.applySchedulers()).
                subscribe(new ResponseObserve<List<LiveHotSearchKeyWordBean>>() {
                    @Override
                    public void onSuccess(ResponseEntity<List<LiveHotSearchKeyWordBean>> response) {
                        // Closes the loading started by getSearChData or deleteSearch, whether or
                        // not the data changes the list.
                        if (mLoading.isShowing()) mLoading.dismiss();
                        List<LiveHotSearchKeyWordBean> list = response.getData();
                        // A null history response leaves the shown list as it is; an empty one
                        // clears it.
                        if (null != list) {
                            historyWordList.clear();
                            historyWordList.addAll(list);
                            historyAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (mLoading.isShowing()) mLoading.dismiss();
                        ExceptionHandle.handleException(e);
                    }
                });
    }

    @OnClick(R.id.ll_delet_history)
    void deleteSearchHistory() {
        ArrayList<String> idList = new ArrayList<>();
        // Collects the id of every history entry on screen and joins them with commas; entries
        // with ids 3, 7 and 9 give "3,7,9".
        for (int i = 0; i < historyWordList.size(); i++) {
            idList.add(historyWordList.get(i).getId() + "");
        }
        String ids = StringUtils.join(idList.toArray(), ",");
        deleteSearch(ids);
    }


    //按逗号分隔的id删除搜索记录
    private void deleteSearch(final String key) {
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                // The comma-separated ids are sent as a single form field named ids.
                RequestParam param = new RequestParam();
                param.append("ids", key);

                mLoading.show();
                RetrofitClient.getLiveApi().
                        deleteHistory(CurrentUserManager.getCurrentUser().getAccess_token(), param.toHashMap()).
                        compose(RxSchedulers.applySchedulers()).
                        subscribe(new ResponseObserve<String>() {
                            @Override
                            public void onSuccess(ResponseEntity<String> response) {
                                if (mLoading.isShowing()) mLoading.dismiss();
                                ToastUtil.show(LiveSearchActivity.this, "删除成功");
                                // History is fetched again after a delete, so the list shows what
                                // the server still holds instead of being edited locally.
                                getHistory();
                            }

                            @Override
                            public void onFail(Throwable e) {
                                if (mLoading.isShowing()) mLoading.dismiss();
                                ExceptionHandle.handleException(e);
                            }
                        });
            }
        });
    }

    @OnClick(R.id.tvCancel)
    public void onViewClicked() {
        // Cancel closes the screen without keeping the query.
        finish();
    }
}
