/*
 * Shows a list of vouchers that the user can narrow by category, area and sort order. Once
 * LocationUtil reports a position, the activity puts latitude and longitude into queryParam,
 * fetches the filter options, builds one drop-down popup from them and then fetches the voucher
 * list. Each of the three header rows fills the popup with its own option set and records in
 * queryNum which row opened it. Picking an item writes one filter into queryParam and reloads the
 * list, and tapping a voucher opens its detail screen.
 */
package com.zenralin.app.ui.home.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps2d.model.LatLng;
import com.zenralin.app.R;
import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.entities.home.BaseProvinceNameBean;
import com.zenralin.app.entities.home.ProvinceNameBean;
import com.zenralin.app.entities.home.VoucherListBean;
import com.zenralin.app.ui.LocationUtil;
import com.zenralin.app.ui.home.PopWinDownUtil;
import com.zenralin.app.ui.home.adapter.VoucherListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//代金券列表
public class VoucherListActivity extends BaseActivity {

    @BindView(R.id.tv_voucher_list_category)
    TextView tvVoucherListCategory;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.tv_voucher_list_area)
    TextView tvVoucherListArea;
    @BindView(R.id.ll_adress)
    LinearLayout llAdress;
    @BindView(R.id.tv_voucher_list_sort)
    TextView tvVoucherListSort;
    @BindView(R.id.ll_none)
    LinearLayout llNone;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.rv_voucher)
    RecyclerView rvVoucher;
    /**
     * Backing list for the adapter. It is cleared and refilled in place, never reassigned, so this
     * field keeps pointing at the list object that was handed to the adapter.
     */
    private List<VoucherListBean> mVoucherListList = new ArrayList<>();
    /**
     * Filter options from the server, holding the category, area and sort sets. It starts empty
     * and is replaced on each successful options request.
     */
    private ProvinceNameBean mProvinceName = new ProvinceNameBean();
    /**
     * The option list the popup currently shows. Each click handler clears and refills this one
     * shared list before refreshing the popup.
     */
    private List<BaseProvinceNameBean> baseProvinceNameBeans = new ArrayList<>();
    /**
     * Stays null until the filter options have loaded; the click handlers test for this and ignore
     * taps that come earlier.
     */
    private PopWinDownUtil popWinDownUtil;
    private LocationUtil locationUtil;
    /**
     * Request parameters for the voucher list: lat and lng plus any category, area or sort chosen.
     * It is declared as a Map but created as a HashMap, which the cast in initDataList depends on.
     */
    private Map<String , Object> queryParam = new HashMap<>();

    private static final String LAT = "lat";
    private static final String LNG = "lng";
 //所有分类，距离最近，默认排序
    private static final int QUERYPAGENUMALL=1;//点击的全部
    private static final int QUERYPAGENUMADRESS=2;//点击的地址
    private static final int QUERYPAGENUMNONE=3;//点击的默认
    private static final String TAG = "hgr===";
    /**
     * Set by a click handler before the popup is shown, and read by the item callback to decide
     * which filter the picked value fills; it is 0 until the first tap.
     */
    private int queryNum;
    private VoucherListAdapter adapter;//适配器
    /**
     * Sent as the "from" extra when opening a voucher's details.
     */
    public static String fromTag="VoucherListActivity";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_voucher_list;
    }

    @Override
    protected void initParams() {
        setHeaderCenterText("代金券");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Every reported position clears queryParam first, so earlier category, area or sort
        // choices are dropped. The filter options and the list are then reloaded from the
        // coordinates alone.
        locationUtil  =new LocationUtil(this, new LocationUtil.LoactionCallBack() {
            @Override
            public void onSucess(LatLng myPosition) {
                queryParam.clear();
                queryParam.put(LAT,myPosition.latitude);
                queryParam.put(LNG,myPosition.longitude);
                initDataProvinceName();//加载省份
            }
        });
    }



    //获取头部分类名称
    private void initDataProvinceName() {
        mLoading.show();
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                RetrofitClient.getHomeApi().getHomePageProvinceName(MyApplication.sDataKeeper.get("guest_token", ""))
                        .compose(RxSchedulers.<ResponseEntity<ProvinceNameBean>>applySchedulers())
                        .subscribe(new ResponseObserve<ProvinceNameBean>() {
                            @Override
                            public void onSuccess(ResponseEntity<ProvinceNameBean> value) {
                                // Order matters here: the popup is built from the new options
                                // first, and the loading dialog is dismissed before initDataList
                                // shows it again for the second request.
                                mProvinceName = value.getData();
                                initViewProvinceName();
                                if (mLoading.isShowing())
                                    mLoading.dismiss();
                                initDataList();
                            }

                            @Override
                            public void onFail(Throwable e) {
                                if (mLoading.isShowing())
                                    mLoading.dismiss();
                                ExceptionHandle.handleException(e);
                            }
                        });
            }
        });
    }

    private void initDataList() {
        mLoading.show();
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                // The cast succeeds only because queryParam was created as a HashMap.
                RetrofitClient.getHomeApi()
                        .getHomePageVoucherList(
                                MyApplication.sDataKeeper.get("guest_token", ""),
                                (HashMap<String ,Object>)queryParam)
                        .compose(RxSchedulers.<ResponseEntity<List<VoucherListBean>>>applySchedulers())
                        .subscribe(new ResponseObserve<List<VoucherListBean>>() {
                            @Override
                            public void onSuccess(ResponseEntity<List<VoucherListBean>> value) {
                                if (mLoading.isShowing())
                                    mLoading.dismiss();
                                // Clearing before addAll replaces the old results rather than
                                // appending to them.
                                mVoucherListList.clear();
                                mVoucherListList.addAll(value.getData());
                                initViewList();
                            }

                            @Override
                            public void onFail(Throwable e) {
                                if (mLoading.isShowing())
                                    mLoading.dismiss();
                                ExceptionHandle.handleException(e);
                            }
                        });
            }
        });
    }

    private void initViewProvinceName() {
        // The popup starts with the category options, matching the first header row.
        baseProvinceNameBeans.clear();
        for (BaseProvinceNameBean baseProvinceNameBean : mProvinceName.getCategory()) {
            baseProvinceNameBeans.add(baseProvinceNameBean);
        }
        // One popup anchored under llTitle serves all three rows, which swap its contents through
        // refrshAdapter.
        popWinDownUtil = new PopWinDownUtil(VoucherListActivity.this, llTitle, baseProvinceNameBeans, new PopWinDownUtil.PopWindowCallBack() {
            @Override
            public void ItemCallBack(String name,String value) {
                popWinDownUtil.dissmiss();
                // For example, after a tap on the area row queryNum is 2, so the picked value goes
                // under "area" and its name replaces the area label. The other filters stay as
                // they were.
                switch (queryNum){
                    case QUERYPAGENUMALL:
                        queryParam.put("category",value);
                        tvVoucherListCategory.setText(name);
                        break;
                    case QUERYPAGENUMADRESS:
                        queryParam.put("area",value);
                        tvVoucherListArea.setText(name);
                        break;
                    case QUERYPAGENUMNONE:
                        queryParam.put("sort",value);
                        tvVoucherListSort.setText(name);
                        break;
                    default:
                        break;
                }
                // The list is reloaded even in the default branch, where no filter was changed.
                initDataList();//请求代金卷数据

            }
        });
    }



    private void initViewList() {
        // A fresh layout manager is set on every load, not only on the first one.
        rvVoucher.setLayoutManager(new LinearLayoutManager(this));

        // The adapter is created on the first load only; later loads just notify it, since the
        // backing list was refilled in place.
        if (adapter == null) {
            adapter = new VoucherListAdapter(VoucherListActivity.this, mVoucherListList, new VoucherListAdapter.VoucherListItemCallBack() {
                @Override
                public void onItemCallBack(String id) {
                    //---跳转到代金券详情
                    Intent intent =new Intent(VoucherListActivity.this,VoucherActivity.class);
                    intent.putExtra("id",id);
                    // The "from" tag lets VoucherActivity tell that it was opened from this list.
                    intent.putExtra("from",fromTag);
                    startActivity(intent);
                }
            });
            rvVoucher.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }



    //点击部分效果
    //-------------------------------------第一个分类----
    @OnClick(R.id.ll_all)
    void llAll(){
        // This returns early if the filter options have not loaded yet.
        if (popWinDownUtil == null) return;
        queryNum=QUERYPAGENUMALL;
        baseProvinceNameBeans.clear();
        for (BaseProvinceNameBean baseProvinceNameBean : mProvinceName.getCategory()) {
            baseProvinceNameBeans.add(baseProvinceNameBean);
        }
        // If the popup is already open from another row, it stays open and only its contents are
        // swapped below.
        if(!popWinDownUtil.isShowing()){
            popWinDownUtil.show();
        }
        popWinDownUtil.refrshAdapter(baseProvinceNameBeans);
    }
    //----------------------------------第二个地址----------------
    @OnClick(R.id.ll_adress)
    void llAddress(){
        if (popWinDownUtil == null) return;
        queryNum=QUERYPAGENUMADRESS;
        baseProvinceNameBeans.clear();
        // Same steps as llAll, using the area options and marking the area row.
        for (BaseProvinceNameBean baseProvinceNameBean : mProvinceName.getArea()) {
            baseProvinceNameBeans.add(baseProvinceNameBean);
        }
        if(!popWinDownUtil.isShowing()){
            popWinDownUtil.show();
        }
        popWinDownUtil.refrshAdapter(baseProvinceNameBeans);
    }
    //------------------------------------------------------第三个排序-----
    @OnClick(R.id.ll_none)
    void llNone(){
        if (popWinDownUtil == null) return;
        queryNum=QUERYPAGENUMNONE;
        baseProvinceNameBeans.clear();
        // Same steps again, using the sort options and marking the sort row.
        for (BaseProvinceNameBean baseProvinceNameBean : mProvinceName.getSort()) {
            baseProvinceNameBeans.add(baseProvinceNameBean);
        }
        if(!popWinDownUtil.isShowing()){
            popWinDownUtil.show();
        }
        popWinDownUtil.refrshAdapter(baseProvinceNameBeans);
    }
}
