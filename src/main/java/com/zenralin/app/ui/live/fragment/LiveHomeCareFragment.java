/*
 * Builds the followed page of the live section from three lists: a horizontal row of followed
 * anchors, their video cards, and recommended lives. The first time the page is visible with a
 * logged-in user, it loads the followed data and then always moves on to the recommended list. A
 * user who is not logged in is sent to the login screen, and loading starts after that screen
 * returns result code 20. Pull-to-refresh runs the same chain without the loading dialog. Result
 * 101 from a room opens a floating video window, and EventBus events switch that window's video on
 * and off. The fragment registers with EventBus in initParams and unregisters in onDestroyView.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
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
import com.zenralin.app.entities.live.LiveHomeAttentionAnchorBean;
import com.zenralin.app.entities.live.RecommendLiveBean;
import com.zenralin.app.event.LiveEvent;
import com.zenralin.app.netease.ConstantName;
import com.zenralin.app.ui.live.activity.LiveAnchorActivity;
import com.zenralin.app.ui.live.activity.LiveRoomActivity;
import com.zenralin.app.ui.live.adapter.CareFragCardAdapter;
import com.zenralin.app.ui.live.adapter.CareFragHeaderAdapter;
import com.zenralin.app.ui.live.adapter.HotFragCardAdapter;
import com.zenralin.app.ui.live.view.FloatView;
import com.zenralin.app.ui.main.LoginActivity;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class LiveHomeCareFragment extends BaseFragment {
	@BindView(R.id.ll_type_attention)
	LinearLayout llTypeAttention;
	@BindView(R.id.recycleview_header)
	RecyclerView recycleviewHeader;
	@BindView(R.id.ll_type_anchor)
	LinearLayout llTypeAnchor;
	@BindView(R.id.recycleview_live)
	RecyclerView recycleviewLive;
	@BindView(R.id.recycleview_other)
	RecyclerView recycleviewOther;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout mRefreshLayout;
	private static final String ARG_TIMELINE_TYPE = "ARG_TIMELINE_TYPE";
	private CareFragHeaderAdapter headerAdapter;
	private CareFragCardAdapter cardAdapter;
	private HotFragCardAdapter otherAdapter;
	/**
	 * Request code for every live-room launch, including launches from the floating window.
	 * onActivityResult branches only on the result code, not on this value.
	 */
	private int LIVE_HOME_REQEST_CODE = 100;
	private List<LiveHomeAttentionAnchorBean.AnchorBean> anchors = new ArrayList<>();
	private List<LiveHomeAttentionAnchorBean.VideoBean> videos = new ArrayList<>();
	private List<RecommendLiveBean> recommends = new ArrayList<>();
	private String videoUrl;
	private int live_id;
	private int is_live;
	private FloatView floatView;
	/**
	 * Set once the first non-refresh load has started. It guards both the visibility path and the
	 * result-20 path so that load runs at most once. Pull-to-refresh ignores this flag.
	 */
	private boolean isFirst = false;
	private int new_is_live;
	/**
	 * Counts retries of the followed-data request. The shown code never resets it, so the fragment
	 * gets three retries in total over its whole life, and refreshes use up the same budget.
	 */
	private int requestNumber = 0;
	private int RequestCodeToLogin = 10;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_live_home_care;
	}

	@Override
	protected void initParams() {
		// Must stay paired with the unregister call in onDestroyView.
		EventBus.getDefault().register(this);
		setRefreshDataView();
		initView();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Every time the page becomes visible, a user who is not logged in is sent to the login
		// screen again, while a logged-in user triggers only the first load.
		if (getUserVisibleHint()) {
			CurrentUserManager.getCurrentUser();
			boolean login = UserInfo.isLogined();
			if (login) {
				if (!isFirst) {
					initNetData(false);
					isFirst = true;
				}
			} else {
				Intent intent = new Intent(getContext(), LoginActivity.class);
				intent.putExtra("from", LiveConstantName.LIVE_HOME_CARE_FRAGMENT);
				startActivityForResult(intent, RequestCodeToLogin);
			}
		}
	}

	private void initView() {
		LinearLayoutManager header = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
		recycleviewHeader.setLayoutManager(header);
		headerAdapter = new CareFragHeaderAdapter(getContext(), anchors, new CareFragHeaderAdapter.AttentionCallBack() {
			@Override
			public void setIconCallBack(int position, int id) {
				Intent intent = new Intent(getContext(), LiveAnchorActivity.class);
				intent.putExtra(LiveConstantName.ANCHOR_ID, id);
				startActivity(intent);
			}

			@Override
			public void setAttentionCallBack(int position, int id) {
				// Only redraws the anchor row; no request is sent here.
				headerAdapter.notifyDataSetChanged();
			}
		});
		recycleviewHeader.setAdapter(headerAdapter);
		// Turning off vertical scrolling in the card lists, together with
		// setNestedScrollingEnabled(false), stops these lists from scrolling on their own.
		LinearLayoutManager live = new LinearLayoutManager(getContext()) {
			@Override
			public boolean canScrollVertically() {
				return false;
			}

		};
		live.setOrientation(LinearLayoutManager.VERTICAL);
		recycleviewLive.setLayoutManager(live);
		cardAdapter = new CareFragCardAdapter(getContext(), videos, new CareFragCardAdapter.CarFragItemClick() {
			@Override
			public void setOnItemClickListener(int position, int is_live, int live_id) {
				if (floatView != null) {
					floatView.hide();
				}
				Intent intent = new Intent(getContext(), LiveRoomActivity.class);
				intent.putExtra(LiveConstantName.IS_LIVING, is_live);
				intent.putExtra(LiveConstantName.LIVE_ID, live_id);
				startActivityForResult(intent, LIVE_HOME_REQEST_CODE);
			}

			@Override
			public void setOnPortraitClickListener(int position, int anchor_id) {
				Intent intent = new Intent(getContext(), LiveAnchorActivity.class);
				intent.putExtra(LiveConstantName.ANCHOR_ID, anchor_id);
				startActivity(intent);
			}
		});
		recycleviewLive.setAdapter(cardAdapter);
		recycleviewLive.setNestedScrollingEnabled(false);
		LinearLayoutManager other = new LinearLayoutManager(getContext()) {
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		};
		other.setOrientation(LinearLayoutManager.VERTICAL);
		recycleviewOther.setLayoutManager(other);
		otherAdapter = new HotFragCardAdapter(getContext(), recommends, new HotFragCardAdapter.HotFragCallBack() {
			@Override
			public void setOnCallBack(int position, int is_living, int live_id) {
				if (floatView != null) {
					floatView.hide();
				}
				Intent intent = new Intent(getContext(), LiveRoomActivity.class);
				intent.putExtra(LiveConstantName.IS_LIVING, is_living);
				intent.putExtra(LiveConstantName.LIVE_ID, live_id);
				startActivityForResult(intent, LIVE_HOME_REQEST_CODE);
			}

			@Override
			public void setOnPortraitCallBack(int position, int anchor_id) {
				Intent intent = new Intent(getContext(), LiveAnchorActivity.class);
				intent.putExtra(LiveConstantName.ANCHOR_ID, anchor_id);
				startActivity(intent);
			}
		});
		recycleviewOther.setAdapter(otherAdapter);

	}

	/**
	 * isRefresh is true only when called from pull-to-refresh. In that case the loading dialog is
	 * not shown, and getLiveList is the one that closes the refresh header. The request runs only
	 * after HttpUtil.judgeToken calls success.
	 */
	private void initNetData(final boolean isRefresh) {
		HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
			@Override
			public void success() {
				if (!isRefresh) {
					mLoading.show();
				}
				RetrofitClient.getLiveApi().getAttentionAnchor(CurrentUserManager.getCurrentUser().getAccess_token())
						.compose(RxSchedulers.applySchedulers())
						.subscribe(new ResponseObserve<LiveHomeAttentionAnchorBean>() {
							@Override
							public void onSuccess(ResponseEntity<LiveHomeAttentionAnchorBean> response) {
								if (mLoading.isShowing()) {
									mLoading.dismiss();
								}
								LiveHomeAttentionAnchorBean data = response.getData();
								// A section whose list comes back null or empty is hidden, but its
								// adapter list keeps its earlier rows; rows are replaced only when
								// new data arrives.
								if (data != null) {
									List<LiveHomeAttentionAnchorBean.AnchorBean> anchorList = data.getAnchor();
									if (anchorList!=null && anchorList.size()>0) {
										llTypeAttention.setVisibility(View.VISIBLE);
										anchors.clear();
										anchors.addAll(anchorList);
										headerAdapter.notifyDataSetChanged();
									}else {
										llTypeAttention.setVisibility(View.GONE);
									}
									List<LiveHomeAttentionAnchorBean.VideoBean> videoList = data.getVideo();
									if (videoList!=null && videoList.size()>0) {
										llTypeAnchor.setVisibility(View.VISIBLE);
										videos.clear();
										videos.addAll(videoList);
										cardAdapter.notifyDataSetChanged();
									}else {
										llTypeAnchor.setVisibility(View.GONE);
									}
								}
								// Recommended lives load after this request succeeds, or after
								// its retries are used up and it fails.
								getLiveList(isRefresh);
							}

							@Override
							public void onFail(Throwable e) {
								if (mLoading.isShowing()) {
									mLoading.dismiss();
								}
								// Trace of the retry rule: failures with requestNumber at 0, 1 and
								// 2 each retry and add 1. The fourth failure sees 3, so it reports
								// the error and still loads the recommended list.
								if (requestNumber < 3) {
									initNetData(isRefresh);
									requestNumber++;
								} else {
									ExceptionHandle.handleException(e);
									getLiveList(isRefresh);
								}
							}
						});

			}
		});

	}

	private void getLiveList(final boolean isRefresh) {
		HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
			@Override
			public void success() {
				// Recommended lives are requested with the stored guest token, not the user's
				// access token, and the token falls back to "" when none is stored.
				RetrofitClient.getLiveApi().getRecommendLive(MyApplication.sDataKeeper.get("guest_token", ""))
						.compose(RxSchedulers.applySchedulers())
						.subscribe(new ResponseObserve<List<RecommendLiveBean>>() {
							@Override
							public void onSuccess(ResponseEntity<List<RecommendLiveBean>> response) {
								List<RecommendLiveBean> data = response.getData();
								if (isRefresh) {
									mRefreshLayout.finishRefresh();
								}
								// A null or empty reply keeps the recommendations already shown.
								if (data != null && data.size() > 0) {
									recommends.clear();
									recommends.addAll(data);
									otherAdapter.notifyDataSetChanged();
								}
							}

							@Override
							public void onFail(Throwable e) {
								if (isRefresh) {
									mRefreshLayout.finishRefresh();
								}
								ExceptionHandle.handleException(e);
							}
						});
				// Runs as soon as the request is subscribed, not when it completes. It asks the
				// header to close after 2000 ms, flagged as not successful, whether or not a
				// response has arrived by then.
				mRefreshLayout.finishRefresh(2000, false);
			}
		});
	}


	/**
	 * 设置刷新视图
	 */
	private void setRefreshDataView() {
		mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				initNetData(true);
			}
		});
	}


	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onDestroy() {
		// Hides the floating window so it does not stay on screen after this fragment is
		// destroyed.
		if (floatView != null) {
			floatView.hide();
		}
		super.onDestroy();

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 20 starts the first load, unless that load has already started.
		if (resultCode == 20) {
			if (!isFirst) {
				initNetData(false);
				isFirst = true;
			}
		} else if (resultCode == 101) {
			// data must not be null for result 101. Any key missing from the bundle leaves the
			// earlier URL, live id or live state in place.
			Bundle bundle = data.getExtras();
			if (bundle.containsKey(LiveConstantName.LIVE_ROOM_PULL_URL)) {
				videoUrl = bundle.getString(LiveConstantName.LIVE_ROOM_PULL_URL);
			}
			if (bundle.containsKey(LiveConstantName.LIVE_ID)) {
				live_id = bundle.getInt(LiveConstantName.LIVE_ID);
			}
			if (bundle.containsKey(LiveConstantName.IS_LIVING)) {
				new_is_live = bundle.getInt(LiveConstantName.IS_LIVING);
			}
			// Tapping the window reopens the room with the stored URL, live id and live state,
			// then hides the window; the delete button only hides it.
			floatView = new FloatView(getContext(), videoUrl, new FloatView.FloatViewCallBack() {
				@Override
				public void setVideoCallBack() {
					Intent intent = new Intent(getContext(), LiveRoomActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString(LiveConstantName.LIVE_ROOM_PULL_URL, videoUrl);
					bundle.putInt(LiveConstantName.LIVE_ID, live_id);
					bundle.putInt(LiveConstantName.IS_LIVING, new_is_live);
					intent.putExtras(bundle);
					startActivityForResult(intent, LIVE_HOME_REQEST_CODE);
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

	///////////////////////////////////////////////////////////////////////////
	// EventBus回调
	///////////////////////////////////////////////////////////////////////////

	public void onEventMainThread(LiveEvent liveEvent) {
		// Status 3 shows the floating window's video and LIVE_SHUT_UP hides it. Both statuses are
		// ignored when no window has been created.
		int status = liveEvent.getStatus();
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
		// Unregistering here stops events from reaching the fragment once its view is gone, and it
		// matches the register call in initParams.
		EventBus.getDefault().unregister(this);
	}

}
