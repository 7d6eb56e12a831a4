/*
 * Shows the cars on sale in one series as swipeable tabs, with one tab for each entry the server
 * returns. initParams reads the series id from the launching intent, wires the back button and
 * then calls getCarList once the guest token check reports success. getCarList shows the loading
 * dialog and fetches the list. It then rebuilds the pager: each entry becomes a
 * LiveCarInfoFragment page titled by its year, and the tab strip is attached once the new adapter
 * is in place.
 */
package com.zenralin.app.ui.live.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.zenralin.app.entities.live.LiveSellerCarBean;
import com.zenralin.app.ui.common.dialog.LoadingDialog;
import com.zenralin.app.ui.live.fragment.LiveCarInfoFragment;
import com.zenralin.app.user.CurrentUserManager;

import java.io.Serializable;
import java.util.List;

public class LiveRoomSelectCarActivity extends BaseActivity {

    @BindView(R.id.model_viewpager)
    ViewPager model_viewpager;
    @BindView(R.id.viewpagerTab)
    SmartTabLayout viewPagerTab;
    @BindView(R.id.tv_model_title)
    TextView tvModelTitle;
    @BindView(R.id.ll_model_back)
    LinearLayout llModelBack;

    /**
     * Page descriptors for the pager. They are created in initParams and refilled after each
     * successful fetch, so getCarList relies on initParams having run first.
     */
    private FragmentPagerItems pages;
    private String from = "";
    private int series_id = 1;
    LoadingDialog mLoading;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_room_select_car;
    }

    @Override
    protected void initParams() {
        from = getIntent().getStringExtra("from");
        // Bundle.getInt returns 0 when the key is absent, so the field's starting value of 1 is
        // overwritten here rather than kept as a fallback.
        series_id = getIntent().getExtras().getInt("series_id");
        mLoading = new LoadingDialog(this);
        tvModelTitle.setText("选择车款");
        llModelBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        pages = new FragmentPagerItems(this);
        // Keeps up to three pages on each side of the current one alive, so moving between nearby
        // year tabs does not recreate their fragments.
        model_viewpager.setOffscreenPageLimit(3);
        // The car list is requested only from the success callback, so nothing loads unless the
        // guest token check succeeds.
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                getCarList();
            }
        });

    }

    public void getCarList() {
        mLoading.show();
        RetrofitClient.getLiveApi().
                getSelling(CurrentUserManager.getCurrentUser().getAccess_token(), series_id).
                compose(RxSchedulers.applySchedulers()).
                subscribe(new ResponseObserve<List<LiveSellerCarBean>>() {
                    @Override
                    public void onSuccess(ResponseEntity<List<LiveSellerCarBean>> response) {
                        mLoading.dismiss();
                        List<LiveSellerCarBean> list = response.getData();
                        // A null list keeps the previous pages. A non-null list, even an empty
                        // one, clears them, so the pager shows only the new result.
                        if (list != null) {
                            pages.clear();
                        }
                        for (int i = 0; list != null && i < list.size(); i++) {
                            Bundle bundle = new Bundle();
                            // Each page gets the whole list plus its own index under type, and
                            // page i uses element i. For example, three entries give three pages
                            // that share one list, with type 0, 1 and 2.
                            bundle.putInt("type", i);
                            bundle.putSerializable("series_datas", (Serializable) list);
                            //给Fragment配置的bundle值

                            pages.add(FragmentPagerItem.of(response.getData().get(i).getYear(), LiveCarInfoFragment.class, bundle));
                        }
                        // A fresh adapter is built over pages after every load, and the tab strip
                        // is attached after setAdapter so its tabs take the titles of the new
                        // pages.
                        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
                        model_viewpager.setAdapter(adapter);

                        viewPagerTab.setViewPager(model_viewpager);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // On failure the dialog is closed first, then the error goes to
                        // ExceptionHandle, and the pager keeps whatever pages it had.
                        mLoading.dismiss();
                        ExceptionHandle.handleException(e);
                    }
                });
    }

}
