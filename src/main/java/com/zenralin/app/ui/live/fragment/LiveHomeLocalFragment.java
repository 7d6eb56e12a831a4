/*
 * Shows a list of live-room cards with pull-to-refresh and load-more, with views bound through
 * ButterKnife. getData waits for HttpUtil.judgeToken and then requests the reserve list with the
 * current user's access token. It runs on every resume, whenever the fragment is unhidden, and on
 * each refresh. onCreateView keeps the Unbinder so that onDestroyView can release the bindings.
 */
package com.zenralin.app.ui.live.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenralin.app.R;
import com.zenralin.app.common.fragment.BaseFragment;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.entities.live.HotFragCardBean;
import com.zenralin.app.entities.live.RecommendLiveBean;
import com.zenralin.app.entities.mine.reserve.ReserveListBean;
import com.zenralin.app.ui.live.adapter.HotFragCardAdapter;
import com.zenralin.app.user.CurrentUserManager;

import java.util.ArrayList;
import java.util.List;

public class LiveHomeLocalFragment extends BaseFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycleview_live)
    RecyclerView recycleviewLive;
    private HotFragCardAdapter cardAdapter;
    private Unbinder unbinder;
    private List<RecommendLiveBean> recommends = new ArrayList<>();
    private static final String ARG_TIMELINE_TYPE = "ARG_TIMELINE_TYPE";
    private boolean isFirst = true;
    private List<HotFragCardBean.LivesBean> mList = new ArrayList<>();

    /**
     * Stores the timeline type in the fragment's arguments under ARG_TIMELINE_TYPE; arguments
     * survive the fragment being recreated by the system, unlike constructor parameters.
     */
    public static LiveHomeLocalFragment newInstance(int timelineType) {
        Bundle arg = new Bundle();
        arg.putInt(ARG_TIMELINE_TYPE, timelineType);

        LiveHomeLocalFragment fragment = new LiveHomeLocalFragment();
        fragment.setArguments(arg);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(getActivity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_home_local;
    }

    @Override
    protected void initParams() {
        initView();
        setRefreshDataView();
    }

    private void initView() {
        recycleviewLive.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Both card callbacks are empty, so tapping a card or an avatar here starts nothing.
        cardAdapter = new HotFragCardAdapter(getContext(), recommends, new HotFragCardAdapter.HotFragCallBack() {
            @Override
            public void setOnCallBack(int position, int is_living, int live_id) {
            }

            @Override
            public void setOnPortraitCallBack(int position, int anchor_id) {
            }
        });
        recycleviewLive.setAdapter(cardAdapter);
        // With nested scrolling off, the list does not share its scroll deltas with a
        // nested-scrolling parent.
        recycleviewLive.setNestedScrollingEnabled(false);
    }


    private void setRefreshDataView() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // isFirst makes the extra autoRefresh call happen only on the first refresh, then
                // clears itself so later refreshes skip it.
                if (isFirst) {
                    isFirst = false;
                    mRefreshLayout.autoRefresh();
                }
                getData();
                // Schedules the header to close after 2000 ms, regardless of when or whether
                // getData's request answers.
                mRefreshLayout.finishRefresh(2000);
            }
        });

        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more fetches nothing; it only closes the footer after 2000 ms.
                mRefreshLayout.finishLoadmore(2000);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        getData();
        List<HotFragCardBean.LivesBean> livesBeans = new ArrayList<HotFragCardBean.LivesBean>();
        for (int j = 0; j < 16; j++) {
            List<String> iamge = new ArrayList<>();
            for (int i = 0; i < 9; i++) {
                iamge.add("https://ss0.bdstatic.com/94oJfD_bAAcT8t7mm9GUKT-xh_/timg?image&quality=100&size=b4000_4000&sec=1520390259&di=1600f070b64106956a5f75455efafe60&src=http://pic19.nipic.com/20120316/9584591_210543408169_2.jpg");
            }
            HotFragCardBean.LivesBean bean = new HotFragCardBean.LivesBean("https://ss0.bdstatic.com/94oJfD_bAAcT8t7mm9GUKT-xh_/timg?image&quality=100&size=b4000_4000&sec=1520390259&di=1600f070b64106956a5f75455efafe60&src=http://pic19.nipic.com/20120316/9584591_210543408169_2.jpg",
                    "房间" + j, "主播" + j, "https://ss0.bdstatic.com/94oJfD_bAAcT8t7mm9GUKT-xh_/timg?image&quality=100&size=b4000_4000&sec=1520390259&di=1600f070b64106956a5f75455efafe60&src=http://pic19.nipic.com/20120316/9584591_210543408169_2.jpg",
                    j * 100 + "人观看", "90m", new ArrayList<String>());
            bean.setImages(iamge);
            livesBeans.add(bean);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged fires when a fragment transaction shows or hides this fragment, which
        // does not go through onResume, so both paths request data.
        if (!hidden) {
            getData();
        }
    }

    private void getData() {
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                String ty="";
                // Runs only after judgeToken reports success, and reads the access token from
                // CurrentUserManager.getCurrentUser() at that moment.
                RetrofitClient.getMineApi().getReserveList(CurrentUserManager.getCurrentUser().getAccess_token(), ty)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(new ResponseObserve<List<ReserveListBean>>() {
                            @Override
                            public void onSuccess(ResponseEntity<List<ReserveListBean>> response) {

                            }

                            @Override
                            public void onFail(Throwable throwable) {
                            }
                        });
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the root view, and binding it here yields the Unbinder that
        // onDestroyView calls, so onDestroyView relies on this having run first.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
