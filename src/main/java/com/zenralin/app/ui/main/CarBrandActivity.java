/*
 * Lets the user pick car brands from a list grouped under sticky letter headers, with a side index
 * bar that jumps to a letter. The brand list comes from a local cache if it was stored today.
 * Otherwise it is fetched after the guest token check, sorted by initial, and cached together with
 * today's date. The "from" extra chooses the mode. In multi-select mode rows toggle names and ids
 * in the shared SelectContent lists, 确定 keeps those edits, and back restores the snapshot taken on
 * entry. In the other mode a tap opens the series screen. Row clicks index carBrands by adapter
 * position, so carBrands and the adapter's own items must hold the same brands in the same order.
 */
package com.zenralin.app.ui.main;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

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
import com.zenralin.app.entities.CarBrandBean;
import com.zenralin.app.event.SelectContent;
import com.zenralin.app.ui.common.widget.WaveSideBar;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CarBrandActivity extends BaseActivity {

    @BindView(R.id.rv_car_brand)
    public RecyclerView rvCarBrand;

    @BindView(R.id.side_bar)
    public WaveSideBar sideBar;

    private CarBrandHeadersAdapter adapter;

    /**
     * Caller tag read from the "from" extra. The value "ConditionSeleCarActivity" switches the
     * screen into multi-select mode; any other value makes a tap open the series screen.
     */
    private String from = "";
    /**
     * Sorted brand list behind the rows. The adapter's item list is filled from it, and the click
     * handlers read it by adapter position.
     */
    private List<CarBrandBean> carBrands = new ArrayList<>();

    /**
     * Snapshot of the shared selection, taken on entry. Back restores it, so edits made here only
     * survive through the "确定" button of the multi-select mode.
     */
    public List<String> cacheSelectName = new ArrayList<>();
    public List<String> cacheSelectId = new ArrayList<>();

    /**
     * Date tag sent as the last argument of the brand-list request. "2" is used when no cached
     * date applies, and it is reset to "2" before every fetch.
     */
    private String cacheDate = "2";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_brand;
    }

    @Override
    protected void initParams() {

        from = getIntent().getStringExtra("from");

        setHeaderCenterText("选择品牌");
        // Discards edits made on this screen by putting the entry snapshot back into the shared
        // lists. Clearing first keeps the snapshot from being appended to the current selection.
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectContent.selectBrands.clear();
                SelectContent.selectBrandsIds.clear();
                SelectContent.selectBrands.addAll(cacheSelectName);
                SelectContent.selectBrandsIds.addAll(cacheSelectId);
                finish();
            }
        });
        if (from.equals("ConditionSeleCarActivity")) {
            // Only multi-select mode gets the 确定 button. It finishes with result code 100 and
            // leaves the shared lists as edited; the second listener does nothing.
            setHeaderRightOnClick(true, "确定", false, 0, false, 0, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    setResult(100, intent);
                    finish();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }
        // The snapshot is taken before any row exists to tap, so it holds the selection exactly as
        // the caller left it.
        cacheSelectName.clear();
        cacheSelectId.clear();
        cacheSelectName.addAll(SelectContent.selectBrands);
        cacheSelectId.addAll(SelectContent.selectBrandsIds);

        adapter = new CarBrandHeadersAdapter();
        final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(adapter);
        rvCarBrand.addItemDecoration(headersDecor);
        rvCarBrand.setLayoutManager(new LinearLayoutManager(this));
        rvCarBrand.setAdapter(adapter);
        // Every adapter mutation calls notifyDataSetChanged, which arrives here. The sticky header
        // cache must be dropped, or headers computed for the old rows keep being drawn.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        });

        // Scrolls the first brand whose initial equals the tapped letter to the top. Since the
        // list is sorted by initial, that is the start of the letter's group. A letter with no
        // brands leaves the list where it is.
        sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                for (int i = 0; i < carBrands.size(); i++) {
                    if (carBrands.get(i).getPhoneticize_initial_first().equals(index)) {
                        ((LinearLayoutManager) rvCarBrand.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                        return;
                    }
                }
            }
        });
        // The stored date only exists after a fetch that returned a non-empty list.
        if (aCache.containsKey("brandList_ver")) {
            cacheDate = aCache.getAsString("brandList_ver");
        }
        // Use the cached brand list if it was stored today and is not empty
        if (cacheDate.indexOf(DateUtils.timeSlashData(""+System.currentTimeMillis()/1000))>-1){
            // Cached data was written after sorting, so it goes to the adapter unsorted. A null or
            // empty cached list falls through to a network fetch with a fresh list.
            carBrands = (List<CarBrandBean>) aCache.getAsObject("brandList_data");
            if (carBrands != null && carBrands.size() > 0) {
                adapter.addAll(carBrands);
                return;
            }
            carBrands = new ArrayList<>();
        }
        // The request carries "2" here whatever date was stored. It is sent only once the guest
        // token check reports success.
        cacheDate = "2";
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                getBrandList();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                SelectContent.selectBrands.clear();
                SelectContent.selectBrandsIds.clear();
                SelectContent.selectBrands.addAll(cacheSelectName);
                SelectContent.selectBrandsIds.addAll(cacheSelectId);
                finish();
                break;
        }
        return true;
    }

    /**
     * The adapter is appended to, not cleared, so this relies on being called while the adapter is
     * still empty. An empty response leaves the list, adapter and cache untouched. A failure only
     * hides the loading dialog and passes the error to ExceptionHandle.
     */
    public void getBrandList() {
        mLoading.show();
        RetrofitClient.getShoppingApi().getBrandList(MyApplication.sDataKeeper.get("guest_token", ""), 2, 0, cacheDate)
                .compose(RxSchedulers.<List<CarBrandBean>>applySchedulers())
                .subscribe(new ResponseObserve<List<CarBrandBean>>() {
                    @Override
                    public void onSuccess(ResponseEntity<List<CarBrandBean>> response) {
                        mLoading.dismiss();
                        if (response.getData().size() > 0) {
                            carBrands.clear();
                            carBrands.addAll(response.getData());
                            sortBySaleCount(carBrands);
                            adapter.addAll(carBrands);
                            // Today's date string lets the check in initParams match on later
                            // openings the same day; the sorted list is stored alongside it.
                            aCache.put("brandList_ver", DateUtils.timeSlashData(""+System.currentTimeMillis()/1000));
                            aCache.put("brandList_data", (ArrayList<CarBrandBean>) carBrands);
                        }
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        mLoading.dismiss();
                        ExceptionHandle.handleException(throwable);
                    }
                });
    }

    /**
     * Orders brands by the char code of the first character of their initial. Collections.sort is
     * stable, so brands sharing a letter keep server order. Empty initials met during comparison
     * are rewritten to "A" on the bean itself, which also files them under header A. Example: "B"
     * (66) against "A" (65) returns 1, so B brands follow A brands.
     */
    public void sortBySaleCount(List list) {
        Collections.sort(list, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                if (((CarBrandBean) o1).getPhoneticize_initial_first().equals("")) {
                    ((CarBrandBean) o1).setPhoneticize_initial_first("A");
                }
                if (((CarBrandBean) o2).getPhoneticize_initial_first().equals("")) {
                    ((CarBrandBean) o2).setPhoneticize_initial_first("A");
                }
                int stu1 = Integer.valueOf((((CarBrandBean) o1).getPhoneticize_initial_first().toCharArray())[0]);
                int stu2 = Integer.valueOf((((CarBrandBean) o2).getPhoneticize_initial_first().toCharArray())[0]);
                return stu1 > stu2 ? 1 : (stu1 == stu2 ? 0 : -1);
            }
        });
    }

    /**
     * Base adapter owning its own brand list; every change calls notifyDataSetChanged. Stable ids
     * come from the brand id, or 0 for a null entry. The getters return "" for a null name, icon
     * or initial, so binding and header code receive no null from them.
     */
    public abstract class CarBrandAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

        private ArrayList<CarBrandBean> items = new ArrayList<>();

        public CarBrandAdapter() {
            setHasStableIds(true);
        }

        public void add(CarBrandBean object) {
            items.add(object);
            notifyDataSetChanged();
        }

        public void add(int index, CarBrandBean object) {
            items.add(index, object);
            notifyDataSetChanged();
        }

        public void addAll(Collection<? extends CarBrandBean> collection) {
            if (collection != null) {
                items.addAll(collection);
                notifyDataSetChanged();
            }
        }

        public void addAll(CarBrandBean... items) {
            addAll(Arrays.asList(items));
        }

        public void clear() {
            items.clear();
            notifyDataSetChanged();
        }

        public void remove(String object) {
            items.remove(object);
            notifyDataSetChanged();
        }

        public String getItem(int position) {
            return this.items.get(position).getName()!=null?this.items.get(position).getName():"";
        }

        public String getItemImg(int position) {
            return this.items.get(position).getIcon()!=null?this.items.get(position).getIcon():"";
        }

        public String getItemIndex(int position) {
            return this.items.get(position).getPhoneticize_initial_first()!=null?this.items.get(position).getPhoneticize_initial_first():"";
        }

        @Override
        public long getItemId(int position) {
            return items.get(position)!=null?this.items.get(position).getId():0;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Binds brand rows and supplies sticky headers. Consecutive rows with the same header id share
     * one header.
     */
    private class CarBrandHeadersAdapter extends CarBrandAdapter<CarBrandHeadersAdapter.ViewHolder>
            implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.brand_select_ly = (LinearLayout) view.findViewById(R.id.brand_select_ly);
            viewHolder.brand_select_circle = (ImageView) view.findViewById(R.id.brand_select_circle);
            viewHolder.ivLogo = (ImageView) view.findViewById(R.id.brand_logo);
            viewHolder.tvName = (TextView) view.findViewById(R.id.brand_name);
            viewHolder.item_car_brand = (RelativeLayout) view.findViewById(R.id.item_car_brand);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            holder.tvName.setText(getItem(position));
            // Logo loading uses the application context, so the request is not bound to this
            // activity's lifecycle.
            Glide.with(getApplication()).load(getItemImg(position)).into(holder.ivLogo);

            // Marks the row selected when its name is already in the shared selection. Matching is
            // by name, not by id.
            for (int index=0;index<SelectContent.selectBrands.size();index++) {
                if (SelectContent.selectBrands.get(index).equals(carBrands.get(position).getName())) {
                    holder.brand_select_circle.setImageResource(R.drawable.gouwuche_tuoyuan_xuanze_2);
                }
            }

            if (from.equals("ConditionSeleCarActivity")) {
                // Multi-select rows are kept out of the recycle pool, so a holder is not re-bound
                // to another brand and keeps the circle state set here and by its own clicks.
                holder.setIsRecyclable(false);
                holder.brand_select_ly.setVisibility(View.VISIBLE);
                // The circle area and the whole row both toggle the brand. The name and the id as
                // a string are added or removed together, keeping the two shared lists parallel,
                // and the circle image flips at once.
                holder.brand_select_ly.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (SelectContent.selectBrands.contains(carBrands.get(position).getName())) {
                            holder.brand_select_circle.setImageResource(R.drawable.gouwuche_tuoyuan2);
                            SelectContent.selectBrands.remove(carBrands.get(position).getName());
                            SelectContent.selectBrandsIds.remove(carBrands.get(position).getId()+"");
                        } else {
                            holder.brand_select_circle.setImageResource(R.drawable.gouwuche_tuoyuan_xuanze_2);
                            SelectContent.selectBrands.add(carBrands.get(position).getName());
                            SelectContent.selectBrandsIds.add(carBrands.get(position).getId()+"");
                        }
                    }
                });
                holder.item_car_brand.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (SelectContent.selectBrands.contains(carBrands.get(position).getName())) {
                            holder.brand_select_circle.setImageResource(R.drawable.gouwuche_tuoyuan2);
                            SelectContent.selectBrands.remove(carBrands.get(position).getName());
                            SelectContent.selectBrandsIds.remove(carBrands.get(position).getId()+"");
                        } else {
                            holder.brand_select_circle.setImageResource(R.drawable.gouwuche_tuoyuan_xuanze_2);
                            SelectContent.selectBrands.add(carBrands.get(position).getName());
                            SelectContent.selectBrandsIds.add(carBrands.get(position).getId()+"");
                        }
                    }
                });
            } else {
                // Single-select mode: the tap opens the series screen for this brand and passes
                // the caller tag on.
                holder.item_car_brand.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent carSeries = new Intent(CarBrandActivity.this, CarSeriesActivity.class);
                        carSeries.putExtra("from", from);
                        carSeries.putExtra("brand_id", carBrands.get(position).getId());
                        carSeries.putExtra("brand_name", carBrands.get(position).getName());
                        carSeries.putExtra("brand_logo", carBrands.get(position).getIcon());
                        startActivity(carSeries);
                    }
                });
            }
        }

        @Override
        public long getHeaderId(int position) {
            // Rows with equal initials get equal ids. For a one-character string the hash is its
            // char code, e.g. "A" gives 65.
            return getItemIndex(position).hashCode();
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
            final TextView textView = (TextView) holder.itemView;
            // Shows only the first character of the initial, so it depends on the initial being
            // non-empty.
            textView.setText(String.valueOf(getItemIndex(position).charAt(0)));
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView ivLogo;
            public TextView tvName;
            public RelativeLayout item_car_brand;
            public LinearLayout brand_select_ly;
            public ImageView brand_select_circle;

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
