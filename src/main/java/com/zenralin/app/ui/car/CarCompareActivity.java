/*
 * Shows a side-by-side comparison of up to five cars. The chosen car ids live in the shared list
 * SelectContent.selectCarsID and are mirrored in compareCarID, a comma-joined string that is sent
 * to the compare endpoint once the guest token check succeeds. ChangeData flattens each response
 * into one HeadCar per car, each holding every property row in field order.
 * ParameterHeadersAdapter then draws one row per property across all cars, under sticky group
 * headers. A second request for the same ids is reduced by HiddenSame so the hide-same toggle can
 * swap between full and reduced data. Listeners link the header scroll view with every row's
 * scroll view so all columns scroll together.
 */
package com.zenralin.app.ui.car;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.entities.CarCompareBean;
import com.zenralin.app.event.SelectCarEvent;
import com.zenralin.app.event.SelectContent;
import com.zenralin.app.ui.common.widget.MyHScrollView;
import com.zenralin.app.ui.main.CarBrandActivity;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Hashtable;
import java.util.List;

public class CarCompareActivity extends BaseActivity {

    @BindView(R.id.hs_scroll_view)
    public MyHScrollView hs_scroll_view;
    @BindView(R.id.car_list)
    public RecyclerView mRecyclerViewList;
    @BindView(R.id.parameter_list)
    public RecyclerView parameterRecyclerView;
    @BindView(R.id.recycle_compare_classify)
    public RecyclerView rv_compare_classify;
    @BindView(R.id.ll_has_car)
    LinearLayout ll_has_car;
    @BindView(R.id.ry_car_list)
    RelativeLayout ry_car_list;
    @BindView(R.id.ll_no_car)
    LinearLayout ll_no_car;
    /**
     * Group names in order of first appearance in car 0's config list, shown by ClassifyAdapter;
     * rebuilt on every ChangeData.
     */
    List<String> classifyList = new ArrayList<>();
    /**
     * Maps a group name to the position of its first row in the parameter list, which is the same
     * as its index in car 0's config list. ClassifyAdapter uses it as the jump target.
     */
    Hashtable<String, Integer> mClassifyHeadHT = new Hashtable<>();
    /**
     * One entry per car, in response order. The car header adapter and every parameter row read
     * it, so it must be rebuilt before either is notified.
     */
    List<HeadCar> mHeadCarList = new ArrayList<>();
    private CarRecyclerViewAdapter carAdapter;
    private ClassifyAdapter classifyAdapter;
    private ParameterHeadersAdapter parameterAdapter;
    /**
     * Number of cars in the last rendered data. ParameterAdapter divides its flat item count by
     * this, and it starts at 1 so that division is defined before any data arrives.
     */
    private int carNumber = 1;
    /**
     * Selected ids, each followed by a comma, e.g. ids 3 and 7 give "3,7,"; sent as-is to the
     * compare endpoint.
     */
    private String compareCarID = "";
    private int car_id = 1;
    /**
     * True when only one car is shown; the car adapter then hides the hide-same toggle.
     */
    private boolean isLastCar = true;
    /**
     * True at five cars; hides the add-car slot and the blank trailing cell in each parameter row.
     */
    private boolean isMaxCar = false;
    /**
     * Unfiltered response, restored when the toggle switches back to showing all rows.
     */
    private CarCompareBean originalData;
    /**
     * True means the next toggle click hides identical rows; false means it restores them.
     */
    private boolean needHide = true;
    /**
     * Response with identical rows removed; stays null until the second request succeeds, and the
     * toggle ignores hide clicks until then.
     */
    private CarCompareBean noRepeatData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_compare;
    }

    @Override
    protected void initParams() {
        setHeaderCenterText("车型对比");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Subscribes to SelectCarEvent delivery in onEventMainThread; the matching unregister is
        // in onDestroy.
        EventBus.getDefault().register(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerViewList.setLayoutManager(linearLayoutManager);
        carAdapter = new CarRecyclerViewAdapter(this, mHeadCarList);
        mRecyclerViewList.setAdapter(carAdapter);
        //头部

        parameterAdapter = new ParameterHeadersAdapter(this);
        // The decoration draws one sticky header per run of rows that share a header id (the field
        // index).
        final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(parameterAdapter);

        parameterRecyclerView.addItemDecoration(headersDecor);
        parameterRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        parameterRecyclerView.setAdapter(parameterAdapter);
        // Any full data change can move group boundaries, so cached headers are dropped each time
        // the parameter adapter reports a change.
        parameterAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        });

        //分类列表
        GridLayoutManager ClassifyGyManager = new GridLayoutManager(this, 2);
        // Two-column grid of group names; tapping one scrolls the parameter list to that group.
        rv_compare_classify.setLayoutManager(ClassifyGyManager);
        classifyAdapter = new ClassifyAdapter(this, classifyList);
        rv_compare_classify.setAdapter(classifyAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Rebuilds compareCarID from ids already in the shared list, e.g. [3, 7] gives "3,7,".
        for (int i = 0; i < SelectContent.selectCarsID.size(); i++) {
            compareCarID = compareCarID + SelectContent.selectCarsID.get(i).toString() + ",";
        }

        // The launching intent must carry extras; Bundle.getInt returns 0 when "car_id" is absent.
        car_id = getIntent().getExtras().getInt("car_id");
        // With five ids already selected the incoming car is not added and only a toast is shown.
        if (SelectContent.selectCarsID.size() == 5) {
            ToastUtil.show(CarCompareActivity.this, "最多只能添加五辆");
        } else {
            // An id already in the list is skipped, so each id appears once in both the list and
            // the string.
            if (!SelectContent.selectCarsID.contains(car_id)) {
                SelectContent.selectCarsID.add(car_id);
                compareCarID += car_id + ",";
            }
        }

        // Resets the derived lists before the first load; ChangeData clears them again on each
        // response.
        mHeadCarList.clear();
        classifyList.clear();
        mClassifyHeadHT.clear();
        // Both requests wait for the guest token check. They send the same ids; the first renders
        // the full data and the second keeps a filtered copy.
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                GetCompareDatas();
                GetNoRepeatDatas();
            }
        });


    }

    @Override
    protected void onStop() {
        super.onStop();
        // Halts any fling still running on the parameter list when the screen stops.
        if (parameterRecyclerView != null) {
            parameterRecyclerView.stopScroll();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();


        // Saves the selection to the private prefs file "selectedCarID": the count under "size"
        // and each id under "item_0" up to "item_(size-1)".
        SharedPreferences.Editor editor = getSharedPreferences("selectedCarID", Context.MODE_PRIVATE).edit();
        editor.putInt("size", SelectContent.selectCarsID.size());

        for (int i = 0; i < SelectContent.selectCarsID.size(); i++) {
            editor.putInt("item_" + i, SelectContent.selectCarsID.get(i));
        }
        // commit writes synchronously, so the saved ids are on disk before onPause returns.
        editor.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The header shows the count in brackets only when at least one car is selected.
        setHeaderCenterText(SelectContent.selectCarsID.size()==0?"车型对比":"车型对比(" + SelectContent.selectCarsID.size() + ")");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    /**
     * Opens CarBrandActivity with the "from" extra naming this screen; AddCar does the same for
     * the other add button.
     */
    @OnClick(R.id.rv_add_car)
    public void AddCarOn() {
        Intent intent = new Intent(this, CarBrandActivity.class);
        intent.putExtra("from", "CarCompareActivity");
        startActivity(intent);
    }

    /**
     * EventBus calls this on the main thread for each posted SelectCarEvent. An id already present
     * is ignored and a sixth car is refused with a toast. Otherwise the comparison layouts are
     * shown, the id is appended to both the list and compareCarID, and the data is fetched again.
     */
    public void onEventMainThread(SelectCarEvent car) {
      if (SelectContent.selectCarsID.contains(car.getCar().getId())) {
          return;
      }
      if (SelectContent.selectCarsID.size() >= 5) {
          ToastUtil.show(CarCompareActivity.this, "最多只能添加五辆");
          return;
      }
      ry_car_list.setVisibility(View.VISIBLE);
      ll_has_car.setVisibility(View.VISIBLE);
      ll_no_car.setVisibility(View.GONE);
        SelectContent.selectCarsID.add(car.getCar().getId());
        compareCarID += car.getCar().getId() + ",";
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                GetCompareDatas();
                GetNoRepeatDatas();
            }
        });
    }

    /**
     * Removes a car by id from the shared list and from compareCarID, switches to the empty layout
     * when no car is left, and fetches the data again.
     */
    public void onClickDelCar(String del_car_id) {
        for (int i = 0; i < SelectContent.selectCarsID.size(); i++) {
            // Integer.parseInt throws NumberFormatException on non-numeric text; the car adapter
            // passes getId_car() + "", which is always numeric.
            if (SelectContent.selectCarsID.get(i) == Integer.parseInt(del_car_id)) {
                SelectContent.selectCarsID.remove(i);
            }
        }
        // Both branches set the same header text; only the empty branch also swaps to the no-car
        // layout.
        if (SelectContent.selectCarsID.size() == 0) {
            setHeaderCenterText(SelectContent.selectCarsID.size()==0?"车型对比":"车型对比(" + SelectContent.selectCarsID.size() + ")");
            ll_has_car.setVisibility(View.GONE);
            ll_no_car.setVisibility(View.VISIBLE);
        } else {
            setHeaderCenterText(SelectContent.selectCarsID.size()==0?"车型对比":"车型对比(" + SelectContent.selectCarsID.size() + ")");
        }
        // Removes the whole id together with its trailing comma; other ids are left untouched.
        compareCarID = ("," + compareCarID).replace("," + del_car_id + ",", ",").substring(1);
        // split drops trailing empty strings, so "7," gives ["7"] while "" gives [""]. The loop
        // counts empty parts, so an empty string yields count 1 against length 1 and the car list
        // is hidden.
        String[] carIds = compareCarID.split(",");
        int count = 0;
        for (int i = 0; i < carIds.length; i++) {
          if (carIds[i].equals("")){
            count++;
          }
        }
        if (count == carIds.length){
          ry_car_list.setVisibility(View.GONE);
        }else {
          ry_car_list.setVisibility(View.VISIBLE);
        }
        // The refetch runs even when compareCarID is empty.
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                GetCompareDatas();
                GetNoRepeatDatas();
            }
        });
    }

    @OnClick(R.id.ll_compare_classify)
    public void CompareClassify() {
        // Toggles the group grid; picking a group in the grid also hides it.
        if (rv_compare_classify.getVisibility() == View.VISIBLE) {
            rv_compare_classify.setVisibility(View.GONE);
        } else {
            rv_compare_classify.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.rv_car_add_car)
    public void AddCar() {
        Intent intent = new Intent(this, CarBrandActivity.class);
        intent.putExtra("from", "CarCompareActivity");
        startActivity(intent);
    }

    /**
     * For each property, compares every car's value with the first car's and stops at the first
     * mismatch. If all values match, the row is removed and j steps back so the row shifted into j
     * is checked next. Example with three cars: ["A","A","A"] gives count 3 and is removed;
     * ["A","B","A"] stops at count 1 and is kept. Each property needs at least one item for
     * get(0). The same bean is changed in place and returned.
     */
    private CarCompareBean HiddenSame(CarCompareBean mdata) {
        String tmp;
        int count;
        for (int i = 0; i < mdata.getFields().size(); i++) {
            for (int j = 0; j < mdata.getFields().get(i).getProperties().size(); j++) {
                tmp = mdata.getFields().get(i).getProperties().get(j).getItems().get(0);
                count = 1;
                for (int k = 1; k < mdata.getFields().get(i).getProperties().get(j).getItems().size(); k++) {
                    if (mdata.getFields().get(i).getProperties().get(j).getItems().get(k).equals(tmp)) {
                        count++;
                    } else {
                        break;
                    }
                }

                // The count is checked against the number of cars, so a row is removed only when
                // there is one matching value per car.
                if (count == mdata.getCars().size()) {
                    mdata.getFields().get(i).getProperties().remove(j);
                    j--;
                }


            }
        }
        return mdata;
    }

    /**
     * Rebuilds every view model from mdata. For car i, each property in each field becomes a
     * CarConfig whose value is items.get(i), so a property's items must follow the same order as
     * getCars(). Every car's list is appended to parameterAdapter, which therefore holds cars ×
     * properties entries. For example, 2 cars with 10 properties give 20 entries, which
     * getItemCount turns into 10 rows.
     */
    private void ChangeData(CarCompareBean mdata) {
        mHeadCarList.clear();
        classifyList.clear();
        mClassifyHeadHT.clear();
        parameterAdapter.clear();

        for (int i = 0; i < mdata.getCars().size(); i++) {
            HeadCar headCar = new HeadCar();
            List<HeadCar.CarConfig> mCarConfigList = new ArrayList<>();

            for (int j = 0; j < mdata.getFields().size(); j++) {
                for (int k = 0; k < mdata.getFields().get(j).getProperties().size(); k++) {
                    HeadCar.CarConfig carConfig = new HeadCar.CarConfig();
                    // The field index becomes the sticky header id, so rows from one field share a
                    // header.
                    carConfig.setId_classify(j);
                    carConfig.setName_classify(mdata.getFields().get(j).getGname());
                    carConfig.setTitle_item(mdata.getFields().get(j).getProperties().get(k).getName());
                    carConfig.setContent_item(mdata.getFields().get(j).getProperties().get(k).getItems().get(i));
                    carConfig.setUnit(mdata.getFields().get(j).getProperties().get(k).getUnit());
                    mCarConfigList.add(carConfig);

                }
            }
            headCar.setId_car(mdata.getCars().get(i).getId());
            headCar.setName_car(mdata.getCars().get(i).getName());
            headCar.setIcon_url(mdata.getCars().get(i).getIcon());
            headCar.setConfigList(mCarConfigList);
            mHeadCarList.add(headCar);
            // Updated on every pass; after the loop it equals the number of cars.
            carNumber = mHeadCarList.size();
            parameterAdapter.addAll(mCarConfigList);

        }

        // Reads car 0's list, so at least one car is required; get(0) throws on an empty car list.
        for (int i = 0; i < mHeadCarList.get(0).getConfigList().size(); i++) {
            if (!classifyList.contains(mHeadCarList.get(0).getConfigList().get(i).getName_classify())) {
                classifyList.add(mHeadCarList.get(0).getConfigList().get(i).getName_classify());
                // Records the index of the first property in each group. For example, fields Basic
                // (3 properties) and Engine (4) give Basic→0 and Engine→3, which are row positions
                // in the parameter list.
                mClassifyHeadHT.put(mHeadCarList.get(0).getConfigList().get(i).getName_classify(), i);
            }

        }

        isLastCar = mHeadCarList.size() == 1;
        isMaxCar = mHeadCarList.size() == 5;

        // notifyDataSetChanged on the parameter adapter also fires the observer that invalidates
        // the sticky headers.
        carAdapter.notifyDataSetChanged();
        classifyAdapter.notifyDataSetChanged();
        parameterAdapter.notifyDataSetChanged();

        hs_scroll_view.setFocusable(true);
        // A new touch listener is set on every ChangeData call, replacing the earlier one.
        hs_scroll_view.setOnTouchListener(new ScrollViewTouchListener());

    }

    /**
     * Resets the shared toggle to its hide-same state, matching the full data that was just shown.
     * The views are looked up in the activity layout, not in a list item.
     */
    private void RecoveryHide(){
        ImageView img_hide = (ImageView)findViewById(R.id.img_hide);
        TextView text_hide = (TextView)findViewById(R.id.text_hide);
        img_hide.setImageResource(R.drawable.compare_open);
        text_hide.setText("隐藏相同");
        needHide = true;
    }

    /**
     * Shows the loading dialog and posts the guest token and compareCarID to the compare endpoint,
     * with threads set by RxSchedulers. On success the full data is stored and rendered, and the
     * toggle is reset.
     */
    private void GetCompareDatas() {

        mLoading.show();
        RetrofitClient.getShoppingApi().getCompareDatas(MyApplication.sDataKeeper.get("guest_token", ""), compareCarID)
                .compose(RxSchedulers.<CarCompareBean>applySchedulers())
                .subscribe(new ResponseObserve<CarCompareBean>() {
                    @Override
                    public void onSuccess(ResponseEntity<CarCompareBean> response) {
                        originalData = response.getData();
                        ChangeData(originalData);

                        RecoveryHide();

                        mLoading.dismiss();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        String str = e.getMessage();
                        // The loading dialog is always dismissed; failures other than these texts
                        // are passed to the shared handler.
                        mLoading.dismiss();
                        if (str == null || (str.indexOf("Size: 0") < 0 && str.indexOf("List.get(int)") < 0)) {
                            ExceptionHandle.handleException(e);
                        }

                    }
                });
    }

    /**
     * Checks the guest token again, then sends the same request. The reduced result is kept for
     * the toggle without being rendered. Both requests call show and each dismisses the dialog
     * when it completes.
     */
    private void GetNoRepeatDatas() {

        mLoading.show();
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                RetrofitClient.getShoppingApi().getCompareDatas(MyApplication.sDataKeeper.get("guest_token", ""), compareCarID)
                        .compose(RxSchedulers.<CarCompareBean>applySchedulers())
                        .subscribe(new ResponseObserve<CarCompareBean>() {
                            @Override
                            public void onSuccess(ResponseEntity<CarCompareBean> response) {
                                mLoading.dismiss();
                                // This response is parsed apart from the one kept in originalData,
                                // so the rows HiddenSame removes leave the full data intact.
                                noRepeatData = HiddenSame(response.getData());
                            }

                            @Override
                            public void onFail(Throwable throwable) {
                                mLoading.dismiss();
                                ExceptionHandle.handleException(throwable);
                            }
                        });
            }
        });

    }

    /**
     * One car column: id, name, icon URL and one CarConfig per property row, in row order.
     */
    private static class HeadCar {
        int id_car;
        String name_car;
        String icon_url;
        List<CarConfig> configList = new ArrayList<>();

        public int getId_car() {
            return id_car;
        }

        public void setId_car(int id_car) {
            this.id_car = id_car;
        }

        public List<CarConfig> getConfigList() {
            return configList;
        }

        public void setConfigList(List<CarConfig> configList) {
            this.configList = configList;
        }

        public String getName_car() {
            return name_car;
        }

        public void setName_car(String name_car) {
            this.name_car = name_car;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }

        /**
         * One cell: the property title, this car's value and unit, and the group name and index
         * used for headers.
         */
        public static class CarConfig {
            String title_item;
            String content_item;
            String name_classify;
            int id_classify;
            String unit;

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getTitle_item() {
                return title_item;
            }

            public void setTitle_item(String title_item) {
                this.title_item = title_item;
            }

            public String getContent_item() {
                return content_item;
            }

            public void setContent_item(String content_item) {
                this.content_item = content_item;
            }

            public String getName_classify() {
                return name_classify;
            }

            public void setName_classify(String name_classify) {
                this.name_classify = name_classify;
            }

            public int getId_classify() {
                return id_classify;
            }

            public void setId_classify(int id_classify) {
                this.id_classify = id_classify;
            }

        }
    }

    /**
     * Passes each touch on the header scroll view to its own onTouchEvent and returns false, so
     * the event is not marked as consumed.
     */
    class ScrollViewTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            hs_scroll_view.onTouchEvent(event);
            return false;
        }
    }

    /**
     * Holds the flat CarConfig list built by ChangeData; each mutator calls notifyDataSetChanged.
     */
    public abstract class ParameterAdapter<VH extends RecyclerView.ViewHolder> extends
            RecyclerView.Adapter<VH> {
        private ArrayList<HeadCar.CarConfig> items = new ArrayList<>();


        public ParameterAdapter() {
            // Stable ids must be set before any observer registers, which RecyclerView enforces,
            // so this is done in the constructor.
            setHasStableIds(true);
        }

        public void add(HeadCar.CarConfig object) {
            items.add(object);
            notifyDataSetChanged();
        }

        public void add(int index, HeadCar.CarConfig object) {
            items.add(index, object);
            notifyDataSetChanged();
        }

        public void addAll(Collection<? extends HeadCar.CarConfig> collection) {
            if (collection != null) {
                items.addAll(collection);
                notifyDataSetChanged();
            }
        }

        public void addAll(HeadCar.CarConfig... items) {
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

        /**
         * Rows run from 0 to items.size() / carNumber - 1, so a row position always falls in the
         * first car's block of the flat list.
         */
        public HeadCar.CarConfig getItem(int position) {
            return items.get(position);
        }

        public String getTitle(int position) {
            return items.get(position).getTitle_item();
        }


        public String getContent(int position) {
            return items.get(position).getContent_item();
        }


        @Override
        public long getItemId(int position) {
            // Row ids come from the row position, so every row has its own id.
            return position;
        }

        @Override
        public int getItemCount() {
            // Example: 3 cars with 12 properties give 36 items and 12 rows; integer division
            // rounds down.
            return items.size() / carNumber;
        }
    }

    /**
     * Draws each property row as a title plus one cell per car, with sticky group headers supplied
     * through the StickyRecyclerHeadersAdapter methods.
     */
    private class ParameterHeadersAdapter extends ParameterAdapter<ParameterHeadersAdapter.ViewHolder> implements
            StickyRecyclerHeadersAdapter<ParameterHeadersAdapter.HeaderViewHolder> {

        private LayoutInflater mInflater;

        private Context mContext;

        public ParameterHeadersAdapter(Context context) {
            super();
            mInflater = LayoutInflater.from(context);
            mContext = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_compare_parameter, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.tv_parameter = (TextView) view.findViewById(R.id.tv_parameter);
            viewHolder.hs_params = (LinearLayout) view.findViewById(R.id.hs_params);
            viewHolder.item_scroll_view = (MyHScrollView) view.findViewById(R.id.item_scroll_view);
            // Links the two scroll views both ways, so dragging the header scrolls this row and
            // dragging this row scrolls the header. Listeners are added when a holder is created,
            // not on each bind.
            hs_scroll_view.AddOnScrollChangedListener(new OnScrollChangedListenerImp(viewHolder.item_scroll_view));
            viewHolder.item_scroll_view.AddOnScrollChangedListener(new OnScrollChangedListenerImp(hs_scroll_view));
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The title comes from car 0's entry at this position, which every car shares.
            holder.tv_parameter.setText(getItem(position).getTitle_item());
            // Holders are reused, so cells from the previous binding are removed before new ones
            // are added.
            holder.hs_params.removeAllViews();
            for (int i = 0; i < mHeadCarList.size(); i++) {
                View view = mInflater.inflate(R.layout.item_view_compare_parameter, holder.hs_params, false);
                TextView car_parameter = (TextView) view.findViewById(R.id.car_parameter);
                car_parameter.setText(mHeadCarList.get(i).getConfigList().get(position).getContent_item() + mHeadCarList.get(i).getConfigList().get(position).getUnit());
                // Both price rows are drawn in red. Each cell is inflated fresh, so no color
                // carries over to other rows.
                if (mHeadCarList.get(i).getConfigList().get(position).getTitle_item().equals("厂商指导价")
                        || mHeadCarList.get(i).getConfigList().get(position).getTitle_item().equals("商家报价")) {
                    car_parameter.setTextColor(Color.parseColor("#FFE93B39"));
                }

                holder.hs_params.addView(view);
            }
            // A blank trailing cell is added under the same condition that shows the add-car slot
            // in the car header.
            if (!isMaxCar) {
                View view = mInflater.inflate(R.layout.item_view_compare_parameter, holder.hs_params, false);
                TextView car_parameter = (TextView) view.findViewById(R.id.car_parameter);
                car_parameter.setText("");
                holder.hs_params.addView(view);
            }


        }

        @Override
        public long getHeaderId(int position) {
            // The header id is the field index, so rows from one field share one header.
            return getItem(position).getId_classify();
        }

        @Override
        public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_parameter_header, parent, false);
            HeaderViewHolder headerViewHolder = new HeaderViewHolder(view);
            headerViewHolder.header_name = (TextView) view.findViewById(R.id.header_name);
            headerViewHolder.parameter_header = (RelativeLayout) view.findViewById(R.id.parameter_header);
            DisplayMetrics dm;
            // The header is stretched to the full screen width in pixels.
            dm = getResources().getDisplayMetrics();
            int screenWidth = dm.widthPixels;
            RecyclerView.LayoutParams pagerLp = (RecyclerView.LayoutParams) headerViewHolder.parameter_header.getLayoutParams();
            pagerLp.width = screenWidth;
            headerViewHolder.parameter_header.setLayoutParams(pagerLp);
            return headerViewHolder;
        }

        @Override
        public void onBindHeaderViewHolder(HeaderViewHolder holder, int position) {
            // Shows the group name of the row the header belongs to.
            holder.header_name.setText(getItem(position).getName_classify());
        }


        public class ViewHolder extends RecyclerView.ViewHolder {

            public TextView tv_parameter;
            public LinearLayout hs_params;
            public MyHScrollView item_scroll_view;


            public ViewHolder(View itemView) {
                super(itemView);
            }
        }

        public class HeaderViewHolder extends RecyclerView.ViewHolder {

            public TextView header_name;
            public RelativeLayout parameter_header;

            public HeaderViewHolder(View itemView) {
                super(itemView);
            }
        }

    }

    /**
     * Mirrors one scroll view's position onto the target view given in the constructor, using
     * smoothScrollTo.
     */
    class OnScrollChangedListenerImp implements MyHScrollView.OnScrollChangedListener {
        MyHScrollView mScrollViewArg;

        public OnScrollChangedListenerImp(MyHScrollView scrollViewar) {
            mScrollViewArg = scrollViewar;
        }

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            mScrollViewArg.smoothScrollTo(l, t);
        }
    }

    /**
     * Shows one header card per car in mHeadCarList, with a remove button and icon. It also drives
     * the activity's shared hide-same toggle and add-car slot.
     */
    public class CarRecyclerViewAdapter extends RecyclerView.Adapter<CarRecyclerViewAdapter.ViewHolder> {

        private LayoutInflater mInflater;
        private List<HeadCar> mDatas;

        private Context mContext;

        public CarRecyclerViewAdapter(Context context, List<HeadCar> datas) {
            mInflater = LayoutInflater.from(context);
            mDatas = datas;
            mContext = context;
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = mInflater.inflate(R.layout.item_car_compare_car, viewGroup, false);
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.banner_cancle = (ImageView) view.findViewById(R.id.banner_cancle);
            viewHolder.banner_img = (ImageView) view.findViewById(R.id.banner_img);
            // img_hide, text_hide, ll_hide_same and rv_add_car are found through the activity, not
            // the item view, so every holder points to the same shared views.
            viewHolder.img_hide = (ImageView) findViewById(R.id.img_hide);
            viewHolder.text_hide = (TextView) findViewById(R.id.text_hide);
            viewHolder.banner_title = (TextView) view.findViewById(R.id.banner_title);
            viewHolder.ll_hide_same = (LinearLayout)findViewById(R.id.ll_hide_same);
            viewHolder.rv_add_car = (RelativeLayout) findViewById(R.id.rv_add_car);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, final int i) {

            // With one car left the toggle is hidden; banner_cancle is made visible only in the
            // other branch.
            if (isLastCar) {
                viewHolder.ll_hide_same.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.banner_cancle.setVisibility(View.VISIBLE);
                viewHolder.ll_hide_same.setVisibility(View.VISIBLE);
            }

            if (isMaxCar) {
                viewHolder.rv_add_car.setVisibility(View.GONE);
            } else {
                viewHolder.rv_add_car.setVisibility(View.VISIBLE);
            }
            viewHolder.banner_title.setText(mDatas.get(i).getName_car());
            Glide
                    .with(CarCompareActivity.this)
                    .load(mDatas.get(i).getIcon_url())
                    .into(viewHolder.banner_img);
            viewHolder.banner_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time to remove that car.
                    onClickDelCar(mDatas.get(i).getId_car() + "");
                }
            });

            viewHolder.ll_hide_same.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Before the filtered data has arrived, a hide click does nothing.
                    if (needHide && noRepeatData == null) {
                        return;
                    }
                    if (needHide) {
                        viewHolder.text_hide.setText("显示全部");
                        viewHolder.img_hide.setImageResource(R.drawable.compare_hide);
                        // Renders the reduced data; the next click restores originalData and flips
                        // the label and icon back.
                        ChangeData(noRepeatData);
                        needHide = false;

                    } else {
                        viewHolder.text_hide.setText("隐藏相同");
                        viewHolder.img_hide.setImageResource(R.drawable.compare_open);
                        ChangeData(originalData);
                        needHide = true;
                    }

                }
            });
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView banner_cancle;
            ImageView banner_img;
            ImageView img_hide;
            TextView text_hide;
            TextView banner_title;
            LinearLayout ll_hide_same;
            RelativeLayout rv_add_car;

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }

    }

    /**
     * Lists the group names; tapping one hides the grid and scrolls the parameter list to that
     * group's first row.
     */
    public class ClassifyAdapter extends RecyclerView.Adapter<ClassifyAdapter.ViewHolder> {

        private LayoutInflater mInflater;
        private List<String> mDatas;

        private Context mContext;

        public ClassifyAdapter(Context context, List<String> datas) {
            mInflater = LayoutInflater.from(context);
            mDatas = datas;
            mContext = context;
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = mInflater.inflate(R.layout.item_configuration, viewGroup, false);
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.name = (TextView) view.findViewById(R.id.name);
            viewHolder.condition_wrap = (LinearLayout) view.findViewById(R.id.config_condition_wrap);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, int i) {
            viewHolder.name.setText(mDatas.get(i));
            viewHolder.condition_wrap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rv_compare_classify.setVisibility(View.GONE);
                    // The name shown in this cell is used to look up the group's first row in
                    // mClassifyHeadHT.
                    int position = mClassifyHeadHT.get(viewHolder.name.getText());
                    smoothMoveToPosition(parameterRecyclerView, position);
                    // All earlier scroll listeners are removed, so only one follow-up listener is
                    // waiting at a time.
                    parameterRecyclerView.clearOnScrollListeners();
                    parameterRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                            // Second step of a long jump: once the first scroll changes state, the
                            // move is repeated now that the target row is on screen.
                            if (needScroll) {
                                needScroll = false;
                                smoothMoveToPosition(parameterRecyclerView, mToPosition);
                            }
                        }

                    });

                }
            });
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView name;
            LinearLayout condition_wrap;

            public ViewHolder(View itemView) {
                super(itemView);
            }

        }

        /**
         * State shared between smoothMoveToPosition and the scroll listener: whether a second move
         * is pending, and its target row.
         */
        private boolean needScroll;
        private int mToPosition;

        /**
         * Brings the given row to 30dp below the list's top edge, using one scroll or two
         * depending on where the row is.
         */
        private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
            // 第一个可见位置
            int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
            // 最后一个可见位置
            int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
            if (position < firstItem) {
                // 跳转位置在第一个可见位置之前
                mRecyclerView.smoothScrollToPosition(position);
            } else if (position <= lastItem) {
                // 跳转位置在第一个可见项之后，最后一个可见项之前
                // smoothScrollBy来滑动到指定位置
                int movePosition = position - firstItem;
                if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                    // Scrolls by the row's current top minus 30dp in pixels; for example, a row
                    // 400px down at density 2 scrolls by 400 − 60 = 340px.
                    int top = mRecyclerView.getChildAt(movePosition).getTop() - dp2px(mContext, 30);
                    mRecyclerView.smoothScrollBy(0, top);
                }
            } else {
                // 如果跳转位置在最后可见项之后，则先调用smoothScrollToPosition将要跳转的位置滚动到可见位置
                // 再通过onScrollStateChanged控制再次调用当前函数，从而移动到指定位置
                mRecyclerView.smoothScrollToPosition(position);
                needScroll = true;
                mToPosition = position;
            }
        }

        /**
         * Converts dp to whole pixels rounded to nearest, e.g. 30dp at density 1.5 gives 45 + 0.5,
         * cast to 45.
         */
        private int dp2px(Context context, float dp) {
            final float scale = context.getResources().getDisplayMetrics().density;
            return (int) (dp * scale + 0.5f);
        }
    }
}
