/*
 * Searches anchors by keyword and shows them in a list, where the user can open an anchor's page
 * or follow and unfollow them. The keyword from setKeyWord is stored, and a fetch runs only while
 * the fragment is visible to the user. setUserVisibleHint runs the fetch again each time the
 * fragment becomes visible with a non-empty keyword. Results refill anchorList in place, and the
 * adapter shares that list, so each change ends with notifyDataSetChanged. An empty result shows
 * the no-result view and loads recommended anchors with the guest token. Follow toggles patch the
 * item's follow flag and fan count locally once the server call succeeds.
 */
package com.zenralin.app.ui.live.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.zenralin.app.LiveConstantName;
import com.zenralin.app.R;
import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.fragment.BaseFragment;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.requeatParam.RequestParam;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.entities.live.LiveSearchAnchorBean;
import com.zenralin.app.ui.live.activity.LiveAnchorActivity;
import com.zenralin.app.ui.live.adapter.RstUserAdapter;
import com.zenralin.app.ui.requestUtils.AttentionUtil;
import com.zenralin.app.user.CurrentUserManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class SearchRslUserFragment extends BaseFragment {

    @BindView(R.id.noResult)
    LinearLayout noResult;
    @BindView(R.id.rl_result)
    RelativeLayout rlResult;
    @BindView(R.id.rvResultList)
    RecyclerView rvResultList;
    /**
     * Built in initParams around anchorList itself, so the fragment must change that list in place
     * and never assign a new one.
     */
    RstUserAdapter adapter;
    /**
     * Shared with the adapter and always cleared and refilled, never replaced. Row positions
     * reported by the adapter index into this list.
     */
    private List<LiveSearchAnchorBean> anchorList = new ArrayList<>();
    /**
     * Last word passed to setKeyWord, kept so the search can run later when the fragment becomes
     * visible.
     */
    private String keyword;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rsl_user;
    }

    @Override
    protected void initParams() {
        adapter = new RstUserAdapter(getContext(), anchorList, new RstUserAdapter.OnClickCallBack() {
            @Override
            public void setItemClick(int position, int anchor_id) {
                // A row tap opens the anchor page and passes the tapped anchor's id as an extra.
                Intent intent = new Intent(getContext(), LiveAnchorActivity.class);
                intent.putExtra(LiveConstantName.ANCHOR_ID, anchor_id);
                startActivity(intent);
            }

            @Override
            public void setAttentionClick(int position, int anchor_id, int status) {
                // setAttention runs only from judgeToken's success callback, with the row position
                // and the follow status the adapter reports.
                HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                    @Override
                    public void success() {
                        //进行关注
                        setAttention(position, anchor_id, status);
                    }
                });
            }
        });
        rvResultList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvResultList.setAdapter(adapter);
        // Nested scrolling is off, so the list does not dispatch nested scroll events to a
        // scrolling parent.
        rvResultList.setNestedScrollingEnabled(false);
    }

    /**
     * Always stores the word and fetches at once only if the fragment is visible. Otherwise
     * setUserVisibleHint picks the word up later. Unlike that path, this one does not check for an
     * empty word.
     */
    public void setKeyWord(final String word) {
        keyword = word;
        if (getUserVisibleHint()) {
            Log.e("getUserVisibleHint", getUserVisibleHint() + "");
            getAnchor(word);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Example: setKeyWord("abc") while the tab is hidden only stores it. Showing the tab then
        // fetches "abc", and so does each later time it is shown.
        if (getUserVisibleHint() && StringUtils.isNotEmpty(keyword)) {
            getAnchor(keyword);
        }
    }

    private void getAnchor(final String keyword) {
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                    @Override
                    public void success() {
                        // The loading dialog is closed on a non-empty result or on failure. On an
                        // empty result it stays up until getRecommend gets its own response.
                        mLoading.show();
                        // Searches as the current user, using their access token.
                        RetrofitClient.getLiveApi().getAnchor(keyword, CurrentUserManager.getCurrentUser().getAccess_token())
                                .compose(RxSchedulers.<ResponseEntity<List<LiveSearchAnchorBean>>>applySchedulers())
                                .subscribe(new ResponseObserve<List<LiveSearchAnchorBean>>() {
                                    @Override
                                    public void onSuccess(ResponseEntity<List<LiveSearchAnchorBean>> response) {
                                        List<LiveSearchAnchorBean> data = response.getData();
                                        // Example: 3 matches replace the whole list with those 3
                                        // and hide the no-result view.
                                        if (data != null && data.size() > 0) {
                                            if (mLoading.isShowing()) {
                                                mLoading.dismiss();
                                            }
                                            noResult.setVisibility(View.GONE);
                                            anchorList.clear();
                                            anchorList.addAll(data);
                                            adapter.notifyDataSetChanged();
                                        } else {
                                            // A null or empty result empties the list but keeps
                                            // the no-result view visible, then loads
                                            // recommendations below it.
                                            noResult.setVisibility(View.VISIBLE);
                                            anchorList.clear();
                                            adapter.notifyDataSetChanged();
                                            getRecommend();
                                        }
                                    }

                                    @Override
                                    public void onFail(Throwable throwable) {
                                        if (mLoading.isShowing()) {
                                            mLoading.dismiss();
                                        }
                                        ExceptionHandle.handleException(throwable);
                                    }
                                });
                    }
                });
            }
        });
    }

    /**
     * Fills anchorList with recommended anchors, using the guest token stored under "guest_token"
     * once judgeGuestToken succeeds. The no-result view stays visible. An empty or null
     * recommendation leaves the list empty, but the dialog is still dismissed.
     */
    private void getRecommend() {
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                RetrofitClient.getLiveApi().getRecommendAnchor(MyApplication.sDataKeeper.get("guest_token", ""))
                        .compose(RxSchedulers.<ResponseEntity<List<LiveSearchAnchorBean>>>applySchedulers())
                        .subscribe(new ResponseObserve<List<LiveSearchAnchorBean>>() {
                            @Override
                            public void onSuccess(ResponseEntity<List<LiveSearchAnchorBean>> response) {
                                if (mLoading.isShowing()) {
                                    mLoading.dismiss();
                                }
                                List<LiveSearchAnchorBean> anchorBeanList = response.getData();
                                if (anchorBeanList != null && anchorBeanList.size() > 0) {
                                    if (mLoading.isShowing()) {
                                        mLoading.dismiss();
                                    }
                                    anchorList.clear();
                                    anchorList.addAll(anchorBeanList);
                                    adapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onFail(Throwable throwable) {
                                if (mLoading.isShowing()) {
                                    mLoading.dismiss();
                                }
                                ExceptionHandle.handleException(throwable);
                            }
                        });
            }
        });
    }

    /**
     * status is the follow state before the tap. When the server call succeeds, the item at
     * position flips to the other state and its fan count is adjusted to match.
     */
    private void setAttention(final int position, int anchor_id, final int status) {
        RequestParam param = new RequestParam();
        param.append("anchor_id", anchor_id + "");
        //0未关注,1已关注
        param.append("status", status + "");
        mLoading.show();
        // The request is built from the anchor_id and status map and sent with the current user's
        // access token.
        new AttentionUtil(param.toHashMap(), CurrentUserManager.getCurrentUser().getAccess_token(), new AttentionUtil.AttentionCallBack() {
            @Override
            public void onNext(ResponseEntity<String> response) {
                if (mLoading.isShowing()) {
                    mLoading.dismiss();
                }
                // Example: status 0 and fan_num 10 become is_follow 1 and fan_num 11.
                if (status == 0) {
                    anchorList.get(position).setIs_follow(1);
                    int fan_num = anchorList.get(position).getFan_num();
                    anchorList.get(position).setFan_num(++fan_num);
                } else {
                    anchorList.get(position).setIs_follow(0);
                    int fan_num = anchorList.get(position).getFan_num();
                    // Unfollowing never takes the count below zero: fan_num 0 stays 0 while
                    // is_follow becomes 0.
                    if (fan_num > 0) {
                        anchorList.get(position).setFan_num(--fan_num);
                    }

                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable throwable) {
                if (mLoading.isShowing()) {
                    mLoading.dismiss();
                }
                ExceptionHandle.handleException(throwable);
            }
        });
    }
}
