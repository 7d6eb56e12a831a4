/*
 * Shows a car-shopping tab with three grids (quick condition filters, hot brands and hot series)
 * and a hot search keyword, each loaded from the shopping API and kept in aCache. On every resume
 * or unhide, the fragment reads the static MyAddressId.netIsOk flag to choose between the content
 * layout and the no-network layout. pageOnResume then decides, list by list, whether cached data
 * can be shown or a request is needed. Requests start only inside HttpUtil.judgeGuestToken success
 * callbacks and send the stored guest token with cacheDate. Each successful response refills the
 * shared list field, hands it to its adapter and writes it back to the cache, with the response
 * version stored under Car_ver.
 */
package com.zenralin.app.ui.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zenralin.app.R;
import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.fragment.BaseFragment;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.utils.DateUtils;
import com.zenralin.app.entities.ConditionPriceBean;
import com.zenralin.app.event.SelectContent;
import com.zenralin.app.ui.car.CarModelActivity;
import com.zenralin.app.ui.car.ConditionSeleCarActivity;
import com.zenralin.app.ui.car.SelectCarResultActivity;
import com.zenralin.app.ui.common.widget.MarginDecoration;
import com.zenralin.app.ui.common.widget.MyScrollView;
import com.zenralin.app.ui.main.CarBrandActivity;
import com.zenralin.app.ui.main.CarSeriesActivity;
import com.zenralin.app.ui.main.SearchCar;
import com.zenralin.app.ui.shop.activity.MyAddressId;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CarFragment extends BaseFragment {
    @BindView(R.id.header)
    public LinearLayout header;
    @BindView(R.id.brand_list)
    public RecyclerView mBrandList;
    @BindView(R.id.condition_list)
    public RecyclerView mConditionList;
    @BindView(R.id.car_series_list)
    public RecyclerView mCarSeries;
    @BindView(R.id.text_keyword_search)
    public TextView text_keyword_search;
    @BindView(R.id.layout_scrollView)
    MyScrollView mMyScrollView;
    @BindView(R.id.no_net_layout)
    RelativeLayout noNetLayout;
    @BindView(R.id.no_net_refreash)
    Button noNetRefresh;
    @BindView(R.id.net_layout)
    RelativeLayout netLayout;

    private BrandAdapter mBrandAdapter;
    private ConditionAdapter mConditionAdapter;
    private CarSeriesAdapter mCarSeriesAdapter;
    /**
     * These lists are held by the fragment; after a refreash the adapter holds the same object, so
     * clearing and refilling one in a response callback changes what its adapter shows.
     */
    public List<ConditionPriceBean> CarBrandList = new ArrayList<>();
    public List<ConditionPriceBean> CarSeriesList = new ArrayList<>();
    public List<ConditionPriceBean> ConditionCarList = new ArrayList<>();
    /**
     * Cache version argument sent with the condition, brand and series requests; pageOnResume
     * loads it from Car_ver and resets it to 2 whenever a list must be fetched again, before that
     * request starts.
     */
    private String cacheDate = "2";//车系缓存日志 默认传2

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_car;
    }

    @Override
    protected void initParams() {
        // Starts in the content layout; initData creates the three adapters that pageOnResume and
        // every response callback call refreash on, so they must exist before those run.
        haveNet();
        initData();
        // Empties the shared SelectContent.SearchUrl collection each time the fragment is set up.
        SelectContent.SearchUrl.clear();
    }

    public void haveNet(){
        netLayout.setVisibility(View.VISIBLE);
        noNetLayout.setVisibility(View.GONE);
    }
    /**
     * Shows the no-network layout and arms its refresh button; a tap checks the guest token and,
     * on success, returns to the content layout and reloads all four sections without looking at
     * the cache.
     */
    public void NoNet(){
        netLayout.setVisibility(View.GONE);
        noNetLayout.setVisibility(View.VISIBLE);
        noNetRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The three list requests send whatever cacheDate holds at the moment of the tap.
                HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
                    @Override
                    public void success() {
                        haveNet();
                        getCondition();
                        getBrandList();
                        getSeries();
                        getCarKeyword();

                    }
                });
            }

        });

    }

    private void initData(){
        // Column counts are 5 brands, 4 conditions and 3 series per row, so the minimum cached
        // sizes in pageOnResume (10, 8 and 6) each equal two full rows.
        GridLayoutManager brandManager = new GridLayoutManager(getActivity(),5);//品牌布局和数量
        mBrandList.setLayoutManager(brandManager);
        GridLayoutManager conditionManager = new GridLayoutManager(getActivity(),4);//条件布局和数量
        mConditionList.setLayoutManager(conditionManager);
        GridLayoutManager carManager = new GridLayoutManager(getActivity(),3);//车系布局和数量
        mCarSeries.setLayoutManager(carManager);

        // Each adapter starts with its own empty list and switches to the fragment's list field on
        // its first refreash.
        mBrandAdapter = new CarFragment.BrandAdapter(getActivity(), new ArrayList<ConditionPriceBean>());//品牌
        mBrandList.addItemDecoration(new MarginDecoration(8));
        mBrandList.setAdapter(mBrandAdapter);
        mConditionAdapter = new CarFragment.ConditionAdapter(getActivity(), new ArrayList<ConditionPriceBean>());//价格
        mConditionList.addItemDecoration(new MarginDecoration(8));
        mConditionList.setAdapter(mConditionAdapter);
        mCarSeriesAdapter = new CarFragment.CarSeriesAdapter(getActivity(), new ArrayList<ConditionPriceBean>());//车系
        mCarSeries.addItemDecoration(new MarginDecoration(8));
        mCarSeries.setAdapter(mCarSeriesAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // netIsOk is only read here, not refreshed, so the layout follows whatever value it last
        // had.
        if(!MyAddressId.netIsOk){
            NoNet();
        }else{
            haveNet();
            pageOnResume();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Repeats the onResume network check and reload when the fragment is shown again, since
        // showing a hidden fragment does not call onResume.
        if(hidden == false) {
            if(!MyAddressId.netIsOk){
                NoNet();
            }else {
                haveNet();
                pageOnResume();
            }
        }

    }

    private void pageOnResume(){
        // Shows the last cached keyword at once; the request below replaces it when a usable
        // keyword returns.
        if (aCache.containsKey("hotKeyword_data")) {//关键字读日志
            text_keyword_search.setText("" + aCache.getAsString("hotKeyword_data"));
        }
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                getCarKeyword();

            }
        });
        // Car_ver holds the version of the last successful list response; without it, cacheDate
        // keeps its current value.
        if (aCache.containsKey("Car_ver")) {//车系缓存日志
            cacheDate = aCache.getAsString("Car_ver");
        }
        // Cached lists are used only when the stored version contains the string
        // DateUtils.timeSlashData builds from the current Unix time in seconds; otherwise the else
        // branch fetches all three lists.
        if (cacheDate.indexOf(DateUtils.timeSlashData("" + System.currentTimeMillis() / 1000)) > -1) {
            // The cached object becomes the field itself, so later response callbacks clear and
            // refill this same list; a missing entry gives null and leads to the refetch branch.
            ConditionCarList = (List<ConditionPriceBean>) aCache.getAsObject("hotCondition_data");//条件缓存
            // At least 8 cached conditions are required; for example, a cached list of 5 is
            // dropped and the conditions are requested again.
            if (ConditionCarList != null && ConditionCarList.size() >= 8) {
                mConditionAdapter.refreash(ConditionCarList);
            } else {
                // The field gets a fresh list before the request so the callback's clear and
                // addAll have a list to work on.
                ConditionCarList = new ArrayList<>();
                // Set before the request starts, because getCondition reads cacheDate when it
                // builds the call inside the callback.
                cacheDate = "2";
                HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
                    @Override
                    public void success() {
                        getCondition();
                    }
                });
            }
            CarBrandList = (List<ConditionPriceBean>) aCache.getAsObject("hotBrand_data");//品牌缓存
            // Same rule as the conditions, with a minimum of 10 brands.
            if (CarBrandList != null && CarBrandList.size() >= 10) {
                mBrandAdapter.refreash(CarBrandList);
            } else {
                CarBrandList = new ArrayList<>();
                cacheDate = "2";
                HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
                    @Override
                    public void success() {
                        getBrandList();
                    }
                });
            }
            CarSeriesList = (List<ConditionPriceBean>) aCache.getAsObject("hotSeries_data");//车系缓存
            // Same rule again, with a minimum of 6 series.
            if (CarSeriesList != null && CarSeriesList.size() >= 6) {
                mCarSeriesAdapter.refreash(CarSeriesList);
            } else {
                CarSeriesList = new ArrayList<>();
                cacheDate = "2";//请求车系接口
                HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
                    @Override
                    public void success() {
                        getSeries();
                    }
                });
            }
        } else {
            // When the version is missing or lacks the current date string, all three lists are
            // requested after the token check.
            cacheDate = "2";
            HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
                @Override
                public void success() {
                    getCondition();
                    getBrandList();
                    getSeries();
                }
            });
        }

    }
    /*
     * desc:条件
     */
    private void getCondition() {
        // Sends the stored guest token (empty string if none) and cacheDate; the result arrives in
        // ResponseObserve's onSuccess or onFail.
        RetrofitClient.getShoppingApi().getConditionPrice(MyApplication.sDataKeeper.get("guest_token", ""), cacheDate)
                .compose(RxSchedulers.<ResponseEntity<List<ConditionPriceBean>>>applySchedulers())
                .subscribe(new ResponseObserve<List<ConditionPriceBean>>() {
                    @Override
                    public void onSuccess(ResponseEntity<List<ConditionPriceBean>> response) {
                        // An empty list leaves the shown items, the cached list and Car_ver
                        // unchanged.
                        if (response.getData().size() > 0) {


                            ConditionCarList.clear();
                            ConditionCarList.addAll(response.getData());
                            mConditionAdapter.refreash(ConditionCarList);
                            // All three list requests write Car_ver, so pageOnResume next checks
                            // the version of whichever response arrived last.
                            aCache.put("Car_ver",response.getVer());
                            aCache.put("hotCondition_data",(ArrayList<ConditionPriceBean>)response.getData());
                        }
                    }
                    @Override
                    public void onFail(Throwable e) {
                        // Failures go only to ExceptionHandle; the list, adapter and cache keep
                        // their previous contents.
                        ExceptionHandle.handleException(e);
                    }
                });
    }
    /*
     * desc:品牌
     */
    private void getBrandList() {
        RetrofitClient.getShoppingApi().getConditionHotBrand(MyApplication.sDataKeeper.get("guest_token", ""), cacheDate)
                .compose(RxSchedulers.<ResponseEntity<List<ConditionPriceBean>>>applySchedulers())
                .subscribe(new ResponseObserve<List<ConditionPriceBean>>() {
                    @Override
                    public void onSuccess(ResponseEntity<List<ConditionPriceBean>> responseEntity) {
                        // Same flow as getCondition, but the list is stored under hotBrand_data.
                        if (responseEntity.getData().size() > 0) {
                            CarBrandList.clear();
                            CarBrandList.addAll(responseEntity.getData());
                            mBrandAdapter.refreash(CarBrandList);
                            aCache.put("Car_ver",responseEntity.getVer());
                            aCache.put("hotBrand_data",(ArrayList<ConditionPriceBean>)responseEntity.getData());
                        }
                    }
                    @Override
                    public void onFail(Throwable e) {
                        ExceptionHandle.handleException(e);
                    }
                });
    }
    /*
     * desc:车系
     */
    private void getSeries() {
        RetrofitClient.getShoppingApi().getConditionHotCar(MyApplication.sDataKeeper.get("guest_token", ""), cacheDate)
                .compose(RxSchedulers.<ResponseEntity<List<ConditionPriceBean>>>applySchedulers())
                .subscribe(new ResponseObserve<List<ConditionPriceBean>>() {
                    @Override
                    public void onSuccess(ResponseEntity<List<ConditionPriceBean>> responseEntity) {
                        // Same flow as getCondition, but the list is stored under hotSeries_data.
                        if (responseEntity.getData().size() > 0) {
                            CarSeriesList.clear();
                            CarSeriesList.addAll(responseEntity.getData());
                            mCarSeriesAdapter.refreash(CarSeriesList);
                            aCache.put("Car_ver",responseEntity.getVer());
                            aCache.put("hotSeries_data",(ArrayList<ConditionPriceBean>)responseEntity.getData());
                        }
                    }
                    @Override
                    public void onFail(Throwable e) {
                        ExceptionHandle.handleException(e);
                    }
                });
    }
    /*
     * desc:关键字
     */
    private void getCarKeyword() {
        RetrofitClient.getShoppingApi().getCarKeyword(MyApplication.sDataKeeper.get("guest_token",""))
                .compose(RxSchedulers.<ResponseEntity<String>>applySchedulers())
                .subscribe(new ResponseObserve<String>() {
                    @Override
                    public void onSuccess(ResponseEntity<String> responseEntity) {

                        if (responseEntity.getData()!=null) {
                            // The pattern is a single ASCII letter or digit and matches() tests
                            // the whole string. So a keyword of exactly one such character, such
                            // as "A" or "7", is ignored, while "A4" or any longer text is shown
                            // and cached.
                            Pattern pat = Pattern.compile("[a-zA-Z0-9]");
                            Matcher mat = pat.matcher(responseEntity.getData());
                            if (!mat.matches()) {
                                text_keyword_search.setText("" +  responseEntity.getData());
                                aCache.put("hotKeyword_data","" +  responseEntity.getData());
                            }
                        }
                    }
                    @Override
                    public void onFail(Throwable e) {
                        ExceptionHandle.handleException(e);
                    }
                });
    }
    @OnClick(R.id.header)
    public void Search() {
        // Opens SearchCar with the keyword currently shown, trimmed, whether it came from the
        // cache or the latest response.
        Intent intent = new Intent().setClass(getContext(), SearchCar.class);
        intent.putExtra("car_keyword", text_keyword_search.getText().toString().trim());
        startActivity(intent);
    }

    @OnClick(R.id.condition_selecar)
    public void conditionSelecar() {
        Intent intent = new Intent().setClass(getContext(), ConditionSeleCarActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.car_brand)
    public void carBrand() {
        Intent intent = new Intent(getContext(), CarBrandActivity.class);
        intent.putExtra("from","CarBrandActivity");
        startActivity(intent);
    }


    /**
     * RecyclerView 条件
     */
    public class ConditionAdapter extends RecyclerView.Adapter<ConditionAdapter.ViewHolder> {

        /**
         * Replaced rather than copied by refreash; after that it is the fragment's list field.
         */
        private List<ConditionPriceBean> mDatas;
        private Context mContext;
        private LayoutInflater mInflater;

        public ConditionAdapter(Context context, List<ConditionPriceBean> datas) {
            this.mInflater = LayoutInflater.from(context);
            this.mDatas = datas;
            this.mContext = context;
        }
        //刷新数据
        public void refreash(List<ConditionPriceBean> mDatas){
            // Swapping the reference and calling notifyDataSetChanged rebinds every visible row;
            // the list must not be null, because getItemCount calls size on it.
            this.mDatas = mDatas;
            this.notifyDataSetChanged();
        }
        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            // Views are looked up once here and kept in the holder, so each bind only sets text
            // and a listener.
            View view = mInflater.inflate(R.layout.item_condition_gray90, viewGroup, false);
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.name = (TextView) view.findViewById(R.id.condition_content_name_90);
            viewHolder.condition_wrap = (LinearLayout) view.findViewById(R.id.condition_content_wrap_90);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int position) {
            if (mDatas != null && mDatas.size() > 0 && position <= mDatas.size()) {
                viewHolder.name.setText(mDatas.get(position).getName());
                // A new listener is set on every bind, so a recycled row opens the item it now
                // shows; position is captured as it was at bind time.
                viewHolder.condition_wrap.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent condition = new Intent(getActivity(),SelectCarResultActivity.class);
                        condition.putExtra("from","CarFragment");
                        // SelectCarResultActivity receives the condition's id as quick_id,
                        // together with from set to CarFragment.
                        condition.putExtra("quick_id",mDatas.get(position).getId());
                        startActivity(condition);
                    }
                });
            }
        }

        /**
         * Its fields are filled by onCreateViewHolder, not by this constructor.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView name;
            LinearLayout condition_wrap;
            public ViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * RecyclerView 品牌
     */
    public class BrandAdapter extends RecyclerView.Adapter<BrandAdapter.ViewHolder> {

        private List<ConditionPriceBean> mDatas;
        private Context mContext;
        private LayoutInflater mInflater;

        public BrandAdapter(Context context, List<ConditionPriceBean> datas) {
            this.mInflater = LayoutInflater.from(context);
            this.mDatas = datas;
            this.mContext = context;
        }
        //刷新数据
        public void refreash(List<ConditionPriceBean> mDatas){
            this.mDatas = mDatas;
            this.notifyDataSetChanged();
        }
        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            View view = mInflater.inflate(R.layout.item_brand, viewGroup, false);
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.brand_wrap=(LinearLayout) view.findViewById(R.id.brand_wrap);
            viewHolder.item_brand_pic = (ImageView)view.findViewById(R.id.item_brand_pic);
            viewHolder.item_brand_name = (TextView) view.findViewById(R.id.item_brand_name);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int position) {
            if (mDatas != null && mDatas.size() > 0 && position <= mDatas.size()) {
                // A null or empty icon clears the image, so a recycled row does not keep the
                // previous brand's logo.
                if(mDatas.get(position).getIcon()!=null&&!mDatas.get(position).getIcon().equals("")) {
                    Glide.with(mContext).load(mDatas.get(position).getIcon()).into(viewHolder.item_brand_pic);
                }else {
                    viewHolder.item_brand_pic.setImageDrawable(null);
                }
                viewHolder.item_brand_name.setText(mDatas.get(position).getName());
                viewHolder.brand_wrap.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the tapped brand's id, name and icon URL to CarSeriesActivity.
                        Intent carSeries = new Intent(getActivity(), CarSeriesActivity.class);
                        carSeries.putExtra("from","SelectCarBrand");
                        carSeries.putExtra("brand_id", mDatas.get(position).getId());
                        carSeries.putExtra("brand_name", mDatas.get(position).getName());
                        carSeries.putExtra("brand_logo", mDatas.get(position).getIcon());
                        startActivity(carSeries);
                    }
                });
            }
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView item_brand_pic;//品牌图片
            TextView item_brand_name;//品牌名
            LinearLayout brand_wrap;//条目
            public ViewHolder(View itemView) {
                super(itemView);
            }
        }
    }


    /**
     * RecyclerView 车系
     */
    public class CarSeriesAdapter extends RecyclerView.Adapter<CarSeriesAdapter.ViewHolder> {

        private List<ConditionPriceBean> mDatas;
        private Context mContext;
        private LayoutInflater mInflater;

        public CarSeriesAdapter(Context context, List<ConditionPriceBean> datas) {
            this.mInflater = LayoutInflater.from(context);
            this.mDatas = datas;
            this.mContext = context;
        }
        //刷新数据
        public void refreash(List<ConditionPriceBean> mDatas){
            this.mDatas = mDatas;
            this.notifyDataSetChanged();
        }
        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            View view = mInflater.inflate(R.layout.item_series, viewGroup, false);
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.car_series_wrap =(LinearLayout)view.findViewById(R.id.car_series_wrap);
            viewHolder.car_series_pic = (ImageView)view.findViewById(R.id.item_series_pic);
            viewHolder.car_series_name = (TextView) view.findViewById(R.id.item_series_name);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int position) {
            if (mDatas != null && mDatas.size() > 0 && position <= mDatas.size()) {
                // A missing or empty thumbnail falls back to the car_mix drawable.
                if(mDatas.get(position).getThumbnail()!=null&&!mDatas.get(position).getThumbnail().equals("")) {
                    Glide.with(mContext).load(mDatas.get(position).getThumbnail()).into(viewHolder.car_series_pic);
                }else {
                    viewHolder.car_series_pic.setImageResource(R.drawable.car_mix);
                }
                // A null name leaves the text view as it was.
                if(mDatas.get(position).getName()!=null){
                    viewHolder.car_series_name.setText(mDatas.get(position).getName());
                }
                viewHolder.car_series_wrap.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent car_series = new Intent(getActivity(), CarModelActivity.class);
                        car_series.putExtra("from","SelectCarSeries");
                        car_series.putExtra("series_id", mDatas.get(position).getId());
                        // The series name is sent under the brand_name key, alongside series_id.
                        car_series.putExtra("brand_name", mDatas.get(position).getName());
                        startActivity(car_series);
                    }
                });

            }
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView car_series_pic;//车系图片
            TextView car_series_name;//车系名称
            LinearLayout car_series_wrap;//车系条目
            public ViewHolder(View itemView) {
                super(itemView);
            }
        }
    }


}
