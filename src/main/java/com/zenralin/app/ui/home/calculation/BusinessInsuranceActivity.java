/*
 * Shows the commercial insurance categories of a chosen insurer, lets the user tick categories and
 * pick one item in each, and returns the ticked total to the screen that started it. Startup
 * checks the guest token, loads the insurer list, and then loads that insurer's categories.
 * Choosing another insurer comes back as an EventBus SelectContent event, which reloads the
 * categories. Ticked category ids and each category's tip and price are kept in the static lists
 * SelectContent.selectData and SelectContent.InsuranceSelt, so they outlive this screen. The
 * adapter builds selecetMoney as rows bind and adjusts it on each tick or item change; leaving
 * sends it back under select_money with result code 100.
 */
package com.zenralin.app.ui.home.calculation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenralin.app.R;
import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.entities.ConditionPriceBean;
import com.zenralin.app.entities.InsuranceBean;
import com.zenralin.app.entities.SelectInsuranceBean;
import com.zenralin.app.event.SelectContent;
import com.zenralin.app.ui.common.dialog.LoadingDialog;
import com.zenralin.app.ui.main.CommonSelectDataActivity;
import com.zenralin.app.ui.requestUtils.InsuranceDetailsUtil;
import com.zenralin.app.ui.requestUtils.InsuranceUtil;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 商业保险页面
 */
public class BusinessInsuranceActivity extends BaseActivity {
    @BindView(R.id.insurance_company_ly)
    LinearLayout insurance_company_ly;
    @BindView(R.id.insurance_company_name)
    TextView insurance_company_name;
    @BindView(R.id.recycleview_insurance)
    RecyclerView recyclerView;
    private InRecyclerViewAdapter pAdapter;
    /**
     * Filled in step with insuranceNames, so index n in both lists refers to the same insurer; the
     * picker returns that index.
     */
    private List<Integer> insuranceIds = new ArrayList<>();//保险公司id集合
    private List<String> insuranceNames = new ArrayList<>();//保险公司名称集合
    /**
     * Categories of the current insurer, shared by reference with the adapter, so clearing or
     * filling it here changes what the list shows after notifyDataSetChanged.
     */
    private List<InsuranceBean> rDatas = new ArrayList<>();
    private LoadingDialog mLoading;
    /**
     * Insurer whose categories are requested; the value 1 lasts only until the insurer list loads
     * and replaces it with the stored insurer or the first one.
     */
    private int insurance_id = 1;
    /**
     * Running sum of the shown whole-number prices of ticked categories; it is reset to 0 on each
     * detail load and rebuilt as rows bind.
     */
    private double selecetMoney;
    /**
     * The pattern prints no fraction digits, so 950.6 shows as 951, and totals are built from
     * these rounded strings.
     */
    private DecimalFormat df_zero = new DecimalFormat("###");//数字格式化

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_insurance;
    }

    @Override
    protected void initParams() {
        EventBus.getDefault().register(this); //注册订阅者，以使时间通知可以起作用
        EventBus.getDefault().isRegistered(this);//判断目标对象是否已经注册
        setHeaderCenterText("商业保险");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Once categories have loaded, at least one must be ticked before leaving; if none
                // loaded, the current total, possibly 0, is returned anyway.
                if (rDatas.size() > 0) {
                    if (SelectContent.selectData.size() > 0) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putDouble("select_money", selecetMoney);
                        intent.putExtras(bundle);
                        // Result code 100 carries the total under select_money to the activity
                        // that started this screen for a result.
                        setResult(100, intent);
                        finish();
                    } else {
                        ToastUtil.show(BusinessInsuranceActivity.this, "请勾选保险选项");
                    }
                } else {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putDouble("select_money", selecetMoney);
                    intent.putExtras(bundle);
                    setResult(100, intent);
                    finish();
                }

            }
        });
        mLoading = new LoadingDialog(this);
        // Returning false stops the RecyclerView from scrolling vertically by itself.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        pAdapter = new InRecyclerViewAdapter(this, rDatas);
        recyclerView.setAdapter(pAdapter);
        // Insurer names are requested only after the guest token check succeeds, because the
        // request sends that token.
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                getInsuranceName();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initParams, so no further events are delivered to a
        // destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    //EventBus在主线程中接收选择结果
    public void onEventMainThread(SelectContent contents) {
        // Events from the shared picker carry the name of the screen that opened it, and only this
        // screen's events are handled; parentItem 0 matches the value sent by InsuranceCompany.
        if (contents.getFrom().equals("BusinessInsuranceActivity")) {
            switch (contents.getParentItem()) {
                case 0://选择保险公司
                    // getSelectConent holds the picked row index as text; for example "2" selects
                    // insuranceIds.get(2) and insuranceNames.get(2).
                    insurance_id = insuranceIds.get(Integer.valueOf(contents.getSelectConent()));
                    insurance_company_name.setText(insuranceNames.get(Integer.valueOf(contents.getSelectConent())));
                    // Saving the choice lets getInsuranceName restore this insurer the next time
                    // the screen opens.
                    MyApplication.sDataKeeper.put("insurance_id", insurance_id);
                    MyApplication.sDataKeeper.put("insurance_name", insuranceNames.get(Integer.valueOf(contents.getSelectConent())));
                    // Clearing both shared lists makes getInsuranceDetail rebuild them for the new
                    // insurer, with every category ticked and each one set to its first item.
                    SelectContent.selectData.clear();
                    SelectContent.InsuranceSelt.clear();
                    HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
                        @Override
                        public void success() {
                            getInsuranceDetail();
                        }
                    });
                    break;
            }

        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of the back key is handled, not auto-repeats; returning true
        // consumes the key whether or not the screen closes.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            // Like the header back button, this requires a checked option once categories are loaded.
            if (SelectContent.selectData.size() > 0 || rDatas.size() == 0) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putDouble("select_money", selecetMoney);
                intent.putExtras(bundle);
                setResult(100, intent);
                finish();
            } else {
                ToastUtil.show(this, "请勾选保险选项");
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /*
    获取保险公司名称
     */
    public void getInsuranceName() {
        // Both lists are cleared before they are refilled, so repeated loads do not duplicate
        // insurers.
        insuranceIds.clear();
        insuranceNames.clear();
        mLoading.show();
        new InsuranceUtil(MyApplication.sDataKeeper.get("guest_token", ""), new InsuranceUtil.InsuranceCallBack() {
            @Override
            public void onNext(ResponseEntity<List<ConditionPriceBean>> t) {
                mLoading.dismiss();
                for (int i = 0; i < t.getData().size(); i++) {
                    insuranceIds.add(t.getData().get(i).getId());
                    insuranceNames.add(t.getData().get(i).getName());
                }
                // A stored insurer name takes precedence over the list default; its id is read
                // with a long default and narrowed to int.
                if (!MyApplication.sDataKeeper.get("insurance_name", "").equals("")) {
                    insurance_id = (int) MyApplication.sDataKeeper.get("insurance_id", 0L);
                    insurance_company_name.setText(MyApplication.sDataKeeper.get("insurance_name", "") + "");
                } else {
                    // With nothing stored, the first insurer in the response becomes current and
                    // is saved for next time.
                    insurance_id = insuranceIds.get(0);
                    insurance_company_name.setText(insuranceNames.get(0));
                    MyApplication.sDataKeeper.put("insurance_id", insurance_id);
                    MyApplication.sDataKeeper.put("insurance_name", insuranceNames.get(0));
                }
                // Detail loading runs after the insurer is known, so insurance_id is already set
                // when it is sent.
                HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
                    @Override
                    public void success() {
                        getInsuranceDetail();
                    }
                });

            }

            @Override
            public void onError(Throwable e) {
                mLoading.dismiss();
                // On failure the insurer lists stay empty and no detail request is made.
                ExceptionHandle.handleException(e);
            }
        });

    }


    /*
    获取保险详情
     */
    public void getInsuranceDetail() {
        // Old categories are dropped first, so a new insurer's list replaces the previous one
        // instead of adding to it.
        rDatas.clear();
        mLoading.show();
        new InsuranceDetailsUtil(insurance_id, MyApplication.sDataKeeper.get("guest_token", ""), new InsuranceDetailsUtil.InsuranceDetailsCallBack() {
            @Override
            public void onNext(ResponseEntity<List<InsuranceBean>> t) {
                mLoading.dismiss();
                rDatas.addAll(t.getData());
                // The adapter rebinds on a later layout pass, so the zero total and the default
                // selections set below are in place before rows add their prices.
                pAdapter.notifyDataSetChanged();
                selecetMoney = 0;
                //加载默认全部勾选
                if (SelectContent.selectData.size() <= 0) {
                    // This runs only when no ticks remain in the static list; otherwise ticks kept
                    // from before are preserved, and on a fresh start every category begins
                    // ticked.
                    for (int pp = 0; pp < t.getData().size(); pp++) {
                        SelectContent.selectData.add(t.getData().get(pp).getCategory_id());
                    }
                }
                // Each category's remembered tip and price start from its first item. A category
                // with no items starts with an empty tip and a zero price.
                if (SelectContent.InsuranceSelt.size() <= 0) {
                    //创建保险集合
                    for (int i = 0; i < t.getData().size(); i++) {
                        // Checking for items first avoids calling get(0) on a category that has
                        // none.
                        boolean hasItems = t.getData().get(i).getItems().size() > 0;
                        SelectInsuranceBean selectInsuranceBean = new SelectInsuranceBean(t.getData().get(i).getCategory_id(), t.getData().get(i).getCategory_name(), hasItems ? t.getData().get(i).getItems().get(0).getCompensate_detail() + "" : "", hasItems ? t.getData().get(i).getItems().get(0).getPre_money() + "" : "0");
                        SelectContent.InsuranceSelt.add(selectInsuranceBean);
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                mLoading.dismiss();
                ExceptionHandle.handleException(e);
            }
        });

    }

    /*
    保险列表的适配器
     */
    public class InRecyclerViewAdapter extends RecyclerView.Adapter<InRecyclerViewAdapter.InViewHolder> {
        private LayoutInflater mInflater;
        private OnlyContentDialog adapterDialog;
        private Context mContext;
        /**
         * This is the same list object as rDatas, not a copy, so getItemCount follows every clear
         * and addAll.
         */
        private List<InsuranceBean> mDatas;

        public InRecyclerViewAdapter(Context context, List<InsuranceBean> datas) {
            mInflater = LayoutInflater.from(context);
            mDatas = datas;
            mContext = context;
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        @Override
        public InViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.item_insurance, parent, false);
            final InViewHolder viewHolder = new InViewHolder(view);
            // Child views are looked up once per holder here rather than on every bind.
            viewHolder.insurance_ly = (LinearLayout) view.findViewById(R.id.insurance_ly);
            viewHolder.insurance_left = (LinearLayout) view.findViewById(R.id.insurance_left);
            viewHolder.insurance_right = (LinearLayout) view.findViewById(R.id.insurance_right);
            viewHolder.insurance_selc_pic = (ImageView) view.findViewById(R.id.insurance_selc_pic);
            viewHolder.insurance_name = (TextView) view.findViewById(R.id.insurance_name);
            viewHolder.insurance_compensate = (TextView) view.findViewById(R.id.insurance_compensate);
            viewHolder.insurance_surrender = (TextView) view.findViewById(R.id.insurance_surrender);
            viewHolder.insurance_arrow = (ImageView) view.findViewById(R.id.insurance_arrow);
            return viewHolder;
        }

        /**
         * Fills a row from the shared per-category state, sets its tick image, adds its price to
         * selecetMoney when it is ticked, and attaches the item and tick click handlers.
         */
        @Override
        public void onBindViewHolder(final InViewHolder viewHolder, final int i) {
            //加载默认选项
            if (SelectContent.InsuranceSelt.size() <= 0) {
                // With no saved state, this branch reads item 0, so the category must have at
                // least one item.
                viewHolder.insurance_name.setText(mDatas.get(i).getCategory_name());
                viewHolder.insurance_compensate.setText(mDatas.get(i).getItems().get(0).getCompensate_detail() + "");
                double mon = Double.valueOf(mDatas.get(i).getItems().get(0).getPre_money());
                viewHolder.insurance_surrender.setText(df_zero.format(mon));
            } else {//遍历保险集合赋值
                for (int kk = 0; kk < SelectContent.InsuranceSelt.size(); kk++) {
                    // Saved state is matched to the row by category name, because
                    // SelectInsuranceBean entries are compared through getItemName.
                    if (SelectContent.InsuranceSelt.get(kk).getItemName().equals(mDatas.get(i).getCategory_name())) {
                        viewHolder.insurance_name.setText(SelectContent.InsuranceSelt.get(kk).getItemName());
                        viewHolder.insurance_compensate.setText(SelectContent.InsuranceSelt.get(kk).getItemTip() + "");
                        // The saved price is a string; an itemless category stored with "0" shows
                        // 0.
                        double mon = Double.valueOf(SelectContent.InsuranceSelt.get(kk).getItemPrice());
                        viewHolder.insurance_surrender.setText(df_zero.format(mon) + "");
                    }
                }
            }
            // The unticked image is set first because holders are recycled and may still show the
            // previous row's tick.
            viewHolder.insurance_selc_pic.setImageResource(R.drawable.gouwuche_tuoyuan2);
            for (int pp = 0; pp < SelectContent.selectData.size(); pp++) {
                if (SelectContent.selectData.get(pp).equals(mDatas.get(i).getCategory_id())) {
                    viewHolder.insurance_selc_pic.setImageResource(R.drawable.gouwuche_tuoyuan_xuanze_2);
                    // The total is built from the shown rounded price; for example, two ticked
                    // rows showing 951 and 300 give 1251.
                    selecetMoney = selecetMoney + Double.valueOf(viewHolder.insurance_surrender.getText().toString());
                }
            }
            // Only categories with items get the arrow and the item picker; the others keep the
            // tip and price they were bound with.
            if (mDatas.get(i).getItems().size() > 0) {
                viewHolder.insurance_arrow.setVisibility(View.VISIBLE);
                viewHolder.insurance_ly.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        List<String> itemNames = new ArrayList<String>();
                        for (int kkk = 0; kkk < mDatas.get(i).getItems().size(); kkk++) {
                            itemNames.add(mDatas.get(i).getItems().get(kkk).getName());
                        }
                        // The price shown before the change is captured so the total can swap the
                        // old price for the new one after a pick.
                        final double pre_money = Double.valueOf(viewHolder.insurance_surrender.getText().toString());
                        OnlyContentDialog itemDialog = new OnlyContentDialog(mContext, itemNames, new OnlyContentDialog.ContentDialogListener() {
                            @Override
                            public void Click(int position) {
                                // position indexes getItems in the same order used to build
                                // itemNames, so the picked name and its item match.
                                viewHolder.insurance_compensate.setText(mDatas.get(i).getItems().get(position).getCompensate_detail() + "");
                                viewHolder.insurance_surrender.setText(df_zero.format((Double.valueOf(mDatas.get(i).getItems().get(position).getPre_money()))));
                                for (int pp = 0; pp < SelectContent.InsuranceSelt.size(); pp++) {//选择时修改
                                    if (SelectContent.InsuranceSelt.get(pp).getItemName().equals(mDatas.get(i).getCategory_name())) {
                                        // Writing the choice back to InsuranceSelt keeps it when
                                        // the row is rebound or the screen is opened again.
                                        SelectContent.InsuranceSelt.get(pp).setItemTip(mDatas.get(i).getItems().get(position).getCompensate_detail() + "");
                                        SelectContent.InsuranceSelt.get(pp).setItemPrice(df_zero.format(Double.valueOf(mDatas.get(i).getItems().get(position).getPre_money())));
                                    }
                                }
                                // Only a ticked row changes the total; for example, with 951 shown
                                // and an item priced 1200 picked, the total loses 951 and gains
                                // 1200.
                                if (SelectContent.selectData.contains(mDatas.get(i).getCategory_id())) {
                                    selecetMoney = selecetMoney - pre_money;
                                    // This reads the text updated above, so the new rounded price
                                    // is the one added.
                                    selecetMoney = selecetMoney + Double.valueOf(viewHolder.insurance_surrender.getText().toString());
                                }

                            }
                        });
                        itemDialog.show();
                    }
                });
            } else {
                viewHolder.insurance_arrow.setVisibility(View.GONE);
            }

            //点击勾选保险
            viewHolder.insurance_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles the category id in selectData and moves the row's shown price into
                    // or out of the total, keeping selecetMoney equal to the sum of ticked rows.
                    if (SelectContent.selectData.contains(mDatas.get(i).getCategory_id())) {
                        viewHolder.insurance_selc_pic.setImageResource(R.drawable.gouwuche_tuoyuan2);
                        SelectContent.selectData.remove(mDatas.get(i).getCategory_id());
                        selecetMoney = selecetMoney - Double.valueOf(viewHolder.insurance_surrender.getText().toString());
                    } else {
                        viewHolder.insurance_selc_pic.setImageResource(R.drawable.gouwuche_tuoyuan_xuanze_2);
                        SelectContent.selectData.add(mDatas.get(i).getCategory_id());
                        selecetMoney = selecetMoney + Double.valueOf(viewHolder.insurance_surrender.getText().toString());

                    }

                }
            });
        }

        /**
         * A plain holder; its view fields are filled in onCreateViewHolder.
         */
        public class InViewHolder extends RecyclerView.ViewHolder {
            LinearLayout insurance_left, insurance_right, insurance_ly;
            ImageView insurance_selc_pic, insurance_arrow;
            TextView insurance_name, insurance_compensate, insurance_surrender;

            public InViewHolder(View itemView) {
                super(itemView);
            }
        }
    }


    /**
     * Opens the shared picker with this screen's tag and parentItem 0; the choice comes back
     * through onEventMainThread, not as an activity result.
     */
    @OnClick(R.id.insurance_company_ly)
    public void InsuranceCompany() {
        Intent in = new Intent();
        in.setClass(this, CommonSelectDataActivity.class);
        in.putExtra("from", "BusinessInsuranceActivity");
        in.putExtra("parentItem", 0);
        in.putExtra("title", "保险公司");
        // The cast holds because insuranceNames is created as an ArrayList.
        in.putStringArrayListExtra("datas", (ArrayList<String>) insuranceNames);
        startActivity(in);
    }
}
