/*
 * Lets the user pick a province from a server-supplied list and applies it to the current user.
 * initParams builds a vertical RecyclerView over mList, and the adapter holds that same list by
 * reference, so a fetch only appends and notifies. The fetch waits for HttpUtil.judgeGuestToken to
 * report success. Tapping a row stores the province on the cached user and clears city and county.
 * It then chooses, based on the "from" extra and whether the region has children: send events back
 * to BankCardActivity, open CityActivity, save to the server, or unwind to a caller.
 */
package com.zenralin.app.ui.main;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenralin.app.R;
import com.zenralin.app.common.activity.ActivityManager;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.requeatParam.ParamBuilder;
import com.zenralin.app.common.network.requeatParam.RequestParam;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.entities.Region;
import com.zenralin.app.event.FirstEvent;
import com.zenralin.app.event.SecondEvent;
import com.zenralin.app.ui.mine.address.AddressActivity;
import com.zenralin.app.ui.mine.bankcard.BankCardActivity;
import com.zenralin.app.ui.mine.setup.AccountSetUpActivity;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ProvinceActivity extends BaseActivity {

    @BindView(R.id.region_list)
    public RecyclerView mRegionList; // 省列表

    private RecyclerViewAdapter adapter;
    /**
     * The adapter shares this exact list, so rows appear only after onSuccess appends to it and
     * calls notifyDataSetChanged.
     */
    private ArrayList<Region> mList = new ArrayList<>();
    UserInfo mCurrentUser;
    private String from = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_region;
    }

    @Override
    protected void initParams() {
        mCurrentUser = CurrentUserManager.getCurrentUser();
        // getStringExtra returns null when the extra is absent, replacing the "" default; the row
        // click handler guards with null checks or "x".equals(from).
        from = getIntent().getStringExtra("from");
        setHeaderCenterText("选择区域");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // 设置列表数据
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRegionList.setLayoutManager(linearLayoutManager);
        adapter = new RecyclerViewAdapter(this, mList);
        mRegionList.setAdapter(adapter);
        // 获取省列表
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                getRegionList();
            }
        });

    }

    //请求区域列表
    private void getRegionList() {
        // The loading dialog is dismissed in both onSuccess and onFail.
        mLoading.show();
        RetrofitClient.getRequestApi().getRegionList(mCurrentUser.getAccess_token())
                .compose(RxSchedulers.<ResponseEntity<List<Region>>>applySchedulers())
                .subscribe(new ResponseObserve<List<Region>>() {
                    @Override
                    public void onSuccess(ResponseEntity<List<Region>> response) {
                        mLoading.dismiss();
                        // This appends rather than replaces, so running the request a second time
                        // would list each province twice.
                        mList.addAll(response.getData());
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        mLoading.dismiss();
                        ExceptionHandle.handleException(throwable);
                    }
                });
    }

    //修改数据到服务器
    private void saveUserInfo(RequestParam params) {
        // Called after HttpUtil.judgeToken succeeds. On success it unwinds to AccountSetUpActivity
        // when from is "account_setup", and otherwise just finishes this screen.
        RetrofitClient.getRequestApi().editUserInfo(mCurrentUser.getAccess_token(), params.toHashMap())
                .compose(RxSchedulers.<ResponseEntity<String>>applySchedulers())
                .subscribe(new ResponseObserve<String>() {
                    @Override
                    public void onSuccess(ResponseEntity<String> response) {
                        if (from.equals("account_setup"))
                            ActivityManager.getInstance().popActivityUntilOne(AccountSetUpActivity.class);
                        else finish();
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        mLoading.dismiss();
                        ExceptionHandle.handleException(throwable);
                    }
                });
    }

    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
        // 填充器
        private LayoutInflater mInflater;
        // 数据源
        private ArrayList<Region> mDatas;
        private Context mContext;


        // 初始化
        public RecyclerViewAdapter(Context context, ArrayList<Region> datas) {
            mInflater = LayoutInflater.from(context);
            // The reference is stored, not copied; this is what lets the activity's addAll show up
            // in the list.
            mDatas = datas;
            mContext = context;
        }

        // 获取数据源的个数
        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        // 初始化Item View
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // 填充Item的布局
            View view = mInflater.inflate(R.layout.item_region, viewGroup, false);
            ViewHolder viewHolder = new ViewHolder(view);
            // 初始化item内部控件
            // item父布局
            viewHolder.regionName = (TextView) view.findViewById(R.id.region_name);
            viewHolder.itemRegion = (LinearLayout) view.findViewById(R.id.item_region);
            return viewHolder;
        }

        /**
         * 将数据源的数据绑定到对应的ViewHolder
         */
        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
            // 文字
            viewHolder.regionName.setText(mDatas.get(position).getName());
            // A new listener replaces the old one each time a recycled row is bound, and it reads
            // the position captured at bind time.
            viewHolder.itemRegion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //保存用户信息
                    UserInfo.User user = mCurrentUser.getUser();
                    //清空城市,县信息
                    user.setProvince(mDatas.get(position).getName());
                    user.setProvince_id(mDatas.get(position).getId());
                    user.setCity_id("");
                    user.setCity("");
                    user.setCounty_id("");
                    user.setCounty("");
                    mCurrentUser.setUser(user);
                    CurrentUserManager.setCurrentUser(mCurrentUser);
                    // The branches are tried in order. For example, from="bankcard" posts the id
                    // and then the name and unwinds to BankCardActivity, even if the province has
                    // children. from="address" opens CityActivity when children exist and
                    // otherwise unwinds to AddressActivity.
                    if (from != null && from.equals("bankcard")) {
                        String cityName = mDatas.get(position).getName();
                        String cityId = mDatas.get(position).getId();
                        EventBus.getDefault().post(new FirstEvent(cityId));//地区id
                        EventBus.getDefault().post(new SecondEvent(cityName));//地区名
                        ActivityManager.getInstance().popActivityUntilOne(BankCardActivity.class);
                    } else if (mDatas.get(position).getChildren() != null) {
                        Intent city = new Intent(ProvinceActivity.this, CityActivity.class);
                        city.putExtra("from",from);
                        // CityActivity receives the same from value along with this province's
                        // children.
                        city.putExtra("city", mDatas.get(position).getChildren());
                        startActivity(city);
                    } else if (from != null && from.equals("account_setup")) {
                        // Only the province is sent, with city_id and county_id empty, matching
                        // the fields just cleared on the local user.
                        final RequestParam params = ParamBuilder.buildParam();
                        params.append("province_id", mCurrentUser.getUser().getProvince_id());
                        params.append("city_id", "");
                        params.append("county_id", "");
                        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                            @Override
                            public void success() {
                                saveUserInfo(params);
                            }
                        });
                    } else if ("address".equals(from)) {
                        ActivityManager.getInstance().popActivityUntilOne(AddressActivity.class);
                    } else if ("bankcard".equals(from)) {
                        ActivityManager.getInstance().popActivityUntilOne(BankCardActivity.class);
                    } else {
                        // Any other caller, with no children to drill into, simply closes this
                        // screen.
                        ProvinceActivity.this.finish();
                    }
                }
            });
        }

        /**
         * 自定义的ViewHolder，持有每个Item的的所有界面元素
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            /**
             * Both fields are assigned by onCreateViewHolder after construction.
             */
            LinearLayout itemRegion; //父布局
            TextView regionName; //区域

            public ViewHolder(View view) {
                super(view);
            }
        }
    }

}
