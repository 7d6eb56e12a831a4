/*
 * Lists the user's current maintenance orders. A list passed in the launching intent is shown at
 * once, and each time the activity resumes it is replaced by a fresh copy from the server.
 * initView builds the adapter around that list object, and showCarIcon later clears and refills
 * the same object, so the adapter shows the new rows after notifyDataSetChanged without being
 * rebuilt. The server request starts only once HttpUtil.judgeGuestToken calls back success, and a
 * loading indicator covers it.
 */
package com.zenralin.app.ui.mine.maintaince;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.zenralin.app.R;
import com.zenralin.app.adapter.Mine.maintenace.MaintainceRecyclerAdapter;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.entities.mine.maintaince.MaintenanceBean;
import com.zenralin.app.user.CurrentUserManager;

import java.util.List;

public class MaintenanceInfoActivity extends BaseActivity {
    @BindView(R.id.recyeler_view)
    RecyclerView recyelerView;
    private MaintainceRecyclerAdapter adapter;
    /**
     * The list the adapter was created with; a refresh changes its contents in place rather than
     * assigning a new list.
     */
    private List<MaintenanceBean> maintenanceList;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_maintenance_info;
    }

    @Override
    protected void initParams() {
        setHeaderCenterText("当前维保订单列表");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initView();
    }

    private void initView() {
        // Takes the order list from the intent extras under the key "maintenanceList"; without
        // extras or without that key the field keeps its current value.
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            if(bundle.containsKey("maintenanceList")){
                maintenanceList = (List<MaintenanceBean>) bundle.getSerializable("maintenanceList");
            }
        }
        recyelerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created only on the first call, so a later call reuses it together with
        // the list it wraps.
        if (adapter == null) {
            adapter = new MaintainceRecyclerAdapter(maintenanceList);
        }
        recyelerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen fetches the orders again, but only
        // after the token check reports success.
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                showCarIcon();
            }
        });
    }

    private void showCarIcon() {
        mLoading.show();
        RetrofitClient.getShoppingApi().getMaintainceList(CurrentUserManager.getCurrentUser().getAccess_token())
                .compose(RxSchedulers.<ResponseEntity<List<MaintenanceBean>>>applySchedulers())
                .subscribe(new ResponseObserve<List<MaintenanceBean>>() {
                               @Override
                               public void onSuccess(ResponseEntity<List<MaintenanceBean>> listResponseEntity) {
                                   mLoading.dismiss();
                                   List<MaintenanceBean> maintenances = listResponseEntity.getData();
                                   // A null or empty reply keeps the rows already shown instead of
                                   // clearing them; for example, a reply with zero orders leaves
                                   // the list from the intent on screen.
                                   if (maintenances != null && maintenances.size() > 0) {
                                       maintenanceList.clear();
                                       maintenanceList.addAll(maintenances);
                                       adapter.notifyDataSetChanged();
                                   }
                               }

                               @Override
                               public void onFail(Throwable e) {
                                   // The loading indicator is dismissed on both outcomes, so it
                                   // does not stay up after a failed request.
                                   mLoading.dismiss();
                                   ExceptionHandle.handleException(e);
                               }
                           }
                );
    }
}
