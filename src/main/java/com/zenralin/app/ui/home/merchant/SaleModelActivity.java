/*
 * Shows the car brands on sale for one merchant as swipeable tabs, one CarSeriesInfoFragment page
 * per brand. initParams reads the merchant id and name and, after HttpUtil.judgeGuestToken reports
 * success, calls getData. getData fetches the brand list with the stored guest token and builds
 * the pager and tab strip from the response.
 */
package com.zenralin.app.ui.home.merchant;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter;
import com.zenralin.app.R;
import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.entities.SalerCarBrandsBean;
import com.zenralin.app.ui.common.dialog.LoadingDialog;

import java.util.List;

public class SaleModelActivity extends BaseActivity {
    @BindView(R.id.model_viewpager)
    ViewPager model_viewpager;
    @BindView(R.id.viewpagerTab)
    SmartTabLayout viewPagerTab;
    private LoadingDialog mLoading;
    private FragmentPagerItems pages;
    /**
     * Bundle.getInt gives 0 when the "merchant_id" extra is absent, so the request is then made
     * with 0.
     */
    private int merchant_id;// 商家id
    private String merchant_name;// 商家名字

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_model;
    }

    @Override
    protected void initParams() {
        setHeaderCenterText("在售车型");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        pages = new FragmentPagerItems(this);
        mLoading = new LoadingDialog(this);
        merchant_id = getIntent().getExtras().getInt("merchant_id");
        merchant_name = getIntent().getExtras().getString("merchant_name");
        // getData runs only from the success callback, so the request is made after the
        // guest-token check completes.
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                getData();
            }
        });
    }

    /**
     * The loading dialog is shown before the request and dismissed in both onSuccess and onFail.
     */
    public void getData() {
        // 获取商家或者平台在售车品牌
        mLoading.show();
        // A missing "guest_token" entry is sent as an empty string.
        RetrofitClient.getShoppingApi().getSaleCarBrands(merchant_id, MyApplication.sDataKeeper.get("guest_token", ""))
                .compose(RxSchedulers.<ResponseEntity<List<SalerCarBrandsBean>>>applySchedulers())
                .subscribe(new ResponseObserve<List<SalerCarBrandsBean>>() {
                    @Override
                    public void onSuccess(ResponseEntity<List<SalerCarBrandsBean>> response) {
                        mLoading.dismiss();
                        List<SalerCarBrandsBean> dataList = response.getData();
                        // Each brand becomes one tab titled with its name. Its fragment receives
                        // the merchant id and name plus the brand id and name, so three brands
                        // give three pages in response order.
                        for (int i = 0; i < dataList.size(); i++) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("merchant_id", merchant_id);
                            bundle.putString("merchant_name", merchant_name);
                            bundle.putString("brand_id", dataList.get(i).getId());
                            bundle.putString("brand_name", dataList.get(i).getName());
                            // pages is created once in initParams and never cleared, so each
                            // successful call appends to the existing pages.
                            pages.add(FragmentPagerItem.of(response.getData().get(i).getName(), CarSeriesInfoFragment.class, bundle));
                        }
                        // An empty brand list still builds an adapter, but with no pages.
                        FragmentStatePagerItemAdapter adapter = new FragmentStatePagerItemAdapter(getSupportFragmentManager(), pages);
                        model_viewpager.setAdapter(adapter);
                        // The tab strip is attached after the adapter is set, because it reads the
                        // pages and titles from the pager's adapter.
                        viewPagerTab.setViewPager(model_viewpager);
                        // Keeps one page on each side of the current one alive.
                        model_viewpager.setOffscreenPageLimit(1);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mLoading.dismiss();
                        ExceptionHandle.handleException(e);
                    }

                });
    }
}
