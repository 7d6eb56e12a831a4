/*
 * Shows every evaluation for one seller. initParams reads the seller id from the intent and
 * attaches the RecyclerView to an adapter built over the shared datas list. It then calls
 * getDatas, which waits for a guest token, requests the evaluations, and switches between the list
 * and the empty placeholder. The header back button and the system back key route the same way: if
 * StoreDetailActivity is still in the ActivityManager stack this activity finishes, otherwise the
 * stack is unwound to MainActivity.
 */
package com.zenralin.app.ui.main.store;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.zenralin.app.R;
import com.zenralin.app.adapter.store.EvaluateListAdapter;
import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.activity.ActivityManager;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.entities.store.EvaluateItemBean;
import com.zenralin.app.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class StoreEvaluateListActivity extends BaseActivity {

    @BindView(R.id.rvAllEvaluate)
    RecyclerView rvAllEvaluate;
    @BindView(R.id.ll_no_evaluate)
    LinearLayout llNoEvaluate;

    private int seller_id;

    /**
     * The adapter receives this same list instance and it is refreshed in place, so the adapter
     * sees new contents without being rebuilt.
     */
    List<EvaluateItemBean> datas = new ArrayList<>();

    EvaluateListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_all_evaluate;
    }

    @Override
    protected void initParams() {
        // The default passed is the field's current value, which is still 0 here, so a missing
        // extra queries seller 0.
        this.seller_id = getIntent().getIntExtra("seller_id",seller_id);
        setHeaderCenterText("全部评价");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the store detail page is still open, finishing returns to it; otherwise the
                // stack is unwound to MainActivity so the user does not land on an empty or
                // unrelated screen.
                if (ActivityManager.getInstance().hasActivityInstance(StoreDetailActivity.class)) {
                    finish();
                } else {
                    ActivityManager.getInstance().popActivityUntilOne(MainActivity.class);
                }
            }
        });

        // The list must be attached before getDatas runs because onSuccess only mutates datas and
        // calls notifyDataSetChanged.
        adapter = new EvaluateListAdapter(this, datas);
        rvAllEvaluate.setLayoutManager(new LinearLayoutManager(this));
        rvAllEvaluate.setAdapter(adapter);

        getDatas();
    }

    private void getDatas() {
        // The loading view is dismissed in both onSuccess and onFail.
        mLoading.show();
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                // The token is read from sDataKeeper only inside the judgeGuestToken callback,
                // after the check has run; an absent key is sent as an empty string.
                RetrofitClient.getHomeApi()
                        .getAllStoreEvaluate(seller_id, MyApplication.sDataKeeper.get("guest_token", ""))
                        .compose(RxSchedulers.<ResponseEntity<List<EvaluateItemBean>>>applySchedulers())
                        .subscribe(new ResponseObserve<List<EvaluateItemBean>>() {
                            @Override
                            public void onSuccess(ResponseEntity<List<EvaluateItemBean>> response) {
                                mLoading.dismiss();
                                // A null or empty list shows the placeholder and hides the list;
                                // the previous items stay in datas but are not visible.
                                if(response.getData() != null && response.getData().size() > 0){
                                    llNoEvaluate.setVisibility(View.GONE);
                                    rvAllEvaluate.setVisibility(View.VISIBLE);
                                    // Clearing before addAll replaces the contents instead of
                                    // appending, so a repeated load cannot duplicate rows.
                                    datas.clear();
                                    datas.addAll(response.getData());
                                    adapter.notifyDataSetChanged();
                                }else{
                                    llNoEvaluate.setVisibility(View.VISIBLE);
                                    rvAllEvaluate.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onFail(Throwable e) {
                                mLoading.dismiss();
                                // On failure both views keep whatever visibility they already had.
                                ExceptionHandle.handleException(e);
                            }
                        });

            }
        });
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, and then the same routing as the header back
        // button.
        super.onBackPressed();
        if (ActivityManager.getInstance().hasActivityInstance(StoreDetailActivity.class)) {
            finish();
        } else {
            ActivityManager.getInstance().popActivityUntilOne(MainActivity.class);
        }
    }
}
