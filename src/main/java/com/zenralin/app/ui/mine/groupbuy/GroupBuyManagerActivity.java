/*
 * Shows the user's group-buy orders in five tabs: all, awaiting payment, awaiting use, awaiting
 * review and refund. initParams triggers a token check, then fetches the full order list. The
 * success callback empties and refills the five lists, sorting each order by status and comment
 * flag. initView then builds one fragment page per list and links the tab strip to the pager. The
 * loading dialog shown at the start of the fetch is dismissed either on failure or at the end of
 * initView.
 */
package com.zenralin.app.ui.mine.groupbuy;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.zenralin.app.R;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.entities.mine.groupbuy.GroupBuyListBean;
import com.zenralin.app.user.CurrentUserManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupBuyManagerActivity extends BaseActivity {

    @BindView(R.id.group_list_viewpagerTab)
    SmartTabLayout groupListViewpagerTab;
    @BindView(R.id.group_list_viewpager)
    ViewPager groupListViewpager;

    /**
     * Tab titles, appended in initView and read by index 0–4 when the pages are built.
     */
    List<String> mList = new ArrayList<>();
    FragmentPagerItemAdapter adapter;
    /**
     * Holds every order. The four lists below are subsets filled from it in onSuccess.
     */
    List<GroupBuyListBean> groupBuyListBeans = new ArrayList<>();
    List<GroupBuyListBean> waitForPayBeans = new ArrayList<>();
    List<GroupBuyListBean> waitForUseBeans = new ArrayList<>();
    List<GroupBuyListBean> waitForCommentBeans = new ArrayList<>();
    List<GroupBuyListBean> refundBeans = new ArrayList<>();
    private FragmentPagerItems pages;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_buy_list;
    }

    @Override
    protected void initParams() {
        setHeaderCenterText("我的团购");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The list is fetched only here; the near-empty onResume does not reload it.
        getAllGroupBuyOrder();
    }

    /**
     * 传数据到fragment
     */
    private Bundle getBundle(List<GroupBuyListBean> data, String type) {
        Bundle bundle = new Bundle();
        // The cast relies on the lists being ArrayList, which is Serializable. Each fragment
        // receives its list through this bundle.
        bundle.putSerializable("data", (Serializable) data);
        bundle.putString("type", type);
        return bundle;
    }

    /**
     * 获取所有团购订单
     */
    private void getAllGroupBuyOrder() {
        // Dismissed only in onFail or at the end of initView after a successful load.
        mLoading.show();
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                RetrofitClient.getMineApi().getGroupBuyList(CurrentUserManager.getCurrentUser().getAccess_token())
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(new ResponseObserve<List<GroupBuyListBean>>() {
                            @Override
                            public void onSuccess(ResponseEntity<List<GroupBuyListBean>> response) {
                                // Clears all five lists first, so a repeated load does not
                                // duplicate orders.
                                clearData();
                                groupBuyListBeans.addAll(response.getData());
                                for (GroupBuyListBean bean : groupBuyListBeans) {
                                    // The comment flag is checked apart from status, so one order
                                    // can appear in several tabs. For example, a WAIT_CONSUME
                                    // order with is_comment 1 is listed under 全部, 待使用 and 待评价.
                                    if (1 == bean.getIs_comment()) {
                                        waitForCommentBeans.add(bean);
                                    }
                                    // Statuses not listed here appear only in the all tab. A null
                                    // status throws NullPointerException, since a switch on a
                                    // String dereferences it.
                                    switch (bean.getStatus()) {
                                        case "WAIT_PAYMENT":
                                            waitForPayBeans.add(bean);
                                            break;
                                        case "WAIT_CONSUME":
                                            waitForUseBeans.add(bean);
                                            break;
                                        case "REFUNDMENT":
                                            refundBeans.add(bean);
                                            break;
                                        case "REFUNDED":
                                            refundBeans.add(bean);
                                            break;
                                    }
                                }
                                initView();
                            }

                            @Override
                            public void onFail(Throwable e) {
                                mLoading.dismiss();
                                ExceptionHandle.handleException(e);
                            }
                        });
            }
        });
    }

    private void clearData() {
        groupBuyListBeans.clear();
        waitForPayBeans.clear();
        waitForUseBeans.clear();
        waitForCommentBeans.clear();
        refundBeans.clear();
    }

    /**
     * 初始化view
     */
    private void initView() {
        pages = new FragmentPagerItems(this);
        // A limit of 5 keeps all five tab pages alive while the user swipes, so none are rebuilt.
        groupListViewpager.setOffscreenPageLimit(5);
        mList.add("全部");
        mList.add("待付款");
        mList.add("待使用");
        mList.add("待评价");
        mList.add("退款");
        // The type strings "", "pay", "use", "comment" and "refund" tell each fragment which tab
        // it serves.
        pages.add(FragmentPagerItem.of(mList.get(0), GroupBuyManagerFragment.class, getBundle(groupBuyListBeans, "")));
        pages.add(FragmentPagerItem.of(mList.get(1), GroupBuyManagerFragment.class, getBundle(waitForPayBeans, "pay")));
        pages.add(FragmentPagerItem.of(mList.get(2), GroupBuyManagerFragment.class, getBundle(waitForUseBeans, "use")));
        pages.add(FragmentPagerItem.of(mList.get(3), GroupBuyManagerFragment.class, getBundle(waitForCommentBeans, "comment")));
        pages.add(FragmentPagerItem.of(mList.get(4), GroupBuyManagerFragment.class, getBundle(refundBeans, "refund")));
        adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        groupListViewpager.setAdapter(adapter);
        groupListViewpagerTab.setViewPager(groupListViewpager);
        mLoading.dismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}
