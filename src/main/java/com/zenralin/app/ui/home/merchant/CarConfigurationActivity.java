/*
 * Shows a car's configuration parameters as one long list grouped under sticky category headers,
 * with a two-column grid of category names that scrolls the list to a chosen category. initParams
 * reads the car id, source and dealer id from the intent extras and sets up the list. It then
 * loads data from one of two endpoints, depending on whether the screen was opened from the live
 * room. Both loaders flatten the grouped properties into CarConfigData rows for the list adapter
 * and record each category's first row index in ht_headPosition, which the grid's click handler
 * reads to scroll. A grid tap may scroll in two stages, and the grid adapter's needScroll and
 * mToPosition fields carry the target between the tap and the next scroll-state change.
 */
package com.zenralin.app.ui.home.merchant;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenralin.app.LiveConstantName;
import com.zenralin.app.R;
import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.entities.CarConfigBean;
import com.zenralin.app.entities.CarConfigData;
import com.zenralin.app.entities.live.LiveCarConfigBean;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersTouchListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Hashtable;
import java.util.List;

public class CarConfigurationActivity extends BaseActivity {

    /**
     * Main list of parameter rows; its adapter also supplies the sticky headers.
     */
    @BindView(R.id.recycle_configuration)
    public RecyclerView rvCarConfig;// 详细配置
    /**
     * Category grid; configurationClassify toggles its visibility, and the list's scroll listener
     * hides it on any scroll-state change.
     */
    @BindView(R.id.recycle_configuration_classify)
    public RecyclerView rvClassify;// 配置分类
    /**
     * Clicking this container toggles the category grid through configurationClassify.
     */
    @BindView(R.id.configuration_classify)
    public RelativeLayout configuration_classify;

    /**
     * Car name: on the live path it comes from the data's name, otherwise from the first group's
     * "name" property.
     */
    @BindView(R.id.title_car_name)
    public TextView title_car_name;

    private CarConfigurationHeadersAdapter carConfigAdapter;
    /**
     * Grouped response data; setNetData clears it before refilling, while setData appends to it.
     */
    private ArrayList<CarConfigBean> mCarConfigList = new ArrayList<>();

    private ConditionAdapter classifyAdapter;
    /**
     * Distinct category names in order of first appearance, passed by reference to each new
     * ConditionAdapter.
     */
    private ArrayList<String> classifyList = new ArrayList<>();    // 配置分类数据集合
    private List<LiveCarConfigBean.AttributesBean> liveCarConfigList = new ArrayList<>();

    /**
     * Maps a category name to the index in carConfigDatas of its first row; a grid tap uses that
     * index as the list position to scroll to.
     */
    private Hashtable<String, Integer> ht_headPosition = new Hashtable<>();// 保存头的位置


    /**
     * Filled from the intent extras; car_id must be positive or the screen closes.
     */
    private int car_id;      // 参数存储
    private int dealer_id;
    /**
     * Selects the loading path; it stays "" when the extra is absent, which takes the non-live
     * path.
     */
    private String from = "";

    /**
     * Flat rows, one per property, in group order; each carries its group name and id so the
     * adapter can form headers.
     */
    private ArrayList<CarConfigData> carConfigDatas = new ArrayList<CarConfigData>();  // 每个汽车参数封装对象
    @Override
    protected int getLayoutId() {
        return R.layout.activity_configuration;
    }



    /**
     * The grid gets its layout manager here but its adapter only once data arrives, since the
     * adapter is built from the loaded category list.
     */
    @Override
    protected void initParams() {
        // 获取配置参数
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("car_id"))
                car_id = bundle.getInt("car_id");
            if (bundle.containsKey("from"))
                from = bundle.getString("from");
            if (bundle.containsKey("dealer_id"))
                dealer_id = bundle.getInt("dealer_id");
        }
        // car_id stays 0 when the extra is absent, so this check also covers a missing key.
        // finish() does not return by itself, so the method returns right after it.
        if (car_id <= 0) {
            finish();
            return;
        }

        setHeaderCenterText("参数配置");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View V) {
                finish();
            }
        });

        carConfigAdapter = new CarConfigurationHeadersAdapter();
        // The decoration draws a header above each run of consecutive rows sharing a header id;
        // the touch listener routes taps on those drawn headers to the click listener.
        final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(carConfigAdapter);
        rvCarConfig.addItemDecoration(headersDecor);
        StickyRecyclerHeadersTouchListener touchListener =
                new StickyRecyclerHeadersTouchListener(rvCarConfig, headersDecor);
        touchListener.setOnHeaderClickListener(
                new StickyRecyclerHeadersTouchListener.OnHeaderClickListener() {
                    @Override
                    public void onHeaderClick(View header, int position, long headerId) {
                    }
                });
        rvCarConfig.addOnItemTouchListener(touchListener);
        rvCarConfig.setLayoutManager(new LinearLayoutManager(this));
        rvCarConfig.setAdapter(carConfigAdapter);
        // The decoration caches header views, so each notifyDataSetChanged from the adapter's add
        // methods invalidates them to keep category labels current.
        carConfigAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        });
        // Live-room requests go through getCarConfig; others first pass the guest-token check and
        // then call getDatas. Both load asynchronously.
        if (from.equals(LiveConstantName.LIVE_ROOM_ACTIVITY))
            getCarConfig();
        else
            HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
                @Override
                public void success() {
                    getDatas();
                }
            });


        // 配置分类右侧列表
        GridLayoutManager conditionManager = new GridLayoutManager(this, 2);
        rvClassify.setLayoutManager(conditionManager);

    }

    /**
     * Loads the live-room data after the guest-token check, keyed by car_id and the stored guest
     * token; the loading dialog shown here is dismissed in setNetData on success or in onFail.
     */
    private void getCarConfig() {

        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                mLoading.show();
                RetrofitClient.getLiveApi().getLiveCarConfig(car_id, MyApplication.sDataKeeper.get("guest_token", "")).compose(RxSchedulers.applySchedulers())
                        .subscribe(new ResponseObserve<LiveCarConfigBean>() {
                            @Override
                            public void onSuccess(ResponseEntity<LiveCarConfigBean> response) {
                                setNetData(response);
                            }

                            @Override
                            public void onFail(Throwable throwable) {
                                if (mLoading.isShowing())
                                    mLoading.dismiss();
                                ExceptionHandle.handleException(throwable);
                            }
                        });

            }
        });
    }

    /**
     * Copies the live response into the shared CarConfigBean form, then flattens, fills the list
     * and builds categories. Example: two groups with 3 and 2 properties give 5 rows; if both
     * groups share a name, classifyList gets one entry mapped to row 0.
     */
    private void setNetData(ResponseEntity<LiveCarConfigBean> response) {
        if (mLoading.isShowing())
            mLoading.dismiss();
        LiveCarConfigBean data = response.getData();
        List<LiveCarConfigBean.AttributesBean> attributes = data.getAttributes();

        title_car_name.setText(data.getName());
        //  设置条目参数数据   添加到对应的分组中
        mCarConfigList.clear();
        // gid is only the loop index here; the group id used for headers is gid1.
        for (int gid = 0; gid < attributes.size(); gid++) {
            int gid1 = attributes.get(gid).getGid();
            String gname = attributes.get(gid).getGname();

            ArrayList<CarConfigBean.PropertiesBean> propertiesList = new ArrayList<>();
            List<LiveCarConfigBean.AttributesBean.PropertiesBean> attributesBeanProperties = attributes.get(gid).getProperties();
            for (int j = 0; j < attributesBeanProperties.size(); j++) {
                // Each live property is copied into a CarConfigBean.PropertiesBean from its key,
                // name, unit and value.
                propertiesList.add(new CarConfigBean.PropertiesBean(attributesBeanProperties.get(j).getKey(), attributesBeanProperties.get(j).getName(), attributesBeanProperties.get(j).getUnit(), attributesBeanProperties.get(j).getValue()));
            }
            mCarConfigList.add(new CarConfigBean(gid1, gname, propertiesList));
        }

        // 把名字和值,分类存在一个实体类中
        for (int i = 0; i < mCarConfigList.size(); i++) {
            for (int j = 0; j < mCarConfigList.get(i).getProperties().size(); j++) {
                carConfigDatas.add(new CarConfigData(
                        mCarConfigList.get(i).getProperties().get(j).getName(),
                        mCarConfigList.get(i).getProperties().get(j).getValue(),
                        mCarConfigList.get(i).getGname(), mCarConfigList.get(i).getGid(), mCarConfigList.get(i).getProperties().get(j).getUnit()));
            }
        }

        // The adapter appends the rows and notifies, which also invalidates the sticky headers.
        carConfigAdapter.addAll(carConfigDatas);


        // 重新计算分类
        for (int i = 0; i < carConfigDatas.size(); i++) {
            // Only a category's first row is recorded, so ht_headPosition points at the row under
            // which its header starts.
            if (!classifyList.contains(carConfigDatas.get(i).getClassify())) {
                classifyList.add(carConfigDatas.get(i).getClassify());
                ht_headPosition.put(carConfigDatas.get(i).getClassify(), i); // 保存第一个位置就行
            }
        }
        // A new grid adapter is built over the same classifyList on each load.
        classifyAdapter = new ConditionAdapter(this, classifyList);
        rvClassify.setAdapter(classifyAdapter);
    }

    /**
     * Loads the regular data by car_id, guest token and dealer_id. Unlike the live path it shows
     * no loading dialog and only reports failures.
     */
    public void getDatas() {

        RetrofitClient.getShoppingApi().getCarConfigList(car_id, MyApplication.sDataKeeper.get("guest_token", ""), dealer_id).compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<List<CarConfigBean>>() {
                    @Override
                    public void onSuccess(ResponseEntity<List<CarConfigBean>> response) {
                        setData(response);

                    }

                    @Override
                    public void onFail(Throwable throwable) {

                        ExceptionHandle.handleException(throwable);
                    }
                });

    }


    /**
     * Appends the response groups, strips the first group's "id" and "name" entries, then flattens
     * and categorises the same way as setNetData.
     */
    private void setData(ResponseEntity<List<CarConfigBean>> responseEntity) {

        mCarConfigList.addAll(responseEntity.getData());
        // 移除特殊的属性
        for (int i = 0; !mCarConfigList.isEmpty() && i < mCarConfigList.get(0).getProperties().size(); i++) {
            // 移除车id的属性
            if (mCarConfigList.get(0).getProperties().get(i).getKey().equals("id")) {
                // After a removal the next element shifts into index i, so i steps back to avoid
                // skipping it. Example: keys [id, name, price]: id goes at 0, name is then found
                // at 0, shown as the title and removed, and price is checked at 0.
                mCarConfigList.get(0).getProperties().remove(i);
                i--;
                continue;
            }
            // 获取车名的属性
            if (mCarConfigList.get(0).getProperties().get(i).getKey().equals("name")) {
                // The name property feeds the title instead of appearing as a row.
                title_car_name.setText(mCarConfigList.get(0).getProperties().get(i).getValue());
                mCarConfigList.get(0).getProperties().remove(i);
                i--;
            }
        }
        // 把名字和值放在一个实体类中
        for (int i = 0; i < mCarConfigList.size(); i++) {
            for (int j = 0; j < mCarConfigList.get(i).getProperties().size(); j++) {
                carConfigDatas.add(new CarConfigData(
                        mCarConfigList.get(i).getProperties().get(j).getName(),
                        mCarConfigList.get(i).getProperties().get(j).getValue(),
                        mCarConfigList.get(i).getGname(), mCarConfigList.get(i).getGid(), mCarConfigList.get(i).getProperties().get(j).getUnit()));
            }
        }

        carConfigAdapter.addAll(carConfigDatas);

        // 重新计算分类
        for (int i = 0; i < carConfigDatas.size(); i++) {
            // As in setNetData, the first index per category becomes its scroll target.
            if (!classifyList.contains(carConfigDatas.get(i).getClassify())) {
                classifyList.add(carConfigDatas.get(i).getClassify());
                ht_headPosition.put(carConfigDatas.get(i).getClassify(), i); // 保存第一个位置就行
            }
        }
        classifyAdapter = new ConditionAdapter(this, classifyList);
        rvClassify.setAdapter(classifyAdapter);
    }


    // 条件筛选适配器
    public class ConditionAdapter extends RecyclerView.Adapter<ConditionAdapter.ViewHolder> {
        /**
         * A pending jump from smoothMoveToPosition's far branch, consumed by the scroll listener,
         * which repeats the move once the list has scrolled.
         */
        private boolean needScroll;
        private int mToPosition;

        private LayoutInflater mInflater;
        private List<String> mDatas;
        private Context mContext;


        public ConditionAdapter(Context context, List<String> data) {

            mInflater = LayoutInflater.from(context);
            mDatas = data;
            mContext = context;
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.item_configuration, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.name = view.findViewById(R.id.name);
            viewHolder.condition_wrap = view.findViewById(R.id.config_condition_wrap);
            return viewHolder;
        }


        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {

            holder.name.setText(mDatas.get(position));
            holder.condition_wrap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The cell's displayed text is the lookup key, so it must match a category
                    // name exactly.
                    int currentPosition = ht_headPosition.get(holder.name.getText());
                    // 跳转位置
                    smoothMoveToPosition(rvCarConfig, currentPosition);


                    // Each tap replaces the previous listener. It hides the category grid on
                    // a scroll-state change and, if a jump is pending, runs its second stage.
                    rvCarConfig.clearOnScrollListeners();
                    rvCarConfig.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            rvClassify.setVisibility(View.GONE);
                            super.onScrollStateChanged(recyclerView, newState);
                            if (needScroll) {
                                needScroll = false;
                                smoothMoveToPosition(rvCarConfig, mToPosition);
                            }
                        }
                    });
                }
            });
        }


        /**
         * Chooses the scroll method by where the target sits relative to the visible children.
         * Example: visible rows 10 to 20 and target 15 give movePosition 5, so the list scrolls by
         * that child's top minus 30dp.
         */
        private void smoothMoveToPosition(RecyclerView mRecyclerView, int position) {
            // 第一个可见位置
            int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
            // 最后一个可见位置
            int lastItem = mRecyclerView.getChildLayoutPosition(
                    mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
            if (position < firstItem) {
                // 如果跳转位置在第一个可见项之前，则smoothScrollToPosition可以直接跳转
                mRecyclerView.smoothScrollToPosition(position);
            } else if (position <= lastItem) {
                // 跳转位置在第一个可见项之后，且在最后一个可见项之前
                // smoothScrollToPosition根本不会动，此时调用smoothScrollBy来滑动到指定位置
                int movePosition = position - firstItem;
                // Keeps getChildAt within the current child count.
                if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                    int top = mRecyclerView.getChildAt(movePosition).getTop() - dp2px(mContext, 30);
                    mRecyclerView.smoothScrollBy(0, top);
                }
            } else {
                // 如果要跳转的位置在最后可见项之后，则先调用smoothScrollToPosition将要跳转的位置滚动到可见位置
                // 再通过onScrollStateChanged控制再次调用当前方法，从而执行上面的分支
                mRecyclerView.smoothScrollToPosition(position);
                needScroll = true;
                mToPosition = position;
            }
        }

        /**
         * Converts dp to px with the display density, rounding to the nearest pixel: 30dp at
         * density 3.0 gives 90.5, which the cast truncates to 90.
         */
        private int dp2px(Context context, float dpValue) {
            final float scale = context.getResources().getDisplayMetrics().density;
            return (int) (dpValue * scale + 0.5f);
        }
        /**
         * Fields are filled in onCreateViewHolder, not in the constructor.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            LinearLayout condition_wrap;
            TextView name;

            public ViewHolder(View view) {
                super(view);
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Halts any running smooth scroll while the activity is stopped.
     */
    @Override
    protected void onStop() {
        super.onStop();

        if (rvCarConfig!=null)
            rvCarConfig.stopScroll();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Holds the flat rows and exposes the per-position getters that row and header binding use.
     * Each mutator calls notifyDataSetChanged, which triggers the header invalidation registered
     * in initParams.
     */
    public abstract class CarConfigurationAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        private ArrayList<CarConfigData> mData = new ArrayList<>();

        public CarConfigurationAdapter() {
            // Stable ids come from getItemId, which uses the row position.
            setHasStableIds(true);
        }

        public void add(CarConfigData object) {
            mData.add(object);
            notifyDataSetChanged();
        }

        public void add(int index, CarConfigData object) {
            mData.add(index, object);
            notifyDataSetChanged();
        }

        public void addAll(Collection<? extends CarConfigData> collection) {
            if (collection != null) {
                mData.addAll(collection);
                notifyDataSetChanged();
            }
        }

        public void addAll(CarConfigData... items) {
            addAll(Arrays.asList(items));
        }

        public void clear() {
            mData.clear();
            notifyDataSetChanged();
        }

        public void remove(String object) {
            mData.remove(object);
            notifyDataSetChanged();
        }

        public String getConfigName(int position) {
            String name = mData.get(position).getName();
            return name;
        }

        /**
         * Value and unit are joined with no separator: content "4.5" and unit "m" give "4.5m".
         */
        public String getConfigContent(int position) {
            String content = mData.get(position).getContent() + mData.get(position).getUnit();
            return content;
        }

        public String getConfigClassify(int position) {
            String classify = mData.get(position).getClassify();
            return classify;
        }
        /**
         * The group id doubles as the header id, so rows share a header only while consecutive
         * rows carry the same id.
         */
        public int getConfigClassifyId(int position) {
            int id = mData.get(position).getClassifyId();
            return id;
        }

        @Override
        public long getItemId(int position) {
            // Each row gets its own id, even when names repeat across groups.
            return position;
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }

    /**
     * Adds header callbacks for the sticky decoration to the row adapter.
     */
    private class CarConfigurationHeadersAdapter extends CarConfigurationAdapter<CarConfigurationHeadersAdapter.ViewHolder>
            implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {


        public class ViewHolder extends RecyclerView.ViewHolder {

            public TextView tvName;
            public TextView tvContent;
            public RelativeLayout item_car_config;

            public ViewHolder(View view) {
                super(view);

            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_item_configuration, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.tvName = view.findViewById(R.id.tv_config_name);
            viewHolder.tvContent = view.findViewById(R.id.tv_config_content);
            viewHolder.item_car_config = view.findViewById(R.id.item_car_config);

            return viewHolder;
        }


        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            // Holders are not recycled, so the red color that price rows get below is never
            // carried into another row by reuse.
            holder.setIsRecyclable(false);
            holder.tvName.setText(getConfigName(position));
            holder.tvContent.setText(getConfigContent(position));

            // 设置参数不同的颜色
            if (getConfigName(position).equals("厂商指导价") || getConfigName(position).equals("商家报价"))
                holder.tvContent.setTextColor(Color.parseColor("#e93b39"));
        }

        /**
         * Header ids are the group ids carried by each row.
         */
        @Override
        public long getHeaderId(int position) {
            return getConfigClassifyId(position);
        }

        /**
         * The holder is an anonymous subclass because RecyclerView.ViewHolder is abstract.
         */
        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_classify_head,
                    parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        /**
         * The label is read from the row at this position, so it shows that row's group name.
         */
        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView textView = (TextView) holder.itemView.findViewById(R.id.header_classify_name);
            textView.setText(getConfigClassify(position));
        }

    }


    /**
     * Toggles the category grid; a scroll-state change on the main list after a grid tap also
     * hides it.
     */
    @OnClick(R.id.configuration_classify)
    public void configurationClassify() {

        if (rvClassify.getVisibility() == View.VISIBLE)
            rvClassify.setVisibility(View.GONE);
        else
            rvClassify.setVisibility(View.VISIBLE);
    }


}
