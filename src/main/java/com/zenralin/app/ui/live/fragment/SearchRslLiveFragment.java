/*
 * Shows live-room search results for a keyword, falls back to recommended live rooms when nothing
 * matches, and manages a floating video player after the user returns from a room. Queries are
 * gated on visibility: setKeyWord queries at once only when the page is visible, and otherwise
 * setUserVisibleHint queries when the page becomes visible. Tapping a card opens LiveRoomActivity
 * for a result. When that activity returns result code 101 with its pull URL and ids,
 * onActivityResult builds and shows a FloatView that can reopen the room. LiveEvent messages from
 * EventBus toggle the floating video between the register call in initParams and the unregister
 * call in onDestroyView.
 */
package com.zenralin.app.ui.live.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.zenralin.app.LiveConstantName;
import com.zenralin.app.R;
import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.fragment.BaseFragment;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.entities.live.RecommendLiveBean;
import com.zenralin.app.event.LiveEvent;
import com.zenralin.app.netease.ConstantName;
import com.zenralin.app.ui.live.activity.LiveAnchorActivity;
import com.zenralin.app.ui.live.activity.LiveRoomActivity;
import com.zenralin.app.ui.live.adapter.HotFragCardAdapter;
import com.zenralin.app.ui.live.view.FloatView;
import com.zenralin.app.user.CurrentUserManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class SearchRslLiveFragment extends BaseFragment {

    @BindView(R.id.noResult)
    LinearLayout noResult;
    @BindView(R.id.rvResultList)
    RecyclerView rvResultList;

    /**
     * Handed to the adapter at creation; both requests clear and refill this same list in place
     * before notifying the adapter.
     */
    private List<RecommendLiveBean> recommends = new ArrayList<>();
    private String keyWord = "";
    HotFragCardAdapter adapter;
    /**
     * These three fields hold room details saved from the last result of LiveRoomActivity, and
     * they are sent back when the floating view is tapped.
     */
    private String videoUrl;
    private int live_id;
    private int is_live;
    /**
     * Null until onActivityResult builds one. Uses outside its own callbacks check for null first.
     */
    private FloatView floatView;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rsl_live;
    }

    /**
     * When the fragment is hidden only the keyword is stored. Unlike setUserVisibleHint, this path
     * queries even for an empty keyword.
     */
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
        if (getUserVisibleHint()) {
            getLiveRoom(keyWord);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint() && StringUtils.isNotEmpty(keyWord)) {
            getLiveRoom(keyWord);
        }
    }

    @Override
    protected void initParams() {
        // Pairs with the unregister in onDestroyView. EventBus rejects registering the same object
        // twice, so this must not run again before that unregister.
        EventBus.getDefault().register(this);
        adapter = new HotFragCardAdapter(getContext(), recommends, new HotFragCardAdapter.HotFragCallBack() {
            @Override
            public void setOnCallBack(int position, int is_living, int live_id) {
                // Any floating player is hidden before the room opens.
                if (floatView != null) {
                    floatView.hide();
                }
                Intent intent = new Intent(getContext(), LiveRoomActivity.class);
                intent.putExtra(LiveConstantName.IS_LIVING, is_living);
                intent.putExtra(LiveConstantName.LIVE_ID, live_id);
                // Started for a result so the room's reply reaches onActivityResult, which may
                // open the floating player.
                startActivityForResult(intent, LiveConstantName.LIVE_HOME_REQEST_CODE);
            }

            @Override
            public void setOnPortraitCallBack(int position, int anchor_id) {
                Intent intent = new Intent(getContext(), LiveAnchorActivity.class);
                intent.putExtra(LiveConstantName.ANCHOR_ID, anchor_id);
                startActivity(intent);
            }
        });
        rvResultList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvResultList.setAdapter(adapter);
        rvResultList.setNestedScrollingEnabled(false);
    }

    /**
     * name is final so the anonymous callbacks can read it. Callers pass the current keyword.
     */
    private void getLiveRoom(final String name) {
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                mLoading.show();
                RetrofitClient.getLiveApi().getLive(name, CurrentUserManager.getCurrentUser().getAccess_token())
                        .compose(RxSchedulers.<ResponseEntity<List<RecommendLiveBean>>>applySchedulers())
                        .subscribe(new ResponseObserve<List<RecommendLiveBean>>() {
                            @Override
                            public void onSuccess(ResponseEntity<List<RecommendLiveBean>> entityList) {
                                List<RecommendLiveBean> data = entityList.getData();
                                // A null data list and a zero-length one both count as no matching
                                // rooms.
                                if (data != null && data.size() > 0) {
                                    // The dialog is dismissed here only on the non-empty path. On
                                    // the empty path it stays up until getLiveList finishes or
                                    // fails.
                                    if (mLoading.isShowing()){
                                        mLoading.dismiss();
                                    }
                                    noResult.setVisibility(View.GONE);
                                    recommends.clear();
                                    recommends.addAll(data);
                                    adapter.notifyDataSetChanged();
                                }else {
                                    // Earlier rows are cleared on this path, so only rows from the
                                    // recommendation call can appear under the notice.
                                    recommends.clear();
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
                                // A failure leaves the earlier list and the noResult block
                                // unchanged.
                                ExceptionHandle.handleException(t);
                            }
                        });
            }
        });

    }

    /**
     * Recommendations use the guest token rather than the user token. judgeGuestToken runs first,
     * and the request then reads guest_token from sDataKeeper.
     */
    private void getLiveList() {
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                RetrofitClient.getLiveApi().getRecommendLive(MyApplication.sDataKeeper.get("guest_token", ""))
                        .compose(RxSchedulers.<ResponseEntity<List<RecommendLiveBean>>>applySchedulers())
                        .subscribe(new ResponseObserve<List<RecommendLiveBean>>() {
                            @Override
                            public void onSuccess(ResponseEntity<List<RecommendLiveBean>> entityList) {
                                // Dismisses the dialog left open by the empty path of getLiveRoom,
                                // both here and in onFail.
                                if (mLoading.isShowing()){
                                    mLoading.dismiss();
                                }
                                List<RecommendLiveBean> data = entityList.getData();
                                // An empty recommendation keeps the cleared list and the visible
                                // noResult block.
                                if (data != null && data.size() > 0) {
                                    recommends.clear();
                                    recommends.addAll(data);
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
        });
    }

    /**
     * EventBus calls this on the main thread for each posted LiveEvent while the fragment is
     * registered. Status 3 shows the floating video and ConstantName.LIVE_SHUT_UP hides it. Other
     * statuses, or no floatView, change nothing.
     */
    public void onEventMainThread(LiveEvent event) {
        int status = event.getStatus();
        Log.e("onEventMainThread", "carfragment");
        if (status == 3) {
            if (floatView != null) {
                floatView.setVideoViewVisibility(true);
            }
        }
        if (status == ConstantName.LIVE_SHUT_UP) {
            if (floatView != null) {
                floatView.setVideoViewVisibility(false);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any floating player is hidden when the fragment itself is destroyed, which comes after
        // the unregister in onDestroyView.
        if (floatView != null) {
            floatView.hide();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 101 is acted on. Any other code leaves an existing floating view as it
        // is.
        if (resultCode == 101) {
            Bundle bundle = data.getExtras();
            // Each key is copied only if present, so a missing key keeps the value from an earlier
            // result, or null and 0 before any result.
            if (bundle.containsKey(LiveConstantName.LIVE_ROOM_PULL_URL)) {
                videoUrl = bundle.getString(LiveConstantName.LIVE_ROOM_PULL_URL);
            }
            if (bundle.containsKey(LiveConstantName.LIVE_ID)) {
                live_id = bundle.getInt(LiveConstantName.LIVE_ID);
            }
            if (bundle.containsKey(LiveConstantName.IS_LIVING)) {
                is_live = bundle.getInt(LiveConstantName.IS_LIVING);
            }
            // The callbacks read videoUrl, live_id and is_live when tapped, not when the view is
            // built, so they use the values saved just above.
            floatView = new FloatView(getContext(), videoUrl, new FloatView.FloatViewCallBack() {
                @Override
                public void setVideoCallBack() {
                    // Reopens the room with the saved URL and ids, again for a result so the next
                    // return can rebuild the floating player. It then hides this one.
                    Intent intent = new Intent(getContext(), LiveRoomActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString(LiveConstantName.LIVE_ROOM_PULL_URL, videoUrl);
                    bundle.putInt(LiveConstantName.LIVE_ID, live_id);
                    bundle.putInt(LiveConstantName.IS_LIVING, is_live);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, LiveConstantName.LIVE_HOME_REQEST_CODE);
                    floatView.hide();
                }

                @Override
                public void setImageDeleteCallBack() {
                    floatView.hide();
                }
            });
            floatView.show();
        }
    }
}
