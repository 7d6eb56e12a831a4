/*
 * Shows series search results for a keyword in a list, and falls back to recommended series when
 * the search finds nothing. A query runs only while the fragment is visible. setKeyWord stores the
 * keyword and queries at once if the page is visible, and setUserVisibleHint queries later, when
 * the page becomes visible with a non-empty keyword. getGoods passes HttpUtil.judgeToken and shows
 * mLoading; on an empty result it clears the list, shows the noResult block and calls getLiveList.
 * Both requests write into the same seriesList that the adapter renders, so each non-empty
 * response replaces the whole list.
 */
package com.zenralin.app.ui.live.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.zenralin.app.R;
import com.zenralin.app.common.fragment.BaseFragment;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.entities.live.LiveSearchSeriesBean;
import com.zenralin.app.ui.live.adapter.RstGoodsAdapter;
import com.zenralin.app.user.CurrentUserManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class SearchRslGoodsFragment extends BaseFragment {

    @BindView(R.id.noResult)
    LinearLayout noResult;
    @BindView(R.id.rl_result)
    RelativeLayout rlResult;
    @BindView(R.id.rvResultList)
    RecyclerView rvResultList;

    /**
     * Handed to the adapter at creation; responses clear and refill this same list object rather
     * than assigning a new one, then notify the adapter.
     */
    private List<LiveSearchSeriesBean> seriesList = new ArrayList<>();
    /**
     * Starts empty, so setUserVisibleHint sends no query until a keyword has been set.
     */
    private String keyWord = "";
    RstGoodsAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rsl_goods;
    }

    /**
     * When the fragment is hidden only the keyword is stored, and the query waits for
     * setUserVisibleHint. Unlike that path, this one queries even for an empty keyword.
     */
    public void setKeyWord(String keyWord){
        this.keyWord = keyWord;
        if (getUserVisibleHint()) {
            getGoods();
        }
    }

    @Override
    protected void initParams() {

        adapter = new RstGoodsAdapter(getContext(),seriesList);
        rvResultList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvResultList.setAdapter(adapter);
        // With nested scrolling off, the list does not run its own nested-scroll handling inside a
        // scrolling parent.
        rvResultList.setNestedScrollingEnabled(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint is read back after super stores it. Becoming visible with keyword "tea"
        // triggers getGoods; becoming hidden, or an empty keyword, does nothing.
        if (getUserVisibleHint() && StringUtils.isNotEmpty(keyWord)) {
            getGoods();
        }
    }

    private void getGoods(){
        // The request is sent only from the success callback, after the token check passes, and it
        // carries the current user's access token with the keyword.
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                mLoading.show();
                RetrofitClient.getLiveApi().getSeries(keyWord, CurrentUserManager.getCurrentUser().getAccess_token())
                        .compose(RxSchedulers.<ResponseEntity<List<LiveSearchSeriesBean>>>applySchedulers())
                        .subscribe(new ResponseObserve<List<LiveSearchSeriesBean>>() {
                            @Override
                            public void onSuccess(ResponseEntity<List<LiveSearchSeriesBean>> entityList) {
                                List<LiveSearchSeriesBean> data = entityList.getData();
                                // A null data list and a zero-length one both count as no results.
                                if (data != null && data.size() > 0) {
                                    // The dialog is dismissed here only on the non-empty path. On
                                    // the empty path it stays up until getLiveList succeeds or
                                    // fails.
                                    if (mLoading.isShowing()){
                                        mLoading.dismiss();
                                    }
                                    noResult.setVisibility(View.GONE);
                                    seriesList.clear();
                                    seriesList.addAll(data);
                                    adapter.notifyDataSetChanged();
                                }else {
                                    // seriesList is cleared on this path, so only recommended
                                    // rows are listed if the recommendation call returns data.
                                    seriesList.clear();
                                    adapter.notifyDataSetChanged();
                                    noResult.setVisibility(View.VISIBLE);
                                    getLiveList();
                                }
                            }

                            @Override
                            public void onFail(Throwable t) {
                                if (mLoading.isShowing()){
                                    mLoading.dismiss();
                                }
                                // A failure changes neither the list nor the noResult block, so
                                // the previous results stay on screen.
                                ExceptionHandle.handleException(t);
                            }
                        });
            }
        });
    }

    /**
     * Requests recommended series with the current user's token. It dismisses the loading dialog
     * that getGoods left open, whatever the outcome.
     */
    private void getLiveList() {
        RetrofitClient.getLiveApi().getRecommendSeries(CurrentUserManager.getCurrentUser().getAccess_token())
                .compose(RxSchedulers.<ResponseEntity<List<LiveSearchSeriesBean>>>applySchedulers())
                .subscribe(new ResponseObserve<List<LiveSearchSeriesBean>>() {
                    @Override
                    public void onSuccess(ResponseEntity<List<LiveSearchSeriesBean>> entityList) {
                        if (mLoading.isShowing()){
                            mLoading.dismiss();
                        }
                        List<LiveSearchSeriesBean> data = entityList.getData();
                        // An empty recommendation leaves the cleared list and the visible noResult
                        // block as they are.
                        if (data != null && data.size() > 0) {
                            seriesList.clear();
                            seriesList.addAll(data);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    @Override
                    public void onFail(Throwable t) {
                        if (mLoading.isShowing()){
                            mLoading.dismiss();
                        }
                        ExceptionHandle.handleException(t);

                    }
                });
    }


}
