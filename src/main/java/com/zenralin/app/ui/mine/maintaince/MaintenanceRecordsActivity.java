/*
 * Shows the maintenance records of one of the user's cars and lets the user switch between cars.
 * After the token check in initData, getCarOrder fetches the car list, keeps it in carOrderList,
 * reveals the content and requests records for the first car. getRecords repeats the token check,
 * then fetches that car's records, and setData fills the header views and the shared mList that
 * the adapter reads. A header button opens a bottom dialog over carOrderList whose pick is fed
 * back into getRecords; it appears only when there are at least two cars. An empty or failed car
 * list shows the no-data layout instead.
 */
package com.zenralin.app.ui.mine.maintaince;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenralin.app.R;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.utils.ImageLoader;
import com.zenralin.app.entities.mine.maintaince.MaintenanceCarOrderBean;
import com.zenralin.app.entities.mine.maintaince.MaintenanceRecordBean;
import com.zenralin.app.ui.CustomBottomDialogTool;
import com.zenralin.app.user.CurrentUserManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 保养记录
 */
public class MaintenanceRecordsActivity extends BaseActivity {

    @BindView(R.id.civ_car)
    CircleImageView civCar;
    @BindView(R.id.tv_car_name)
    TextView tvCarName;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.header_right_txt)
    TextView headerRightTxt;
    @BindView(R.id.have_data)
    ScrollView haveData;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    /**
     * Cars offered in the switch dialog; refilled from each successful car list request and handed
     * to the dialog as this same list object.
     */
    private List<MaintenanceCarOrderBean> carOrderList = new ArrayList<>();
    /**
     * Id of the first car in the last car list; a car picked in the dialog goes straight to
     * getRecords and does not update this field.
     */
    private int carId;
    /**
     * Rows read by the adapter; setData replaces the contents in place, so the adapter keeps
     * pointing at the same list.
     */
    private List<MaintenanceRecordBean.ItemsBean> mList = new ArrayList<>();

    private MaintenanceRecordAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_maintenance_records;
    }

    @Override
    protected void initParams() {
        setHeaderCenterText("保养记录");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The content and the switch button both start hidden until the car list arrives and
        // decides what to show.
        haveData.setVisibility(View.GONE);
        headerRightTxt.setVisibility(View.GONE);
        headerRightTxt.setText("更换");
        headerRightTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBottomDialog();
            }
        });
        initView();
        initData();
    }

    private void showBottomDialog() {
        // Clicking a dialog item hands its id to getRecords, which reloads the header and the list
        // for that car.
        new CustomBottomDialogTool(MaintenanceRecordsActivity.this, carOrderList, new CustomBottomDialogTool.BottomItemCallBack() {
            @Override
            public void itemClickCallBack(int id) {
                getRecords(id);
            }
        });
    }

    private void initView() {
        // Vertical scrolling is turned off in the layout manager, so the RecyclerView does not
        // scroll its rows itself.
        recyclerView.setLayoutManager(new LinearLayoutManager(MaintenanceRecordsActivity.this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The adapter is built once around mList; later loads only change what mList contains.
        if (adapter == null) {
            adapter = new MaintenanceRecordAdapter(MaintenanceRecordsActivity.this, mList);
        }
        recyclerView.setAdapter(adapter);
    }

    private void initData() {
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                getCarOrder();
            }
        });
    }

    private void getCarOrder() {
        RetrofitClient.getMaintainApi().getCarList(CurrentUserManager.getCurrentUser().getAccess_token())
                .compose(RxSchedulers.<ResponseEntity<List<MaintenanceCarOrderBean>>>applySchedulers())
                .subscribe(new ResponseObserve<List<MaintenanceCarOrderBean>>() {
                               @Override
                               public void onSuccess(ResponseEntity<List<MaintenanceCarOrderBean>> listResponseEntity) {

                                   List<MaintenanceCarOrderBean> list = listResponseEntity.getData();
                                   // Example: a reply with two cars makes the switch button
                                   // visible and loads the first car's records, a reply with one
                                   // car hides the button, and an empty or null reply shows the
                                   // no-data layout.
                                   if (list != null && list.size() > 0) {
                                       haveData.setVisibility(View.VISIBLE);
                                       rlNoData.setVisibility(View.GONE);
                                       if (list.size() > 1) {
                                           headerRightTxt.setVisibility(View.VISIBLE);
                                       } else {
                                           headerRightTxt.setVisibility(View.GONE);
                                       }
                                       carOrderList.clear();
                                       carOrderList.addAll(list);
                                       // The first car in the reply is the one whose records load
                                       // automatically.
                                       carId = list.get(0).getId();
                                       getRecords(carId);
                                   }else{
                                       haveData.setVisibility(View.GONE);
                                       rlNoData.setVisibility(View.VISIBLE);
                                   }
                               }

                               @Override
                               public void onFail(Throwable e) {
                                   // On failure the switch button is hidden as well, so the dialog
                                   // cannot be opened from the header.
                                   headerRightTxt.setVisibility(View.GONE);
                                   haveData.setVisibility(View.GONE);
                                   rlNoData.setVisibility(View.VISIBLE);
                                   ExceptionHandle.handleException(e);
                               }
                           }
                );
    }

    private void getRecords(final int carId) {
        // The token is checked again on each records load, because this method is also reached
        // from the dialog and not only from getCarOrder.
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                showLoading();
                RetrofitClient.getMaintainApi().getRecords(CurrentUserManager.getCurrentUser().getAccess_token(),carId)
                        .compose(RxSchedulers.<ResponseEntity<MaintenanceRecordBean>>applySchedulers())
                        .subscribe(new ResponseObserve<MaintenanceRecordBean>() {
                                       @Override
                                       public void onSuccess(ResponseEntity<MaintenanceRecordBean> maintenanceRecordBeanResponseEntity) {
                                           dismissLoading();
                                           MaintenanceRecordBean bean = maintenanceRecordBeanResponseEntity.getData();
                                           // A null payload leaves the previous car's header and
                                           // rows on screen.
                                           if(bean!=null){
                                               setData(bean);
                                           }
                                       }

                                       @Override
                                       public void onFail(Throwable e) {
                                           dismissLoading();
                                           ExceptionHandle.handleException(e);
                                       }
                                   }
                        );
            }

        });

    }

    private void setData(MaintenanceRecordBean bean) {
        // The brand goes into tvCarName and the car name into tvCarType.
        tvCarName.setText(bean.getCar_brand());
        tvCarType.setText(bean.getCar_name());
        ImageLoader.LoadImage(bean.getCar_image(),civCar);
        mList.clear();
        // Old rows are removed before the new car's items are added, so switching cars does not
        // mix records of two cars.
        mList.addAll(bean.getItems());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind runs after super.onCreate and fills the @BindView fields from this
        // activity's views.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
