/*
 * Lets the user narrow cars by brand, level, price range and further condition categories, and
 * shows how many models match. initParams sets up the header, the two lists and the seek bar, then
 * either shows condition lists cached for the stored version or fetches them with getData, which
 * splits the "级别" group out for the level grid and caches both parts. Every change of brand,
 * level, category chip or price goes through HttpUtil.judgeGuestToken and then getSearchData.
 * getSearchData rebuilds the static SelectContent.SearchUrl map from levelCar, seleotherCondition,
 * the price fields and SelectContent.selectBrandsIds, then requests the count. The three inner
 * adapters write selections straight into the activity's fields, and tapping the count bar opens
 * SelectCarResultActivity.
 */
package com.zenralin.app.ui.car;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zenralin.app.R;
import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.utils.DateUtils;
import com.zenralin.app.entities.ConditionPriceBean;
import com.zenralin.app.entities.ConditionSelectBean;
import com.zenralin.app.event.SelectContent;
import com.zenralin.app.ui.common.dialog.LoadingDialog;
import com.zenralin.app.ui.common.widget.MarginDecoration;
import com.zenralin.app.ui.common.widget.MyScrollView;
import com.zenralin.app.ui.main.CarBrandActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.florescu.android.rangeseekbar.RangeSeekBar;

//条件选车
public class ConditionSeleCarActivity extends BaseActivity implements RangeSeekBar.OnRangeSeekBarChangeListener, RangeSeekBar.OnToHost {

    //筛选结果
    @BindView(R.id.condition_bottom)
    TextView condition_bottom;
    /**
     * Shown next to the count text; hidden, with the progress bar shown in its place, while a
     * count request is running.
     */
    @BindView(R.id.img_condition_bottom)
    ImageView img_condition_bottom;
    @BindView(R.id.progressbar_condition)
    ProgressBar progressbar_condition;
    //品牌
    @BindView(R.id.select_brand)
    TextView select_brand;
    /**
     * Shows the chosen brand names joined with "/", or "全部条件" when no brand is chosen.
     */
    @BindView(R.id.select_condition_content)
    TextView select_condition_content;
    //level
    @BindView(R.id.level_recycle)
    RecyclerView level_recycle;
    /**
     * Grid adapter for the level group; its taps add and remove ids in levelCar.
     */
    private RecyclerViewAdapterLevel levelAdapter;
    /**
     * Children of the "级别" group, taken from the server reply or the cache; the field is
     * reassigned rather than refilled, so each new list is handed to the adapter through initList.
     */
    private List<ConditionSelectBean.ChildrenBeanX> LevelDatas = new ArrayList<ConditionSelectBean.ChildrenBeanX>();
    /**
     * Condition groups other than the level group; each becomes one row with a title and a grid of
     * chips.
     */
    private List<ConditionSelectBean> OtherDatas = new ArrayList<ConditionSelectBean>();
    //其他分类
    @BindView(R.id.other_recycle)
    RecyclerView other_recycle;
    /**
     * Outer adapter over OtherDatas; each row it binds builds its own ContentRecyclerViewAdapter.
     */
    private OtherViewAdapterLevel otherAdapter;

    //价格设置
    @BindView(R.id.org_select_rangeseek)
    RangeSeekBar mRangeSeekBar;
    @BindView(R.id.select_max_price)
    TextView select_max_price;
    @BindView(R.id.select_min_price)
    TextView select_min_price;
    /**
     * Made visible once condition lists arrive from the cache or from the server.
     */
    @BindView(R.id.layout_scrollView)
    MyScrollView layout_scrollView;
    //接口数据
    private List<String> levelCar = new ArrayList<String>();
    /**
     * Maps a category alias to the chosen ids in that category. The value is the list held by that
     * category's ContentRecyclerViewAdapter, so later taps change it in place. levelCar above
     * holds the chosen level ids as strings.
     */
    private Map<String, List<String>> seleotherCondition = new HashMap<String, List<String>>();

    //价格
    private float minPrice = 0;
    /**
     * Price bounds in 万 as last reported by the seek bar; 0 and 100 are the bar's full range, and
     * getSearchData treats that pair as no price limit.
     */
    private float maxPrice = 100;

    //筛选条件缓存版本
    private String cacheDate = "2";

    /**
     * Shown while getData fetches the condition lists.
     */
    private LoadingDialog mLoading;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_condition_selecar;
    }

    @Override
    protected void initParams() {
        setHeaderCenterText("条件选车");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The right header button resets every filter: the static brand state and query map, the
        // levels, the categories and the price range. It then requests an unfiltered count.
        setHeaderRightOnClick(true, "重置", false, 0, false, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//                清除条件
                SelectContent.SearchUrl.clear();
                levelCar.clear();
                seleotherCondition.clear();
                minPrice = 0;
                maxPrice = 100;
//          品牌清除
                SelectContent.selectBrands.clear();
                SelectContent.selectBrandsIds.clear();
//          初始化条件选项
                select_condition_content.setText("全部条件");
                // Rebinding clears the highlights. The level adapter always binds the inactive
                // image, and each category row gets a new chip adapter with an empty selection
                // list.
                levelAdapter.notifyDataSetChanged();
                otherAdapter.notifyDataSetChanged();
//          初始化滑动条
                mRangeSeekBar.setSelectedMinValue(0);
                mRangeSeekBar.setSelectedMaxValue(100);
                select_max_price.setText("<" + 100 + " 万");
                select_min_price.setText(0 + " 万");
                // The count is requested only after the guest token check reports success; every
                // filter change below follows the same pattern.
                HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
                    @Override
                    public void success() {
                        getSearchData();
                    }
                });
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mLoading = new LoadingDialog(this);
        level_recycle.setLayoutManager(new GridLayoutManager(this, 3));
        levelAdapter = new RecyclerViewAdapterLevel(this, LevelDatas);
        level_recycle.addItemDecoration(new MarginDecoration(8));// recyclerView全局边界
        level_recycle.setAdapter(levelAdapter);
        // Brand choices and the query map are static, so they can still hold values from an
        // earlier screen; they are emptied before the first count is requested.
        SelectContent.selectBrands.clear();
        SelectContent.selectBrandsIds.clear();
        SelectContent.SearchUrl.clear();
        // Vertical scrolling is switched off so the rows do not scroll on their own and move with
        // the enclosing layout_scrollView.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                //禁止RecyclerView滑动
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        other_recycle.setLayoutManager(linearLayoutManager);
        otherAdapter = new OtherViewAdapterLevel(this, OtherDatas);
        other_recycle.setAdapter(otherAdapter);
        // Dragging reports values through onRangeSeekBarValuesChanged, while onToHost is what
        // starts a count request.
        mRangeSeekBar.setOnRangeSeekBarChangeListener(this);
        mRangeSeekBar.setOnToHost(this);
        // cacheDate starts as "2", and a stored version replaces it. The cached lists are used
        // only when that version string contains the string DateUtils.timeSlashData builds from
        // the current epoch seconds.
        if (aCache.containsKey("conditionSelect_ver")) {
            cacheDate = aCache.getAsString("conditionSelect_ver");
        }
        if (cacheDate.indexOf(DateUtils.timeSlashData("" + System.currentTimeMillis() / 1000)) > -1) {
            // These cached lists replace the empty ones the adapters were built with, which is why
            // initList has to pass them on.
            LevelDatas = (List<ConditionSelectBean.ChildrenBeanX>) aCache.getAsObject("conditionSelect_level_data");
            OtherDatas = (List<ConditionSelectBean>) aCache.getAsObject("conditionSelect_other_data");
            // Cached lists are shown, and the count fetched, only when both are non-empty; with an
            // empty cached list the lists are fetched again, as below.
            if (LevelDatas.size() > 0 && OtherDatas.size() > 0) {
                layout_scrollView.setVisibility(View.VISIBLE);
                levelAdapter.initList(LevelDatas);
                otherAdapter.initList(OtherDatas);
                // With the cached lists shown, only the count has to be fetched, and the return
                // skips the network fetch below.
                HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
                    @Override
                    public void success() {
                        getSearchData();
                    }
                });
                return;
            }
        }
        // The cached version did not match today, or its lists were empty, so the default version
        // is sent with the fresh request.
        cacheDate = "2";
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                getData();
            }
        });
    }

    /**
     * Fetches all condition groups with the guest token and cacheDate, and shows the loading
     * dialog for the length of the call. A non-empty reply is split into the level group and the
     * rest, both parts are cached with the reply's version, and then a count is requested. An
     * empty reply leaves the lists and the scroll view as they were.
     */
    public void getData() {
        mLoading.show();
        RetrofitClient.getShoppingApi().conditionData(MyApplication.sDataKeeper.get("guest_token", ""), 1, cacheDate)
                .compose(RxSchedulers.applySchedulers()).subscribe(new ResponseObserve<List<ConditionSelectBean>>() {

            @Override
            public void onSuccess(ResponseEntity<List<ConditionSelectBean>> list) {
                mLoading.dismiss();
                if (list.getData().size() > 0) {
                    layout_scrollView.setVisibility(View.VISIBLE);
                    LevelDatas.clear();
                    OtherDatas.clear();
                    // Finds the group named "级别", whose children feed the level grid. The reply
                    // list then becomes OtherDatas after two removals: first the group at k, then
                    // whichever entry is now first. Example: [A, 级别, B, C] with k = 1 leaves [B,
                    // C], and [级别, B, C] with k = 0 leaves [C].
                    for (int k = 0; k < list.getData().size(); k++) {
                        if (list.getData().get(k).getName().equals("级别")) {
                            LevelDatas = list.getData().get(k).getChildren();
                            levelAdapter.initList(LevelDatas);
                            OtherDatas = list.getData();
                            OtherDatas.remove(k);
                            OtherDatas.remove(0);
                            otherAdapter.initList(OtherDatas);
                            break;
                        }
                    }
                    // The reply's version is stored so initParams can compare it on the next
                    // visit; the two lists go under the fixed keys that initParams reads back.
                    aCache.put("conditionSelect_ver", list.getVer()); //版本
                    aCache.put("conditionSelect_level_data", (ArrayList<ConditionSelectBean.ChildrenBeanX>) LevelDatas); //level
                    aCache.put("conditionSelect_other_data", (ArrayList<ConditionSelectBean>) OtherDatas); //others
                    HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
                        @Override
                        public void success() {
                            getSearchData();
                        }
                    });
                }
            }

            @Override
            public void onFail(Throwable e) {
                // Only the dialog is closed; the lists on screen are left as they were.
                mLoading.dismiss();
                ExceptionHandle.handleException(e);
            }
        });
    }

    /**
     * Builds SelectContent.SearchUrl from scratch on every call and requests the number of
     * matching models. A filter with no selection is left out of the map, except the price pair,
     * which is always sent. The count bar shows a matching message and a progress bar until the
     * reply arrives.
     */
    private void getSearchData() {
        SelectContent.SearchUrl.clear();
        // The previous count text is kept so that a failed request can put it back instead of
        // leaving the matching message on screen.
        final CharSequence lastCountText = condition_bottom.getText();
        condition_bottom.setText("正在匹配中...");
        img_condition_bottom.setVisibility(View.GONE);
        progressbar_condition.setVisibility(View.VISIBLE);
        // A narrowed range sends the float values, so min 10 and max 100 give "10.0" and "100.0".
        // The full range sends the plain strings "0" and "100".
        if (minPrice > 0 || maxPrice < 100) {
            SelectContent.SearchUrl.put("price_range_left", minPrice + "");
            SelectContent.SearchUrl.put("price_range_right", maxPrice + "");
        } else {
            SelectContent.SearchUrl.put("price_range_left", "0");
            SelectContent.SearchUrl.put("price_range_right", "100");
        }
        // Brand ids are joined with commas, so ids 3 and 7 give "3,7"; when no brand is chosen the
        // brand key is left out.
        if (SelectContent.selectBrandsIds.size() > 0) {
            StringBuffer strBrand = new StringBuffer();
            for (int i = 0; i < SelectContent.selectBrandsIds.size(); i++) {
                if (i == 0) {
                    strBrand.append(SelectContent.selectBrandsIds.get(i));
                } else {
                    strBrand.append("," + SelectContent.selectBrandsIds.get(i));
                }
            }
            SelectContent.SearchUrl.put("brand", strBrand + "");
        }
        // Level ids are joined the same way under the key "level".
        if (levelCar.size() > 0) {
            StringBuffer strLevel = new StringBuffer();
            for (int i = 0; i < levelCar.size(); i++) {
                if (i == 0) {
                    strLevel.append(levelCar.get(i));
                } else {
                    strLevel.append("," + levelCar.get(i));
                }
            }
            SelectContent.SearchUrl.put("level", strLevel + "");
        }
        // Each category alias becomes its own key with its ids joined by commas. A category whose
        // chips were all deselected still has an empty list in the map, so it sends an empty
        // string.
        if (seleotherCondition.size() > 0) {
            Iterator<Map.Entry<String, List<String>>> it = seleotherCondition.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, List<String>> entry = it.next();
                StringBuffer strOtherCondition = new StringBuffer();
                List<String> con = entry.getValue();
                for (int kk = 0; kk < con.size(); kk++) {
                    if (kk == 0) {
                        strOtherCondition.append(con.get(kk));
                    } else {
                        strOtherCondition.append("," + con.get(kk));
                    }
                }
                SelectContent.SearchUrl.put(entry.getKey() + "", strOtherCondition + "");
            }
        }
        RetrofitClient.getShoppingApi().getSearchCount(MyApplication.sDataKeeper.get("guest_token", ""), SelectContent.SearchUrl)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<ConditionPriceBean>() {
                    @Override
                    public void onSuccess(ResponseEntity<ConditionPriceBean> response) {
                        // The reply's count fills the bar text, and the arrow image comes back in
                        // place of the progress bar.
                        condition_bottom.setText("有" + response.getData().getCount() + "款车型符合条件");
                        img_condition_bottom.setVisibility(View.VISIBLE);
                        progressbar_condition.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Puts back the text saved before the request.
                        condition_bottom.setText(lastCountText);
                        img_condition_bottom.setVisibility(View.VISIBLE);
                        progressbar_condition.setVisibility(View.GONE);
                        ExceptionHandle.handleException(e);
                    }
                });
    }

    @OnClick(R.id.condition_bottom)
    public void conditionBottom() {
        // The extra tells the result screen which screen opened it.
        Intent condition = new Intent(this, SelectCarResultActivity.class);
        condition.putExtra("from", "ConditionSeleCarActivity");
        startActivity(condition);
    }

    //选择品牌
    @OnClick(R.id.select_brand)
    public void selectBrand() {
        // The brand choice does not come back through the returned Intent; onActivityResult reads
        // it from the static SelectContent lists.
        Intent condition = new Intent(this, CarBrandActivity.class);
        condition.putExtra("from", "ConditionSeleCarActivity");
        startActivityForResult(condition, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode, not requestCode, and only 100 is handled. Brand names are joined
        // with "/", so ["A", "B", "C"] shows "A/B/C".
        switch (resultCode) {
            case 100:
                if (SelectContent.selectBrands.size() > 0) {
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int k = 0; k < SelectContent.selectBrands.size(); k++) {
                        if (k == SelectContent.selectBrands.size() - 1) {
                            stringBuffer.append("" + SelectContent.selectBrands.get(k));
                        } else {
                            stringBuffer.append(SelectContent.selectBrands.get(k) + "/");
                        }
                    }
                    select_condition_content.setText(stringBuffer + "");
                } else {
                    // An empty brand selection resets the label.
                    select_condition_content.setText("全部条件");
                }
                // Either way a new count is requested.
                HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
                    @Override
                    public void success() {
                        getSearchData();
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void onRangeSeekBarValuesChanged(RangeSeekBar bar, Number minValue, Number maxValue) {
        // Only the labels and the stored bounds change here; the count request waits for onToHost.
        // The values are unboxed as Integer before being widened to float.
        select_max_price.setText("<" + maxValue + " 万");
        select_min_price.setText(minValue + " 万");
        minPrice = (Integer) minValue;
        maxPrice = (Integer) maxValue;
    }

    @Override
    public void onToHost() {
        // Requests a count using the bounds stored by the last value change.
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                getSearchData();
            }
        });
    }

    //other
    public class OtherViewAdapterLevel extends RecyclerView.Adapter<OtherViewAdapterLevel.ViewHolder> {

        /**
         * Category groups, one per row; initList swaps in a new list reference and redraws.
         */
        private List<ConditionSelectBean> mDatas = new ArrayList<ConditionSelectBean>();
        private List<ConditionSelectBean.ChildrenBeanX> qDatas = new ArrayList<ConditionSelectBean.ChildrenBeanX>();
        private LayoutInflater mInflater;
        private ContentRecyclerViewAdapter qAdapter;//其他分类的子分类
        private Context mContext;

        public OtherViewAdapterLevel(Context context, List<ConditionSelectBean> datas) {
            this.mInflater = LayoutInflater.from(context);
            this.mDatas = datas;
            this.mContext = context;
        }

        public void initList(List<ConditionSelectBean> Mdatas) {
            mDatas = Mdatas;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.item_condition_other, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.item_condition_type = (TextView) view.findViewById(R.id.item_condition_type);
            viewHolder.item_condition_recycleview = (RecyclerView) view.findViewById(R.id.item_condition_recycleview);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // The name and the children are each checked for null, so a group without children
            // gets a title but no new chip grid.
            if (null != mDatas.get(position).getName()) {
                holder.item_condition_type.setText(mDatas.get(position).getName());
            }
            if (null != mDatas.get(position).getChildren()) {
                // Each bind builds a four-column grid and a new chip adapter for the group. The
                // group's alias is passed as the key its choices are stored under in
                // seleotherCondition, and the new adapter starts with an empty selection list.
                qDatas = mDatas.get(position).getChildren();
                GridLayoutManager hotSearchManager = new GridLayoutManager(mContext, 4);
                holder.item_condition_recycleview.setLayoutManager(hotSearchManager);
                qAdapter = new ContentRecyclerViewAdapter(mContext, qDatas, mDatas.get(position).getAlias());
                holder.item_condition_recycleview.setAdapter(qAdapter);
            }
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView item_condition_type;
            RecyclerView item_condition_recycleview;

            public ViewHolder(View view) {
                super(view);
            }
        }

    }

    //levelAdapter
    public class RecyclerViewAdapterLevel extends RecyclerView.Adapter<RecyclerViewAdapterLevel.ViewHolder> {

        /**
         * Backing list for the level grid; initList points it at the list from getData or from the
         * cache.
         */
        private List<ConditionSelectBean.ChildrenBeanX> mDatas;
        private LayoutInflater mInflater;
        private Context mContext;

        public RecyclerViewAdapterLevel(Context context, List<ConditionSelectBean.ChildrenBeanX> datas) {
            this.mInflater = LayoutInflater.from(context);
            this.mDatas = datas;
            this.mContext = context;
        }

        public void initList(List<ConditionSelectBean.ChildrenBeanX> Mdatas) {
            mDatas = Mdatas;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.item_condition_level, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.item_ly = (LinearLayout) view.findViewById(R.id.item_ly);
            viewHolder.item_pic = (ImageView) view.findViewById(R.id.item_pic);
            viewHolder.item_text = (TextView) view.findViewById(R.id.item_text);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // Binding always shows the inactive look and never consults levelCar; that is what
            // lets a reset clear the highlights with a plain notify.
            if (null != mDatas.get(position).getName()) {
                holder.item_text.setText(mDatas.get(position).getName());
            }

            // An empty not_active string selects the bundled selector drawable in its unselected
            // state. Any other value, null included, is passed to Glide as the image source.
            if (null != mDatas.get(position).getNot_active() && mDatas.get(position).getNot_active().equals("")) {
                holder.item_pic.setImageResource(R.drawable.level_haohuache_selector);
                holder.item_pic.setSelected(false);
            } else {
                Glide.with(mContext).load(mDatas.get(position).getNot_active()).into(holder.item_pic);
            }
            holder.item_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ids are compared as strings. A tap on an id that is not in levelCar shows
                    // the active image and adds it; otherwise it shows the inactive image and
                    // removes it. Either way a new count is then requested.
                    if (!levelCar.contains(mDatas.get(position).getId() + "")) {

                        // The active image follows the same rule: an empty string uses the bundled
                        // drawable in its selected state.
                        if (null != mDatas.get(position).getActive() && mDatas.get(position).getActive().equals("")) {
                            holder.item_pic.setImageResource(R.drawable.level_haohuache_selector);
                            holder.item_pic.setSelected(true);
                        } else {
                            Glide.with(mContext).load(mDatas.get(position).getActive()).into(holder.item_pic);
                        }
                        levelCar.add(mDatas.get(position).getId() + "");
                    } else {
                        if (null != mDatas.get(position).getNot_active() && mDatas.get(position).getNot_active().equals("")) {
                            holder.item_pic.setImageResource(R.drawable.level_haohuache_selector);
                            holder.item_pic.setSelected(false);
                        } else {
                            Glide.with(mContext).load(mDatas.get(position).getNot_active()).into(holder.item_pic);
                        }
                        // Because the argument is a String, remove takes it out by value, not by
                        // index.
                        levelCar.remove(mDatas.get(position).getId() + "");
                    }
                    HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
                        @Override
                        public void success() {
                            getSearchData();
                        }
                    });
                }
            });
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            LinearLayout item_ly;
            ImageView item_pic;
            TextView item_text;

            public ViewHolder(View view) {
                super(view);
            }
        }

    }

    //contentAdapter
    public class ContentRecyclerViewAdapter extends RecyclerView.Adapter<ContentRecyclerViewAdapter.ViewHolder> {
        /**
         * Chips for one category; Alias is the key this category's choices are sent under.
         */
        private List<ConditionSelectBean.ChildrenBeanX> mDatas = new ArrayList<ConditionSelectBean.ChildrenBeanX>();
        private LayoutInflater mInflater;
        private Context mContext;
        private String Alias; //所属分类
        private List<String> isConditionSelected = new ArrayList<String>(); //已选条件id

        public ContentRecyclerViewAdapter(Context context, List<ConditionSelectBean.ChildrenBeanX> datas, String alias) {
            this.mInflater = LayoutInflater.from(context);
            this.mDatas = datas;
            this.mContext = context;
            this.Alias = alias;
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        @Override
        public ContentRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.item_condition_other_content, parent, false);
            ContentRecyclerViewAdapter.ViewHolder viewHolder = new ContentRecyclerViewAdapter.ViewHolder(view);
            viewHolder.name = (TextView) view.findViewById(R.id.condition_content_name);
            viewHolder.condition_wrap = (LinearLayout) view.findViewById(R.id.condition_content_wrap);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ContentRecyclerViewAdapter.ViewHolder holder, final int position) {
            if (null != mDatas.get(position).getName()) {
                holder.name.setText(mDatas.get(position).getName());
            }
            // Only the chip's wrapper takes taps, and each tap toggles that chip's id.
            holder.condition_wrap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isConditionSelected.contains("" + mDatas.get(position).getId())) {
                        // A selected chip gets the black border with white text; a deselected chip
                        // goes back to the grey border with grey text.
                        holder.condition_wrap.setBackground(ContextCompat.getDrawable(mContext, R.drawable.condition_black_border));
                        holder.name.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        isConditionSelected.add("" + mDatas.get(position).getId());
                    } else {
                        holder.condition_wrap.setBackground(ContextCompat.getDrawable(mContext, R.drawable.condition_grey_border));
                        holder.name.setTextColor(ContextCompat.getColor(mContext, R.color.text_grey));
                        // With a String argument, remove takes the id out by value.
                        isConditionSelected.remove("" + mDatas.get(position).getId());
                    }
                    // The same list object is stored under the alias on every tap, so the map
                    // always matches this adapter's selection. A category with every chip
                    // deselected keeps an empty list under its key.
                    seleotherCondition.put(Alias + "", isConditionSelected);
                    HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
                        @Override
                        public void success() {
                            getSearchData();
                        }
                    });

                }
            });
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView name;
            LinearLayout condition_wrap;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }
}
