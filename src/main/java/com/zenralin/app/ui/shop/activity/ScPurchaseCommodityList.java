/*
 * Lists commodities for purchase in one of two modes chosen by the intent extra "sorceId". Mode 0
 * fetches a single commodity by "commodity_id", and mode 1 fetches every id in
 * "trolley_commodity_ids". initParams sets the mode and builds the adapter over the shared
 * commodityObj list. For each id it then calls HttpUtil.judgeToken, whose success callback runs
 * getData. getData requests the details with the current user's token and appends each result to
 * commodityObj, then refreshes the adapter and the header count once the data is complete. Tapping
 * an item opens CommodityDetailActivity, and the back image finishes the activity.
 */
package com.zenralin.app.ui.shop.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenralin.app.R;
import com.zenralin.app.adapter.shop.ScPurchaseCommodityListAdapter;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.entities.shop.ByCommodityIdDetailsBean;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class ScPurchaseCommodityList extends BaseActivity {
    @BindView(R.id.sc_purchase_commodity_tv)
    TextView tv;
    @BindView(R.id.sc_purchase_commodity_list)
    ListView listView;
    /**
     * The user is read when the activity object is created, and getData sends this user's access
     * token with every request.
     */
    UserInfo userInfo = CurrentUserManager.getCurrentUser();
    private int commodity_id;
    /**
     * Mode flag: 0 is a single commodity and 1 is a list of ids. An extra other than 0 or 1
     * becomes 0 here, but then neither fetch branch in initParams runs.
     */
    private int sorceId=0;
    private ByCommodityIdDetailsBean singleCommodity;
    private List<ByCommodityIdDetailsBean> commodityObj;
    private List<Integer> trolley_ids = new ArrayList<>();
    private ScPurchaseCommodityListAdapter mAdapter;

    /**
     * The list is created here so it already exists when initList hands the same instance to the
     * adapter.
     */
    public ScPurchaseCommodityList(){
        commodityObj = new ArrayList<>();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.sc_purchase_commodity_list;
    }

    @Override
    protected void initParams() {

        // The mode is read from the intent first, so the adapter is built with the matching sorceId.
        sorceId = getIntent().getExtras().getInt("sorceId") == 1 ? 1 : 0;
        // initList has to run before any response arrives, because onSuccess calls
        // mAdapter.initList.
        initList();
        if (getIntent().getExtras().getInt("sorceId") == 0) {
            commodity_id = getIntent().getExtras().getInt("commodity_id");
            HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                @Override
                public void success() {
                    getData(commodity_id);

                }
            });
        } else if (getIntent().getExtras().getInt("sorceId") == 1) {
            trolley_ids = getIntent().getExtras().getIntegerArrayList("trolley_commodity_ids");


            // Each id gets its own token check and request, and j is a final copy of i so the
            // anonymous callback can capture it.
            for (int i = 0; i < trolley_ids.size(); i++) {
                final int j = i;
                HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                    @Override
                    public void success() {
                        getData(trolley_ids.get(j));
                    }
                });
            }
        }
    }

    public void getData(int id) {
        // The loading dialog is shown for each request and dismissed in both onSuccess and onFail.
        mLoading.show();
        RetrofitClient.getShoppingApi().getCommodityDetails(id, userInfo.getAccess_token())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<ByCommodityIdDetailsBean>() {
                    @Override
                    public void onSuccess(ResponseEntity<ByCommodityIdDetailsBean> response) {
                        mLoading.dismiss();
                        // In mode 0 the header count comes from MyAddressId.commodityNum00, not
                        // from the response, and MyAddressId.orderDatas is then cleared.
                        if (sorceId == 0) {
                            singleCommodity = response.getData();

                            commodityObj.add(singleCommodity);
                            tv.setText(MyAddressId.commodityNum00 + "件商品");
                            MyAddressId.orderDatas.clear();
                            mAdapter.initList(commodityObj);
                        } else if (sorceId == 1) {
                            //遍历得出点击商品的数量状态
                            commodityObj.add(response.getData());
                            // Mode 1 waits until every id has answered, so with 3 ids only the
                            // third success fills the adapter and header. If any request fails,
                            // the size never matches and the list stays empty. The count adds up
                            // getNum over MyAddressId.orderDatas: nums "2" and "3" show "5件商品".
                            if (commodityObj.size() == trolley_ids.size()) {
                                int kk = 0;

                                for (int i = 0; i < MyAddressId.orderDatas.size(); i++) {
                                    kk += Integer.valueOf(MyAddressId.orderDatas.get(i).getNum());
                                }

                                tv.setText(kk + "件商品");
                                mAdapter.initList(commodityObj);
                            }

                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mLoading.dismiss();
                        ExceptionHandle.handleException(e);
                    }
                });
    }

    private void initList() {
        if (mAdapter == null) {
            // The adapter is created only once, with the mode and the same list instance that
            // getData later appends to.
            mAdapter = new ScPurchaseCommodityListAdapter(this, sorceId,commodityObj);
        }
        listView.setAdapter(mAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				// The position indexes commodityObj directly, which relies on the adapter rows
				// following the list's order.
				int commmodity_id=commodityObj.get(position).getId();
				Intent mIn=new Intent();
				mIn.setClass(ScPurchaseCommodityList.this,CommodityDetailActivity.class);
				mIn.putExtra("commodity_id",commmodity_id);
				startActivity(mIn);
			}
		});
    }

    @OnClick(R.id.sc_purchase_commodity_back_img)
    public void OnClick(View view) {

        switch (view.getId()) {
            case R.id.sc_purchase_commodity_back_img:
                finish();
                break;
        }

    }

}
