/*
 * Shows one city's lottery (摇号) summary header and a list of lottery queries, and lets the user
 * delete a query, switch city or open LotteryApply. initParams first paints the header and city
 * list from the aCache entries "lottery_city_details" and "lottery_city_list", then refreshes both
 * from the network once HttpUtil.judgeGuestToken reports success. onResume reloads the query list
 * the same way. Every request sends the "guest_token" value from MyApplication.sDataKeeper and
 * shows the shared mLoading dialog until its observer succeeds or fails. The inner adapter renders
 * rvDatas itself, so each method that changes rvDatas calls notifyDataSetChanged afterwards.
 */
package com.zenralin.app.ui.home.lotteryQuery;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zenralin.app.R;
import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.cache.GlobalSystemManager;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.requeatParam.ParamBuilder;
import com.zenralin.app.common.network.requeatParam.RequestParam;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.utils.DateUtils;
import com.zenralin.app.entities.CityDetailBean;
import com.zenralin.app.entities.LotteryQueryBean;
import com.zenralin.app.ui.common.dialog.LoadingDialog;
import com.zenralin.app.ui.common.widget.SwipeMenuLayout;
import com.zenralin.app.ui.common.widget.sharePopupMenu.SwitchCityPopupMenu;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description:    查询摇号
 */
public class LotteryQuery extends BaseActivity {


    @BindView(R.id.lottery_user_recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.lottery_bg)
    ImageView lottery_bg;
    @BindView(R.id.lottery_city)
    TextView lottery_city;
    @BindView(R.id.lottery_switch_city_tv)
    TextView lottery_switch_city_tv;
    @BindView(R.id.lottery_temperature_tv)
    TextView lottery_temperature_tv;
    @BindView(R.id.lottery_temperature_pic)
    ImageView lottery_temperature_pic;
    @BindView(R.id.lottery_data)
    TextView lottery_data;
    @BindView(R.id.lottery_apply_total)
    TextView lottery_apply_total;
    @BindView(R.id.lottery_lucky_num)
    TextView lottery_lucky_num;
    @BindView(R.id.lottery_lucky_probability)
    TextView lottery_lucky_probability;

    /**
     * Starts at 1. initParams replaces it with the stored "lottery_city_id" when that is above 1,
     * and a city pick in the popup replaces it again. getCityDetail and getLotteryList send it to
     * the server.
     */
    private int cityId = 1;
    private String action = "day";

    private LoadingDialog mLoading;
    /**
     * Pattern "0.00" gives two decimal places and at least one integer digit. For example, 2.5
     * formats as "2.50".
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Filled from the cache or from getCityList, then handed to SwitchCityPopupMenu. The switch
     * control stays disabled until one of those two sources fills it.
     */
    private List<CityDetailBean> switchCitys = new ArrayList<>();
    private SwitchCityPopupMenu mPopupMenu;

    private LotteryQueryRecyclerViewAdapter mAdapter;
    private List<LotteryQueryBean> rvDatas = new ArrayList<>();
    /**
     * The delete button sets this before deleteLottery runs. A successful delete then removes the
     * sDataKeeper entry stored under this key.
     */
    private String query_no;
    private UserInfo userInfo = CurrentUserManager.getCurrentUser();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lottery_query;
    }


    @Override
    protected void initParams() {
        mLoading = new LoadingDialog(this);
        lottery_switch_city_tv.setEnabled(false);
        // The stored id is read as a long with default 1 and cast to int. A missing key or a
        // stored 1 leaves cityId at its initial 1.
        if (MyApplication.sDataKeeper.get("lottery_city_id", 1L) > 1) {
            cityId = (int) MyApplication.sDataKeeper.get("lottery_city_id", 1L);
        }

        // Vertical scrolling is turned off in the layout manager, so the RecyclerView lays out all
        // rows without scrolling them itself.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is given rvDatas itself. The clear, addAll and remove calls below therefore
        // change what it shows once it is notified.
        recyclerView.setAdapter(mAdapter = new LotteryQueryRecyclerViewAdapter(this, rvDatas));

        // Cached details are drawn immediately, so the header has content while the network
        // request is still running.
        if (aCache.containsKey("lottery_city_details")) {
            CityDetailBean detailBean = (CityDetailBean) aCache.getAsObject("lottery_city_details");
            refreashViewCityDetails(detailBean);
        }
        if (aCache.containsKey("lottery_city_list")) {
            // The cached object is cast unchecked. getCityList stores the list under this key as
            // an ArrayList.
            switchCitys = (List<CityDetailBean>) aCache.getAsObject("lottery_city_list");
            lottery_switch_city_tv.setEnabled(true);
        }
        // Both requests start only after the token check succeeds. They run independently and
        // share the one mLoading dialog.
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                getCityDetail();
                getCityList();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the activity resumes, including on return from LotteryApply or
        // LotteryResult, so the list picks up changes made there.
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                getLotteryList();
            }
        });
    }

    /**
     * 获取城市摇号详情
     */
    public void getCityDetail() {
        // On success the header is redrawn and the bean is cached under the key initParams reads.
        // On failure ExceptionHandle handles the error and the old header stays.
        mLoading.show();
        String token = MyApplication.sDataKeeper.get("guest_token", "");
        RetrofitClient.getShoppingApi().getCityDetail(cityId, token)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<CityDetailBean>() {
                    @Override
                    public void onSuccess(ResponseEntity<CityDetailBean> responseEntity) {
                        mLoading.dismiss();
                        refreashViewCityDetails(responseEntity.getData());
                        aCache.put("lottery_city_details", responseEntity.getData());
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mLoading.dismiss();
                        ExceptionHandle.handleException(e);
                    }
                });
    }

    /**
     * Picks the day or night background from the current hour, which DateUtils.timeHour derives
     * from epoch seconds. It then fills the weather icon, city name, temperature, last draw date
     * and the two counts.
     */
    private void refreashViewCityDetails(CityDetailBean cityDetailBean) {
        // day background between 6:00 and 17:59, night background otherwise
        if (DateUtils.timeHour(System.currentTimeMillis() / 1000) > 5 && DateUtils.timeHour(System.currentTimeMillis() / 1000) < 18) {
            Glide.with(this).load(cityDetailBean.getDay()).into(lottery_bg);
        } else {
            Glide.with(this).load(cityDetailBean.getNight()).into(lottery_bg);
        }
        Glide.with(this).load(cityDetailBean.getWeather_icon()).into(lottery_temperature_pic);
        lottery_city.setText(cityDetailBean.getName());
        lottery_temperature_tv.setText(cityDetailBean.getLapse_rate() + "℃");
        lottery_data.setText(DateUtils.timeYueRi(cityDetailBean.getLast_open_at()));
        lottery_apply_total.setText(cityDetailBean.getTotal());
        lottery_lucky_num.setText(cityDetailBean.getWinner_count());
        // Both counts come as text and Float.valueOf throws on null or non-numeric input. For
        // example, total "2000" and winners "50" give 50 / 2000 * 100 = 2.5, which df shows as
        // "2.50%".
        float allNum = Float.valueOf(cityDetailBean.getTotal());
        float luckyNum = Float.valueOf(cityDetailBean.getWinner_count());
        // When the total is zero or winners exceed it, the probability text keeps its previous value.
        if (allNum > 0 && luckyNum <= allNum)
            lottery_lucky_probability.setText(df.format(luckyNum / allNum * 100) + "%");
    }

    /**
     * 获取城市列表
     */
    public void getCityList() {
        // On success the list replaces switchCitys, enables the switch control, and is cached as
        // an ArrayList under "lottery_city_list".
        mLoading.show();
        String token = MyApplication.sDataKeeper.get("guest_token", "");
        RetrofitClient.getShoppingApi().getCityList(token)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<List<CityDetailBean>>() {
                    @Override
                    public void onSuccess(ResponseEntity<List<CityDetailBean>> responseEntity) {
                        mLoading.dismiss();
                        switchCitys = responseEntity.getData();
                        lottery_switch_city_tv.setEnabled(true);
                        aCache.put("lottery_city_list", (ArrayList) responseEntity.getData());
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mLoading.dismiss();
                        ExceptionHandle.handleException(e);
                    }
                });
    }

    public void getLotteryList() {
        // The list is emptied and the adapter notified before the request. Stale rows vanish
        // during loading, addAll below cannot duplicate them, and a failed request leaves the list
        // empty.
        rvDatas.clear();
        mAdapter.notifyDataSetChanged();
        mLoading.show();
        String token = MyApplication.sDataKeeper.get("guest_token", "");
        // The query list is selected by guest token, the current system's jpush id and the current
        // cityId.
        RetrofitClient.getShoppingApi().getLotteryData(token, GlobalSystemManager.getCurrentSystem().getJpushId(), cityId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<List<LotteryQueryBean>>() {
                    @Override
                    public void onSuccess(ResponseEntity<List<LotteryQueryBean>> responseEntity) {
                        mLoading.dismiss();
                        rvDatas.addAll(responseEntity.getData());
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mLoading.dismiss();
                        ExceptionHandle.handleException(e);
                    }
                });
    }


    /**
     * 删除摇号
     */
    public void deleteLottery(final int postion,String lotteryId) {
        // postion is the rvDatas index of the row whose delete button was pressed. On success that
        // row is removed locally instead of reloading the list.
        mLoading.show();
        String token = MyApplication.sDataKeeper.get("guest_token", "");
        // The request body is a map holding a single "id" entry with the query's id as text.
        RequestParam paramBuilder = ParamBuilder.buildParam();
        paramBuilder.append("id",lotteryId);
        RetrofitClient.getShoppingApi().deleteLottery(token,paramBuilder.toHashMap())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<String>() {
                    @Override
                    public void onSuccess(ResponseEntity<String> responseEntity) {
                        mLoading.dismiss();
                        rvDatas.remove(postion);
                        mAdapter.notifyDataSetChanged();
                        MyApplication.sDataKeeper.remove(query_no);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mLoading.dismiss();
                        ExceptionHandle.handleException(e);
                    }
                });
    }

    /**
     * Handles the three views that LotteryQuery_ViewBinding attaches listeners to, choosing the
     * action by view id.
     */
    @OnClick({R.id.lottery_back, R.id.lottery_switch_city_tv, R.id.lottery_query_add_person})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.lottery_back:
                this.finish();
                break;
            case R.id.lottery_switch_city_tv:
                // A new popup over the current switchCitys is built on every click, so it always
                // reflects the latest fetched or cached list.
                mPopupMenu = new SwitchCityPopupMenu(this, switchCitys, new SwitchCityPopupMenu.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int postion) {
                        // The break ends the loop after its first pass, so the body applies the
                        // chosen entry once. With an empty list the body does not run and only the
                        // popup is dismissed.
                        for (int i = 0; i < switchCitys.size(); i++) {
                            lottery_city.setText(switchCitys.get(postion).getName());
                            cityId = switchCitys.get(postion).getId();
                            Log.e("cityId",""+cityId);
                            Log.e("name",switchCitys.get(postion).getName());
                            // Persisting the id lets the next initParams restore this city,
                            // because any id above 1 is read back there.
                            MyApplication.sDataKeeper.put("lottery_city_id", switchCitys.get(postion).getId());
                            // After the token check, the header and the query list reload for the
                            // newly chosen cityId.
                            HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
                                @Override
                                public void success() {
                                    getCityDetail();
                                    getLotteryList();
                                }
                            });
                            break;
                        }
                        mPopupMenu.dismiss();
                    }
                });
                mPopupMenu.showLocation(R.id.lottery_switch_city_tv);
                break;
            case R.id.lottery_query_add_person:
                // Opens LotteryApply. When the user comes back, onResume reloads the query list.
                Intent intent = new Intent();
                intent.setClass(LotteryQuery.this, LotteryApply.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    /**
     * 查询摇号recyclerview的Adapter
     */
    class LotteryQueryRecyclerViewAdapter extends RecyclerView.Adapter<LotteryQueryRecyclerViewAdapter.ViewHolder> {

        private LayoutInflater mInflater;
        private List<LotteryQueryBean> qDatas;
        private Context mContext;


        /**
         * Stores an inflater and the context. The list reference is kept as given and never
         * copied.
         */
        public LotteryQueryRecyclerViewAdapter(Context context, List<LotteryQueryBean> rvDatas) {
            mInflater = LayoutInflater.from(context);
            this.qDatas = rvDatas;
            mContext = context;
        }

        @Override
        public int getItemCount() {
            return qDatas.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // attachToRoot is false because the RecyclerView adds the row view itself.
            View itemView = mInflater.inflate(R.layout.item_lottery_query, parent, false);
            ViewHolder mViewHolder = new ViewHolder(itemView);

            // Child views are looked up once per holder, so binding a recycled row does not search
            // the view tree again.
            mViewHolder.item_lottqry_query_no = (TextView) itemView.findViewById(R.id.item_lottqry_query_no);
            mViewHolder.item_lottqry_query_name = (TextView) itemView.findViewById(R.id.item_lottqry_query_name);
            mViewHolder.item_lottqry_query_succ = (TextView) itemView.findViewById(R.id.item_lottqry_query_succ);
            mViewHolder.btnDelete = (Button) itemView.findViewById(R.id.item_lottery_btnDelete);
            mViewHolder.item_lottery = (LinearLayout) itemView.findViewById(R.id.item_lottery);
            mViewHolder.swipeMenuLayout = (SwipeMenuLayout) itemView.findViewById(R.id.swipeMenu);
            return mViewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            holder.item_lottqry_query_no.setText(qDatas.get(position).getNo());
            holder.item_lottqry_query_name.setText(qDatas.get(position).getName());
            // getLuck_at is parsed as a Long, which throws on non-numeric text. Zero or less shows
            // the not-won text dated by updated_at in one color, and a positive value shows the
            // winning text dated by luck_at in another.
            if (Long.valueOf(qDatas.get(position).getLuck_at()) <= 0) {
                holder.item_lottqry_query_succ.setText(DateUtils.timeYueRi(qDatas.get(position).getUpdated_at() + "") + "期未中，请等待下次摇号");
                holder.item_lottqry_query_succ.setTextColor(getResources().getColor(R.color.sc_main_yaohaolan));
            } else {
                holder.item_lottqry_query_succ.setText("恭喜您，" + DateUtils.timeYueRi(qDatas.get(position).getLuck_at() + "") + "期终于摇中了！");
                holder.item_lottqry_query_succ.setTextColor(getResources().getColor(R.color.sc_main_jiagehong));
            }

            holder.item_lottery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(LotteryQuery.this, LotteryResult.class);
                    intent.putExtra("query_id", qDatas.get(position).getId());
                    // Only the exact text "0" sends "err", and every other luck_at value sends
                    // "succ". The extras' keys are what LotteryResult receives.
                    intent.putExtra("query_result", qDatas.get(position).getLuck_at().equals("0") ? "err" : "succ");
                    intent.putExtra("query_date", "" + DateUtils.timeYearYue(qDatas.get(position).getCreated_at()));
                    intent.putExtra("query_city", qDatas.get(position).getCity().getName());
                    intent.putExtra("query_name", qDatas.get(position).getName());
                    intent.putExtra("query_no", qDatas.get(position).getNo());
                    startActivity(intent);
                }
            });
            holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The swipe menu closes first. query_no is then set so a successful
                    // deleteLottery can clear the matching sDataKeeper entry.
                    holder.swipeMenuLayout.smoothClose();
                    query_no = qDatas.get(position).getNo();
                    HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
                        @Override
                        public void success() {
                            // Passes the position and id captured when this row was bound.
                            deleteLottery(position,""+qDatas.get(position).getId());
                        }
                    });
                }
            });
        }

        /**
         * The fields are filled in onCreateViewHolder, not in this constructor.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView item_lottqry_query_no;
            TextView item_lottqry_query_name;
            TextView item_lottqry_query_succ;
            Button btnDelete;
            LinearLayout item_lottery;
            SwipeMenuLayout swipeMenuLayout;

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }

    }
}
