/*
 * Lets the user edit a car-buying status and a set of preference labels, then send them to the
 * server. initParams fills the four status texts and the ten labels and attaches a four-column
 * grid. Once the token check passes, it loads the saved values with getData. The grid and the
 * server calls share the list SelectContent.selectLabel, which holds the selected labels: getData
 * appends to it, grid taps toggle entries, and setData joins it into one string. The status dialog
 * and getData both write car_status. The header save button sends both values through setData and
 * closes the screen if the save succeeds.
 */
package com.zenralin.app.ui.guide;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenralin.app.R;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.requeatParam.ParamBuilder;
import com.zenralin.app.common.network.requeatParam.RequestParam;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.entities.SubscribeBean;
import com.zenralin.app.event.SelectContent;
import com.zenralin.app.ui.home.calculation.OnlyContentDialog;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SubscribeManageActivity extends BaseActivity {
    @BindView(R.id.hobby_list)
    RecyclerView recycleview;

    @BindView(R.id.subscribe_buycar_status)
    TextView subscribe_buycar_status;

    private OnlyContentDialog mDialog;

    /**
     * Status code sent by setData; it stays 0 until getData succeeds or the user picks a status in
     * the dialog.
     */
    private int car_status;

    /**
     * Status texts in code order: index i stands for code i + 1.
     */
    private List<String> pData = new ArrayList<>();
    /**
     * The label choices for the grid; the adapter reads this list directly.
     */
    private List<String> AllData = new ArrayList<>();

    private RecyclerViewAdapter qAdapter;

    UserInfo mCurrentUser;

    {
        // An instance initializer runs when the activity object is built, so both requests use the
        // token of the user current at that moment.
        mCurrentUser = CurrentUserManager.getCurrentUser();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subscribe_manage;
    }

    @Override
    protected void initParams() {
        // Clearing first keeps the lists from doubling if initParams runs again. Clearing
        // selectLabel drops selections left from earlier, because getData appends to it rather
        // than replacing it.
        pData.clear();
        AllData.clear();
        SelectContent.selectLabel.clear();
        pData.add("准备购车");
        pData.add("准备换车");
        pData.add("已经买车");
        pData.add("暂无意愿");

        AllData.add("价格");
        AllData.add("品牌");
        AllData.add("配置");
        AllData.add("外观");
        AllData.add("内饰");
        AllData.add("空间");
        AllData.add("维保");
        AllData.add("质量");
        AllData.add("动力");
        AllData.add("口碑");

        setHeaderCenterText("车型喜好");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The save action runs setData only after judgeToken reports success.
        setHeaderRightOnClick(true, "保存", false, 0, false,
                0, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                            @Override
                            public void success() {
                                setData();
                            }
                        });
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        
                    }
                });
        // With four columns the ten labels fill three rows of 4, 4 and 2.
        GridLayoutManager conditionManager = new GridLayoutManager(this, 4);
        recycleview.setLayoutManager(conditionManager);
        // The list passed here is not kept; the adapter reads AllData from the enclosing activity.
        qAdapter = new RecyclerViewAdapter(this, AllData);
        recycleview.setAdapter(qAdapter);
        // The grid is attached before the fetch starts, so notifyDataSetChanged in getData can
        // repaint cells that already exist.
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                getData();
            }
        });
    }

    public void getData(){
            RetrofitClient.getShoppingApi().getSubscribe(mCurrentUser.getAccess_token())
                    .compose(RxSchedulers.<ResponseEntity<SubscribeBean>>applySchedulers())
                    .subscribe(new ResponseObserve<SubscribeBean>() {
                        @Override
                        public void onSuccess(ResponseEntity<SubscribeBean> response) {
                            // car_status keeps the returned code even when it is outside 1–4; in
                            // that case the switch below leaves the status text unchanged.
                            car_status = response.getData().getCar_status();
                            switch (response.getData().getCar_status()){
                                case 1:
                                    subscribe_buycar_status.setText(pData.get(0));
                                    break;
                                case 2:
                                    subscribe_buycar_status.setText(pData.get(1));
                                    break;
                                case 3:
                                    subscribe_buycar_status.setText(pData.get(2));
                                    break;
                                case 4:
                                    subscribe_buycar_status.setText(pData.get(3));
                                    break;
                            }
                            // labels may be separated by ASCII or full-width commas
                            String follow = response.getData().getFollow();
                            List<String> rDatas = new ArrayList<>();
                            // Example: "价格,品牌，外观" becomes ["价格", "品牌", "外观"]. Without either comma
                            // the whole string becomes one label; an empty string gives none.
                            if (follow.contains(",") || follow.contains("，")){
                                // String.split drops trailing empty pieces, so "价格," gives ["价格"].
                                // A leading or doubled comma leaves an empty entry, for example
                                // ",价格" gives ["", "价格"].
                                rDatas.addAll(Arrays.asList(follow.split("[,，]")));
                            } else if (!follow.isEmpty()) {
                                rDatas.add(follow);
                            }
                            // Returned labels are appended as they are. A label that is not in
                            // AllData never lights up a cell, but setData still sends it back.
                            SelectContent.selectLabel.addAll(rDatas);
                            // Rebinding every cell lets onBindViewHolder highlight the labels that
                            // were just loaded.
                            qAdapter.notifyDataSetChanged();
                        }
                        
                        @Override
                        public void onFail(Throwable e) {
                            ExceptionHandle.handleException(e);
                        }
                    });


    }

    /**
     * Sends the current car_status and the selected labels, joined by ASCII commas in list order.
     * For example, ["价格", "外观"] becomes "价格,外观", and an empty selection sends "".
     */
    public void setData(){
        RequestParam param = ParamBuilder.buildParam();
        param.append("car_status",car_status+"");
        StringBuffer str = new StringBuffer();
        for (int i=0;i<SelectContent.selectLabel.size();i++){
            // Only the first label is written without a leading comma.
            if(i == 0 ){
                str.append(SelectContent.selectLabel.get(i));
            } else {
                str.append("," + SelectContent.selectLabel.get(i));
            }
        }
        param.append("follow",str+"");
        RetrofitClient.getShoppingApi().setSubscribe(mCurrentUser.getAccess_token(),param.toHashMap())
                .compose(RxSchedulers.<ResponseEntity<String>>applySchedulers())
                .subscribe(new ResponseObserve<String>() {
                    @Override
                    public void onSuccess(ResponseEntity<String> response) {
                        // The screen closes only when the save succeeds; on failure
                        // ExceptionHandle handles the error and the user stays on the screen.
                        finish();
                    }
                    
                    @Override
                    public void onFail(Throwable e) {
                        ExceptionHandle.handleException(e);
                    }
                });
    }
    
    @OnClick(R.id.subscribe_buycar_status_ry)
    public void BuyCarStatus(){
        // The dialog lists the four pData texts. Picking position p shows pData[p] and sets the
        // code to p + 1, which is the reverse of the mapping in getData. For example, position 2
        // gives code 3.
        mDialog = new OnlyContentDialog(this, pData, new OnlyContentDialog.ContentDialogListener() {
            @Override
            public void Click(int position) {
                subscribe_buycar_status.setText(pData.get(position));
                // status codes start at 1
                car_status = position + 1;
            }
        });
        mDialog.show();
    }

    /**
     * Draws one cell per AllData label and styles it by whether the label is in
     * SelectContent.selectLabel.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
        private LayoutInflater mInflater;
        private Context mContext;

        public RecyclerViewAdapter(Context context, List<String> datas) {
            mInflater = LayoutInflater.from(context);
            mContext = context;
        }

        @Override
        public int getItemCount() {
            // The count comes from AllData, so the grid always has ten cells.
            return AllData.size();
        }

        @Override
        public RecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = mInflater.inflate(R.layout.item_guide_page, viewGroup, false);
            ViewHolder viewHolder = new ViewHolder(view);
            // Both child views are looked up once per inflated cell and cached on the holder for
            // later binds.
            viewHolder.ly_label = (LinearLayout) view.findViewById(R.id.ly_label);
            viewHolder.guide_label = (TextView) view.findViewById(R.id.guide_label);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final RecyclerViewAdapter.ViewHolder viewHolder, final int position) {
            viewHolder.guide_label.setText(AllData.get(position));
            // Uses an exact string comparison; a match gives the cell white text on the black
            // border.
            for (int pp=0;pp<SelectContent.selectLabel.size();pp++){
                if (SelectContent.selectLabel.get(pp).equals(AllData.get(position))){
                    viewHolder.guide_label.setTextColor(getResources().getColor(R.color.white));
                    viewHolder.guide_label.setBackgroundResource(R.drawable.guide_page_black_border);
                }
            }
            // A tap toggles the label in the shared list and restyles the cell immediately.
            // Selected labels turn white on black, and removed ones return to grey text on the
            // grey border. List.remove deletes only the first equal entry, so a label loaded twice
            // by getData needs two taps to clear. Nothing reaches the server until save.
            viewHolder.ly_label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SelectContent.selectLabel.contains(AllData.get(position))) {
                        SelectContent.selectLabel.remove(AllData.get(position));
                        viewHolder.guide_label.setTextColor(getResources().getColor(R.color.sc_main_huise_90));
                        viewHolder.guide_label.setBackgroundResource(R.drawable.guide_page_grey_border);
                    } else {
                        viewHolder.guide_label.setTextColor(getResources().getColor(R.color.white));
                        viewHolder.guide_label.setBackgroundResource(R.drawable.guide_page_black_border);
                        SelectContent.selectLabel.add(AllData.get(position));
                    }
                }
            });

        }

        /**
         * The label fields are filled in by onCreateViewHolder, not by this constructor.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView guide_label;
            LinearLayout ly_label;
            
            public ViewHolder(View itemView) {
                super(itemView);
            }
        }

    }
}
