/*
 * Shows a county list handed in by the launching screen and, when a row is tapped, writes that
 * county into the cached current user before routing on according to the "from" extra. For most
 * callers it posts the joined province/city/county ids and names as two EventBus events, then
 * returns to the address or bank card screen or simply finishes. For account setup it runs
 * HttpUtil's token check, and on success saveUserInfo sends the three ids to the server and
 * unwinds to AccountSetUpActivity. Province and city values are whatever the cached user already
 * holds, because only the county is set here.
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

public class CountyActivity extends BaseActivity {

    @BindView(R.id.region_list)public RecyclerView mRegionList;

    private RecyclerViewAdapter adapter ;

    /**
     * The empty list is only a default; initParams replaces it with the "county" extra, and the
     * adapter shares that same list.
     */
    private List<Region> mList =  new ArrayList<>();

    UserInfo mCurrentUser;

    /**
     * Names the calling flow and is compared with "account_setup", "address" and "bankcard" to
     * choose where to go after a pick; it is null when the extra is absent, a case the row click
     * handler allows for.
     */
    private String from = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_region;
    }

    @Override
    protected void initParams() {
        // Read once here; the row click handler changes this same object and saves it back.
        mCurrentUser = CurrentUserManager.getCurrentUser();
        Intent intent = getIntent();
        from = intent.getStringExtra("from");
        setHeaderCenterText("选择区域");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The unchecked cast relies on the caller having stored a serializable List<Region> under
        // "county".
        mList = (List<Region>) intent.getSerializableExtra("county");
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRegionList.setLayoutManager(layoutManager);
        adapter = new RecyclerViewAdapter(this,mList);
        mRegionList.setAdapter(adapter);

    }

    /**
     * 保存修改后的用户信息
     * @param param 省市区参数
     */
    private void saveUserInfo(RequestParam param) {
        // Sends the province, city and county ids with the user's access token; on success the
        // screen unwinds to AccountSetUpActivity when opened from account setup, otherwise it just
        // finishes.
        RetrofitClient.getRequestApi().editUserInfo(mCurrentUser.getAccess_token(), param.toHashMap())
                .compose(RxSchedulers.<String>applySchedulers())
                .subscribe(new ResponseObserve<String>() {
                    @Override
                    public void onSuccess(ResponseEntity<String> response) {
                        if (from.equals("account_setup")) {
                            ActivityManager.getInstance().popActivityUntilOne(AccountSetUpActivity.class);
                        } else {
                            finish();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // On failure the loading dialog from BaseActivity is dismissed and the
                        // error passed to ExceptionHandle, and the screen stays open so another
                        // county can be picked.
                        mLoading.dismiss();
                        ExceptionHandle.handleException(e);
                    }
                });
    }



    /**
     * Adapter over the region list; each row shows a region name, and the whole row layout is the
     * tap target that triggers the county update.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder>  {
        private List<Region> mDatas;
        private LayoutInflater mInflater;
        private Context mContext;

        public RecyclerViewAdapter(Context context, List<Region> datas){
            this.mInflater= LayoutInflater.from(context);
            this.mDatas=datas;
            this.mContext=context;
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        //重写的自定义的ViewHolder
        public class ViewHolder extends RecyclerView.ViewHolder{
            TextView regionName;
            LinearLayout itemRegion ;
            public ViewHolder(View view){
                super(view);
            }
        }

        @Override
        public RecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = mInflater.inflate(R.layout.item_region, viewGroup, false);
            RecyclerViewAdapter.ViewHolder viewHolder = new RecyclerViewAdapter.ViewHolder(view);
            // Child views are looked up once when the holder is created and cached on it, so
            // binding a row does not search the view tree again.
            viewHolder.regionName = (TextView) view.findViewById(R.id.region_name);
            viewHolder.itemRegion = (LinearLayout) view.findViewById(R.id.item_region);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerViewAdapter.ViewHolder viewHolder, final int position) {
            // The position is captured final so the click listener below reads the same region
            // that this row displays.
            viewHolder.regionName.setText(mDatas.get(position).getName());
            viewHolder.itemRegion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Updates the cached user in place and saves it before any routing, so every
                    // branch below reads the newly chosen county.
                    UserInfo.User entity = mCurrentUser.getUser();
                    entity.setCounty(mDatas.get(position).getName());
                    entity.setCounty_id(mDatas.get(position).getId());
                    mCurrentUser.setUser(entity);
                    CurrentUserManager.setCurrentUser(mCurrentUser);
                    // A null "from" also takes this branch, which makes the event path the default
                    // for any caller other than account setup.
                    if (from == null || !from.equals("account_setup")) {
                        // Ids are joined with slashes in province, city, county order; for
                        // example, province id 1, city id 2 and county id 3 give "1/2/3", and the
                        // names are joined the same way.
                        String region_id = mCurrentUser.getUser().getProvince_id() + "/" + mCurrentUser.getUser().getCity_id()
                                + "/" + mCurrentUser.getUser().getCounty_id();
                        String region_text = mCurrentUser.getUser().getProvince() + "/" + mCurrentUser.getUser().getCity()
                                + "/" + mCurrentUser.getUser().getCounty();
                        // Ids and names travel as separate event types, and both are posted before
                        // this screen navigates away.
                        EventBus.getDefault().post(new FirstEvent(region_id));//传地区id
                        EventBus.getDefault().post(new SecondEvent(region_text));//传区域名称
                        // ActivityManager unwinds to the address or bank card screen for those
                        // callers; any other caller just closes this screen.
                        if ("address".equals(from)) {
                            ActivityManager.getInstance().popActivityUntilOne(AddressActivity.class);
                        } else if ("bankcard".equals(from)) {
                            ActivityManager.getInstance().popActivityUntilOne(BankCardActivity.class);
                        } else {
                            finish();
                        }
                    } else {
                        // For account setup the ids go to the server instead of the event bus.
                        RequestParam param = ParamBuilder.buildParam();
                        param.append("province_id", mCurrentUser.getUser().getProvince_id());
                        param.append("city_id", mCurrentUser.getUser().getCity_id());
                        param.append("county_id", mCurrentUser.getUser().getCounty_id());
                        // saveUserInfo runs only if HttpUtil's token check calls success, and
                        // param is captured for that callback.
                        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                            @Override
                            public void success() {
                                saveUserInfo(param);
                            }
                        });
                    }
                }
            });
        }
    }

}
