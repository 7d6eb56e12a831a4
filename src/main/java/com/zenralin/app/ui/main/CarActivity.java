/*
 * Shows the car models of one series as tabbed pages. initParams reads the source tag and
 * series_id, prepares the pager, and loads the list only after judgeGuestToken reports success.
 * getCarList fetches the models with the stored guest token. It then builds one CarInfoFragment
 * page per entry, titled by its year, and attaches a new adapter and tab strip.
 */
package com.zenralin.app.ui.main;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.zenralin.app.R;
import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.entities.CarListBean;
import com.zenralin.app.ui.common.dialog.LoadingDialog;

import java.io.Serializable;
import java.util.List;

public class CarActivity extends BaseActivity{


    @BindView(R.id.model_viewpager)
    ViewPager model_viewpager;
    @BindView(R.id.viewpagerTab)
    SmartTabLayout viewPagerTab;

    private FragmentPagerItems pages;
    /**
     * Created in initParams and shown and dismissed around the getCarList request.
     */
    LoadingDialog mLoading;
    private String from = "";
    /**
     * Replaced by the series_id extra. Bundle.getInt yields 0 if that key is absent.
     */
    private int series_id = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_model;
    }

    @Override
    protected void initParams() {
        super.setHeaderCenterText("选择车款");
        super.setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        from = getIntent().getStringExtra("from");
        series_id = getIntent().getExtras().getInt("series_id");
        mLoading = new LoadingDialog(this);
        pages = new FragmentPagerItems(this);
        // Keeps up to three pages on each side of the current one alive, so switching between
        // nearby years does not recreate fragments.
        model_viewpager.setOffscreenPageLimit(3);
        // getCarList runs only after this success callback because its request reads guest_token
        // from sDataKeeper.
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                getCarList();
            }
        });
    }

    public void getCarList(){
        mLoading.show();
        RetrofitClient.getShoppingApi().getCarList(MyApplication.sDataKeeper.get("guest_token",""),series_id)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<List<CarListBean>>() {
                    @Override
                    public void onSuccess(final ResponseEntity<List<CarListBean>> responseEntity) {
                        if(mLoading.isShowing()) {
                            mLoading.dismiss();
                        }
                        List<CarListBean> datas = responseEntity.getData();
                        // Pages are cleared only when data arrives. With null data, the adapter is
                        // rebuilt from the pages already held.
                        if(datas!=null){
                            pages.clear();
                        }
                        // Every bundle carries the whole list plus its own index as "type". With 3
                        // entries, the pages get types 0, 1 and 2 and identical series_datas.
                        for(int i=0;datas!=null && i< datas.size();i++){
                            Bundle bundle = new Bundle();
                            bundle.putInt("type",i);
                            bundle.putSerializable("series_datas",(Serializable) datas);
                            bundle.putString("from",from);
                            pages.add(FragmentPagerItem.of(responseEntity.getData().get(i).getYear(), CarInfoFragment.class,bundle));
                        }
                        // A new adapter is built on each response and the tab strip is reattached
                        // to the pager so the tabs match the new pages.
                        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
                        model_viewpager.setAdapter(adapter);
                        viewPagerTab.setViewPager(model_viewpager);

                    }

                    @Override
                    public void onFail(Throwable t) {
                        mLoading.dismiss();
                        ExceptionHandle.handleException(t);
                    }
                });
    }

}
