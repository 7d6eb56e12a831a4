/*
 * Shows an anchor's profile page: initParams reads the anchor id from the launching intent and
 * calls getData, and setData fills the profile views, the live banner, the notice list and the
 * history list from that one response. Both lists are backed by fields that the adapters hold, so
 * setData refills them in place and then notifies the adapters. Follow and remind actions post to
 * the server and then call getData again, so the screen shows what the server returns. Returning
 * from the live room with result code 101 opens a FloatView that plays the returned stream URL and
 * can reopen the room. onDestroy stops the notice timers, hides the float and unregisters from
 * EventBus, which initParams registered.
 */
package com.zenralin.app.ui.live.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.netease.nim.uikit.api.NimUIKit;
import com.zenralin.app.LiveConstantName;
import com.zenralin.app.R;
import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.requeatParam.RequestParam;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.common.view.CustomScrollView;
import com.zenralin.app.entities.live.AnchorInfoBean;
import com.zenralin.app.event.LiveEvent;
import com.zenralin.app.netease.ConstantName;
import com.zenralin.app.ui.live.adapter.AdvanceAdapter;
import com.zenralin.app.ui.live.view.FloatView;
import com.zenralin.app.ui.requestUtils.AttentionUtil;
import com.zenralin.app.user.CurrentUserManager;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 直播间（主播）
 */

public class LiveAnchorActivity extends BaseActivity implements CustomScrollView.ScrollViewListener {
    @BindView(R.id.civ_portrait)
    CircleImageView civPortrait;
    @BindView(R.id.tv_anchor_name)
    TextView tvAnchorName;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_summary)
    TextView tvSummary;
    @BindView(R.id.tv_watchers)
    TextView tvWatchers;
    @BindView(R.id.tv_see)
    TextView tvSee;
    @BindView(R.id.rlAnchorInfo)
    RelativeLayout rlAnchorInfo;
    @BindView(R.id.rvLiveHistory)
    RecyclerView rvLiveHistory;


    private LiveHistoryAdapter adapter;
    /**
     * Backing list shared with LiveHistoryAdapter; setData clears and refills it in place rather
     * than replacing it, so the adapter keeps reading the same list object.
     */
    private List<AnchorInfoBean.LivesLogsBean> logList = new ArrayList<>();
    /**
     * Backing list shared with AdvanceAdapter, refilled in place by setData in the same way as
     * logList.
     */
    private List<AnchorInfoBean.ForeNoticesBean> fore_notices=new ArrayList<>();
    /**
     * Last response from getAnchorInfo; sendMsg reads the anchor's chat id from it, so it is set
     * only after the first successful fetch.
     */
    private AnchorInfoBean anchorInfoBean;
    @BindView(R.id.rl_live)
    RelativeLayout rlLive;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.titleBar)
    RelativeLayout titleBar;
    @BindView(R.id.customScrollView)
    CustomScrollView customScrollView;
    @BindView(R.id.ivTitleImg)
    ImageView ivTitleImg;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    private int anchor_id;
    /**
     * Pull URL handed back by the live room in onActivityResult; it feeds the FloatView and is
     * sent back to the room when the float is tapped.
     */
    private String videoUrl;
    /**
     * Null until the live room first returns with code 101; each such return creates a new
     * instance and stores it here.
     */
    private FloatView floatView;
    /**
     * is_living value returned by the live room and used only when the float reopens the room; it
     * is kept apart from is_living, which comes from the anchor record.
     */
    private int new_is_living;
    /**
     * Set from the living record in setData and overwritten by the id the live room returns in
     * onActivityResult.
     */
    private int live_id;
    @BindView(R.id.no_histroy)
    ImageView noHistrory;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    /**
     * Follow flag from the last fetch, where 1 selects the followed label; setAttention sends it
     * as status and sendMsg checks it together with is_chat.
     */
    private int is_follow;
    private int is_chat;
    @BindView(R.id.advance_recycler)
    RecyclerView advanceRecycler;
    private AdvanceAdapter advanceAdapter;
    private int is_living;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_anchor;
    }

    @Override
    protected void initParams() {
        // Pairs with the unregister in onDestroy; onEventMainThread receives events only between
        // the two calls.
        EventBus.getDefault().register(this);
        Bundle bundle = getIntent().getExtras();
        // Without an anchor id no request is made, anchor_id stays 0 and the views keep their
        // layout defaults.
        if (bundle!=null&&bundle.containsKey(LiveConstantName.ANCHOR_ID)) {
            anchor_id = bundle.getInt(LiveConstantName.ANCHOR_ID);
            // The request starts before the adapters below are created; setData calls
            // notifyDataSetChanged on them, so they must exist by the time the response is
            // delivered.
            getData();
        }

        ImmersionBar.with(this).transparentBar().init();

        advanceRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Each adapter is built once and holds its backing list by reference, which is why setData
        // mutates the lists instead of assigning new ones.
        if (advanceAdapter == null) {
            advanceAdapter = new AdvanceAdapter(this, fore_notices, new AdvanceAdapter.AdvanceCallBack() {
                @Override
                public void setItemOnClick(int pos, int anvance_id) {
                    Intent intent = new Intent(LiveAnchorActivity.this, LiveAdvanceActivity.class);
                    intent.putExtra(LiveConstantName.LIVE_ANDVANCE_ID,anvance_id);
                    startActivity(intent);
                }

                @Override
                public void setRemindOnClick(int pos, int forenotice_id,int is_remind) {
                    // The remind request runs from judgeToken's success callback, since it sends
                    // the current user's access token.
                    HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                        @Override
                        public void success() {
                            setAdvanceRemind(forenotice_id,is_remind);
                        }
                    });

                }
            });
        }
        advanceRecycler.setAdapter(advanceAdapter);
        // Nested scrolling is turned off so the list moves with the enclosing CustomScrollView,
        // whose scroll position drives the title bar fade.
        advanceRecycler.setNestedScrollingEnabled(false);

        rvLiveHistory.setLayoutManager(new LinearLayoutManager(this));
        if (adapter == null) {
            adapter = new LiveHistoryAdapter(this, logList, new LiveHistoryAdapter.HistoryClickCallBack() {
                @Override
                public void setItemCallBack(int pos, int liveId) {
                    // Any open float is hidden before the room opens; history entries always pass
                    // IS_LIVING 0 with the clicked live id, and the room's result comes back
                    // through onActivityResult.
                    if (floatView!=null) {
                        floatView.hide();
                    }
                    Intent intent = new Intent(LiveAnchorActivity.this, LiveRoomActivity.class);
                    intent.putExtra(LiveConstantName.IS_LIVING, 0);
                    intent.putExtra(LiveConstantName.LIVE_ID, liveId);
                    startActivityForResult(intent, LiveConstantName.LIVE_HOME_REQEST_CODE);
                }
            });
        }
        rvLiveHistory.setAdapter(adapter);
        rvLiveHistory.setNestedScrollingEnabled(false);

        initScrollListener();
    }

    /**
     * 主播预告设置提醒
     */
    private void setAdvanceRemind(int forenotice_id, int status) {
        // status is the item's current remind flag and the request sends its inverse: status 0
        // sends is_remind 1, and any other value sends 0.
        RequestParam requestParam = new RequestParam();
        int is_remind;
        if (status == 0) {
            is_remind = 1;
        } else {
            is_remind = 0;
        }
        requestParam.append("forenotice_id", forenotice_id + "");
        requestParam.append("is_remind", is_remind + "");

        // On success the whole anchor record is fetched again, so the notice list picks up the new
        // remind state from the server.
        RetrofitClient.getLiveApi().setRemind(requestParam.toHashMap(), CurrentUserManager.getCurrentUser().getAccess_token()).
                compose(RxSchedulers.<String>applySchedulers()).subscribe(new ResponseObserve<String>() {
            @Override
            public void onSuccess(ResponseEntity<String> stringResponseEntity) {
                if (mLoading.isShowing())
                    mLoading.dismiss();
                getData();
            }

            @Override
            public void onFail(Throwable throwable) {
                if (mLoading.isShowing())
                    mLoading.dismiss();
                ExceptionHandle.handleException(throwable);
            }
        });
    }

    private int titleImgHeight;

    /**
     * 初始化滑动监听
     */
    private void initScrollListener() {
        // The image height is 0 before layout, so the listener waits for the first global layout,
        // reads the height, removes itself so it runs once, and only then attaches the scroll
        // listener that divides by that height.
        ViewTreeObserver vto = ivTitleImg.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ivTitleImg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                titleImgHeight = ivTitleImg.getHeight();
                customScrollView.setScrollViewListener(LiveAnchorActivity.this);
            }
        });
    }

    /**
     * 获取数据
     */
    public void getData() {
        // The profile request runs inside judgeGuestToken's success callback and sends the guest
        // token stored in sDataKeeper rather than the user's access token.
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                mLoading.show();
                RetrofitClient.getLiveApi().getAnchorInfo(anchor_id, MyApplication.sDataKeeper.get("guest_token", "")).
                        compose(RxSchedulers.<AnchorInfoBean>applySchedulers()).subscribe(new ResponseObserve<AnchorInfoBean>() {
                    @Override
                    public void onSuccess(ResponseEntity<AnchorInfoBean> anchorInfo) {
                        if (mLoading.isShowing())
                            mLoading.dismiss();
                        // Stored before binding so sendMsg can later read the anchor's chat id.
                        anchorInfoBean = anchorInfo.getData();
                        setData(anchorInfoBean);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        if (mLoading.isShowing())
                            mLoading.dismiss();
                        ExceptionHandle.handleException(throwable);
                    }
                });

            }
        });
    }

    /**
     * 加载数据
     *
     * @param anchorInfoBean
     */
    private void setData(AnchorInfoBean anchorInfoBean) {
        if (anchorInfoBean != null) {
            //绑定主播数据
            AnchorInfoBean.AnchorBean anchor = anchorInfoBean.getAnchor();
            if (anchor != null) {
                tvAnchorName.setText(anchor.getNickname());
                tvAge.setText(anchor.getAge() + "岁");
                tvSummary.setText(anchor.getIntroduction());
                // Gender 1 shows 男, and any other value, including a missing one, shows 女.
                tvGender.setText(anchor.getGender() == 1 ? "男" : "女");
                if (StringUtils.isNotEmpty(anchor.getAvatar()))
                    Glide.with(this).load(anchor.getAvatar()).into(civPortrait);
                is_follow = anchor.getIs_follow();
                // is_follow 1 selects the followed label, grey text and followed background; any
                // other value selects the follow state in pink.
                tvAttention.setText(is_follow == 1 ? "已关注" : "关注");
                tvAttention.setTextColor(is_follow == 1 ? getResources().getColor(R.color.grey55) : getResources().getColor(R.color.pink));
                tvAttention.setBackground(is_follow == 1 ? getResources().getDrawable(R.drawable.ic_attention) : getResources().getDrawable(R.drawable.ic_unattention));
                // Caches the flag under the anchor id joined with "is_follow", for example
                // "42is_follow" for anchor 42.
                aCache.put(anchor_id + "is_follow", is_follow + "");
                is_chat = anchor.getIs_chat();
            }
            //绑定直播详情数据
            AnchorInfoBean.LivingBean living = anchorInfoBean.getLiving();
            if (living != null) {
                is_living = living.getIs_living();
                // The live banner shows for any nonzero is_living and is hidden below when the
                // record has no living entry.
                rlLive.setVisibility(living.getIs_living()==0?View.GONE:View.VISIBLE);
                tvWatchers.setText(living.getOnline_user_num() + "人正在观看");
                live_id = living.getId();
            }else {
                rlLive.setVisibility(View.GONE);
            }

            List<AnchorInfoBean.ForeNoticesBean> fore_notices = anchorInfoBean.getFore_notices();
            // A missing or empty notice list leaves the previous items in place; the list is
            // replaced only when the server sends at least one notice.
            if (fore_notices!=null&&fore_notices.size()>0) {
                this.fore_notices.clear();
                this.fore_notices.addAll(fore_notices);
                advanceAdapter.notifyDataSetChanged();
            }
            //绑定直播列表数据
            List<AnchorInfoBean.LivesLogsBean> lives_logs = anchorInfoBean.getLives_logs();
            // History is replaced only for a non-empty list; otherwise the placeholder image shows
            // and the adapter keeps whatever it held before.
            if (lives_logs != null && lives_logs.size() > 0) {
                logList.clear();
                logList.addAll(lives_logs);
                adapter.notifyDataSetChanged();
                noHistrory.setVisibility(View.GONE);
            } else {
                noHistrory.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Alpha rises linearly over the title image height: with titleImgHeight 400 and y 100,
        // scale is 0.25 and alpha 63.75, cast to 63. If the height is 0, every positive y falls to
        // the opaque branch, so the division never runs with a zero divisor.
        if (y <= 0) {   //设置标题的背景颜色
            titleBar.setBackgroundColor(Color.argb(0, 255, 53, 108));
        } else if (y > 0 && y <= titleImgHeight) { //滑动距离小于banner图的高度时，设置背景和字体颜色颜色透明度渐变
            float scale = (float) y / titleImgHeight;
            float alpha = (255 * scale);
            titleBar.setBackgroundColor(Color.argb((int) alpha, 255, 53, 108));
        } else {    //滑动到banner下面设置普通颜色
            titleBar.setBackgroundColor(Color.argb(255, 255, 53, 108));
        }
    }

    @OnClick(R.id.ivBack)
    public void onBack() {
        finish();
    }

    @OnClick(R.id.tv_attention)
    public void tvAttention() {
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                setAttention();
            }
        });

    }

    /**
     * 给私聊
     */
    @OnClick(R.id.tv_msg)
    public void sendMsg() {
        // Chat is refused only when the user neither follows nor may chat; otherwise the NimUIKit
        // P2P session opens when the anchor has a non-empty chat account id.
        if (is_follow==0&&is_chat==0) {
            ToastUtil.showShort(this,"请先关注主播");
        } else{
            if (StringUtils.isNotEmpty(anchorInfoBean.getAnchor().getNetease_user_id())) {
                NimUIKit.startP2PSession(LiveAnchorActivity.this, anchorInfoBean.getAnchor().getNetease_user_id());
            }
        }


    }

    /**
     * 主播关注相关
     */
    private void setAttention() {
        RequestParam requestParam = new RequestParam();
        requestParam.append("anchor_id", anchor_id + "");
        // Sends the current follow flag as status and leaves the change to the server; getData
        // then reloads is_follow and restyles the button.
        requestParam.append("status", is_follow + "");
        mLoading.show();
        new AttentionUtil(requestParam.toHashMap(),
                CurrentUserManager.getCurrentUser().getAccess_token(), new AttentionUtil.AttentionCallBack() {
            @Override
            public void onNext(ResponseEntity<String> stringResponseEntity) {
                if (mLoading.isShowing())
                    mLoading.dismiss();
                getData();
            }

            @Override
            public void onError(Throwable e) {
                if (mLoading.isShowing())
                    mLoading.dismiss();
                ExceptionHandle.handleException(e);
            }
        });


    }

    /**
     * Takes clicks on the title bar and does nothing with them.
     */
    @OnClick(R.id.rl_title)
    public void onTitle() {
        return;
    }


    /**
     * 直播相关
     */
    @OnClick(R.id.rl_live)
    public void watchLiving() {
        if (floatView!=null) {
            floatView.hide();
        }
        Intent intent = new Intent(this, LiveRoomActivity.class);
        // Passes is_living from the last anchor fetch, and live_id either from that fetch or as
        // last updated by onActivityResult.
        intent.putExtra(LiveConstantName.IS_LIVING, is_living);
        intent.putExtra(LiveConstantName.LIVE_ID, live_id);
        startActivityForResult(intent, LiveConstantName.LIVE_HOME_REQEST_CODE);
    }
    /**
     * 接收广播
     */
    public void onEventMainThread(LiveEvent event) {
        int status = event.getStatus();
        Log.e("onEventMainThread", "carfragment");
        // Status 3 shows the float's video view and LIVE_SHUT_UP hides it; both are ignored while
        // no float exists.
        if (status == 3&&floatView!=null) {
            floatView.setVideoViewVisibility(true);
        }
        if (status == ConstantName.LIVE_SHUT_UP&&floatView!=null) {
            floatView.setVideoViewVisibility(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (advanceAdapter != null) {
            // Stops the notice adapter's timers so they don't keep running after the activity is
            // gone.
            advanceAdapter.cancelAllTimers();
        }
        if (floatView != null) {
            floatView.hide();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 101 starts the float; each extra is read only if present, so a missing
        // key leaves the previous value in place.
        if (resultCode == 101) {
            Bundle bundle = data.getExtras();
            if (bundle.containsKey(LiveConstantName.LIVE_ROOM_PULL_URL)) {
                videoUrl = bundle.getString(LiveConstantName.LIVE_ROOM_PULL_URL);
            }
            if (bundle.containsKey(LiveConstantName.LIVE_ID)) {
                live_id = bundle.getInt(LiveConstantName.LIVE_ID);
            }
            if (bundle.containsKey(LiveConstantName.IS_LIVING)) {
                new_is_living = bundle.getInt(LiveConstantName.IS_LIVING);
            }
            //实现悬浮框功能
            floatView = new FloatView(this, videoUrl, new FloatView.FloatViewCallBack() {
                @Override
                public void setVideoCallBack() {
                    Intent intent = new Intent(LiveAnchorActivity.this,  LiveRoomActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString(LiveConstantName.LIVE_ROOM_PULL_URL, videoUrl);
                    bundle.putInt(LiveConstantName.LIVE_ID, live_id);
                    bundle.putInt(LiveConstantName.IS_LIVING, new_is_living);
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
