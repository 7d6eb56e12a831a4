/*
 * Second step of a region picker. It lists the cities passed in the intent and writes the tapped
 * city into the shared current user, clearing any county. If that city has children, it opens
 * CountyActivity and forwards from. With no children, it ends the pick in one of two ways. For
 * account_setup it saves the province and city to the server after a token check. Otherwise it
 * posts the id path and the name path on EventBus and unwinds to the calling screen. Leaving by
 * back clears the province chosen in the previous step.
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

public class CityActivity extends BaseActivity {
    @BindView(R.id.region_list)
    public RecyclerView mRegionList;
    private List<Region> mList = new ArrayList<>();
    private RecyclerViewAdapter adapter;
    /**
     * Replaced in initParams by the intent extra, which may be null; the click handler checks for
     * null before comparing, and saveUserInfo is reached only when from is "account_setup".
     */
    private String from = "";
    /**
     * The same user object is read and changed across the picker steps, and the click handler
     * stores it back through CurrentUserManager.
     */
    UserInfo mCurrentUser;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_region;
    }

    @Override
    protected void initParams() {
        mCurrentUser = CurrentUserManager.getCurrentUser();
        from = getIntent().getStringExtra("from");
        setHeaderCenterText("选择区域");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Backing out of this step clears the province on the in-memory user, so the
                // partial province choice does not remain.
                mCurrentUser.getUser().setProvince("");
                mCurrentUser.getUser().setProvince_id("");
                finish();
            }
        });
        // The caller must supply a "city" list; getItemCount calls size on it, and the empty
        // ArrayList set at declaration is discarded here.
        mList = (List<Region>) getIntent().getSerializableExtra("city");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRegionList.setLayoutManager(linearLayoutManager);
        adapter = new RecyclerViewAdapter(this, mList);
        mRegionList.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies the same province reset as the header back button.
        mCurrentUser.getUser().setProvince("");
        mCurrentUser.getUser().setProvince_id("");
        finish();
    }

    /**
     * Sends the collected ids with the user's access token; on success it unwinds to
     * AccountSetUpActivity when from is "account_setup" and otherwise finishes.
     */
    private void saveUserInfo(RequestParam param) {
        RetrofitClient.getRequestApi().editUserInfo(
                mCurrentUser.getAccess_token(), param.toHashMap())
                .compose(RxSchedulers.<ResponseEntity<String>>applySchedulers())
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
                    public void onFail(Throwable throwable) {
                        // On failure the dialog is dismissed and the error goes to the shared
                        // handler.
                        mLoading.dismiss();
                        ExceptionHandle.handleException(throwable);
                    }
                });
    }

    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

        private LayoutInflater mInflater;
        private List<Region> mDatas;
        private Context mContext;

        public RecyclerViewAdapter(Context context, List<Region> datas) {
            mInflater = LayoutInflater.from(context);
            mDatas = datas;
            mContext = context;
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View itemView;
            itemView = mInflater.inflate(R.layout.item_region, viewGroup, false);

            RecyclerViewAdapter.ViewHolder viewHolder = new RecyclerViewAdapter.ViewHolder(itemView);
            viewHolder.regionName = (TextView) itemView.findViewById(R.id.region_name);
            viewHolder.itemRegion = (LinearLayout) itemView.findViewById(R.id.item_region);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int position) {
            viewHolder.regionName.setText(mDatas.get(position).getName());
            viewHolder.itemRegion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserInfo.User user = mCurrentUser.getUser();
                    // Picking a city invalidates any earlier county, so county name and id are
                    // cleared before the user is stored.
                    user.setCity(mDatas.get(position).getName());
                    user.setCity_id(mDatas.get(position).getId());
                    user.setCounty_id("");
                    user.setCounty("");
                    mCurrentUser.setUser(user);
                    CurrentUserManager.setCurrentUser(mCurrentUser);
                    // Any non-null children list opens the county step, even an empty one; only
                    // null ends the pick at city level.
                    if (mDatas.get(position).getChildren() != null) {
                        Intent county = new Intent(CityActivity.this, CountyActivity.class);
                        county.putExtra("from", from);
                        county.putExtra("county", mDatas.get(position).getChildren());
                        startActivity(county);
                    } else {
                        if (from != null && from.equals("account_setup")) {
                            // With no county level, county_id is sent empty next to the chosen
                            // province and city ids.
                            final RequestParam param = ParamBuilder.buildParam();
                            param.append("province_id", mCurrentUser.getUser().getProvince_id());
                            param.append("city_id", mCurrentUser.getUser().getCity_id());
                            param.append("county_id", "");
                            // The save runs only after judgeToken reports success.
                            HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                                @Override
                                public void success() {
                                    saveUserInfo(param);
                                }
                            });
                        } else {
                            // Joins the two levels with a slash, for example province id 11 and
                            // city id 1101 give "11/1101"; names are joined the same way into
                            // area.
                            String area_id = mCurrentUser.getUser().getProvince_id() + "/" +
                                    mCurrentUser.getUser().getCity_id();
                            String area = mCurrentUser.getUser().getProvince() + "/" +
                                    mCurrentUser.getUser().getCity();
                            // Ids and names travel as two separate events, FirstEvent carrying the
                            // id path and SecondEvent the name path.
                            EventBus.getDefault().post(new FirstEvent(area_id));
                            EventBus.getDefault().post(new SecondEvent(area));
                            // Constant-first equals also works when from is null, which falls
                            // through to finish.
                            if ("address".equals(from)) {
                                ActivityManager.getInstance().popActivityUntilOne(AddressActivity.class);
                            } else if ("bankcard".equals(from)) {
                                ActivityManager.getInstance().popActivityUntilOne(BankCardActivity.class);
                            } else {
                                finish();
                            }
                        }
                    }
                }
            });

        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView regionName;
            LinearLayout itemRegion;

            public ViewHolder(View view) {
                super(view);
            }
        }

    }
}
