/*
 * Shows a group-buy offer page filled with built-in sample data: header image, offer name and
 * price, hours, address, a multi-line description, tips and a goods list. initParams sets the
 * static views, attaches adapters over the activity's own lists, then calls getData to fill them.
 * Unlike the shop page, all goods are shown at once and there is no "more" row. Each goods row's
 * check button opens another instance of this same activity.
 */
package com.zenralin.app.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zenralin.app.R;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.entities.RepairShopGoodsBean;

import java.util.ArrayList;
import java.util.List;

public class RepairShopGroupBuyActivity extends BaseActivity {

    @BindView(R.id.merechant_pic)
    ImageView merechantPic;
    @BindView(R.id.repair_group_name_top)
    TextView repairGroupNameTop;

    @BindView(R.id.tv_merchant_introduce)
    TextView tvMerchantIntroduce;
    @BindView(R.id.tv_groupbuy_time)
    TextView tvGroupbuyTime;

    @BindView(R.id.tv_groupbuy_name)
    TextView tvGroupbuyName;
    @BindView(R.id.tv_groupbuy_price)
    TextView tvGroupbuyPrice;
    @BindView(R.id.repair_group_price_top)
    TextView repairGroupPriceTop;
    @BindView(R.id.tv_groupbuy_address)
    TextView tvGroupbuyAddress;
    @BindView(R.id.recycleview_tip)
    RecyclerView recycleviewTip;
    @BindView(R.id.rv_menu_repair)
    RecyclerView rvMenuRepair;
    /**
     * Both lists are shared by reference with their adapters and only changed in place.
     */
    List<String> tipData = new ArrayList<>();

    List<RepairShopGoodsBean> goodsData = new ArrayList<>();

    TipAdapter tipAdapter;
    GoodsAdapter goodsAdapter;

    @Override
    protected int getLayoutId() {

        return R.layout.activity_repair_group_buy;
    }

    @Override
    protected void initParams() {
        setHeaderCenterText("团购详情");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Glide.with(this)
                .load("http://img2.imgtn.bdimg.com/it/u=2591023284,822843800&fm=27&gp=0.jpg")
                .into(merechantPic);
        // Name and price are each written to two views, the header pair and the body pair, so the
        // same text appears twice on the page.
        tvGroupbuyName.setText("奔驰C级车基础A保养限时团购");
        tvGroupbuyPrice.setText("￥8999");
        repairGroupNameTop.setText("奔驰C级车基础A保养限时团购");
        repairGroupPriceTop.setText("￥8999");
        tvGroupbuyTime.setText("营业时间：周一至周日 10:30～23:30");
        tvGroupbuyAddress.setText("示例区示例路1号");
        // The newline characters split the introduction into six lines inside one TextView.
        tvMerchantIntroduce.setText("更换机油\n发动机养护\n空调滤清器清洗\n刹车系统养护\n进气系统清洗\n汽车精洗");


        recycleviewTip.setLayoutManager(new LinearLayoutManager(this));
        tipAdapter = new TipAdapter(this, tipData);
        recycleviewTip.setAdapter(tipAdapter);
        // The goods list is built like the tip list, and nested scrolling is disabled on it alone.
        rvMenuRepair.setLayoutManager(new LinearLayoutManager(this));
        goodsAdapter = new GoodsAdapter(this, goodsData);
        rvMenuRepair.setAdapter(goodsAdapter);
        rvMenuRepair.setNestedScrollingEnabled(false);
        // Runs after both adapters are set, since it ends by notifying them.
        getData();
    }

    private void getData() {
        tipData.add("请您至少提前一天预约");
        tipData.add("店铺提供免费Wifi服务");

        // Creates three items and adds each to goodsData, so the list shows three rows.
        for (int i = 0; i < 3; i++) {
            RepairShopGoodsBean bean = new RepairShopGoodsBean();
            bean.setName("商品" + i);
            bean.setDate("周一至周日");
            // With int math before concatenation, prices come out "10098", "20098" and "30098" for
            // i = 0, 1 and 2.
            bean.setPrice((i + 1) * 100 + "98");
            bean.setIcon("https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=3789106323,3837924232&fm=27&gp=0.jpg");
            goodsData.add(bean);


        }
        // Needed because the adapters were attached while their lists were still empty.
        tipAdapter.notifyDataSetChanged();
        goodsAdapter.notifyDataSetChanged();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Lists text tips, one row per string in the shared list.
     */
    public class TipAdapter extends RecyclerView.Adapter<TipAdapter.TipViewHolder> {
        List<String> datas = new ArrayList<>();
        LayoutInflater mInflater;

        public TipAdapter(Context context, List<String> datas) {
            // The field's initial empty list is replaced by the caller's list, so later additions
            // to tipData appear after a notify.
            this.datas = datas;
            mInflater = LayoutInflater.from(context);

        }

        @Override
        public TipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(
                    R.layout.item_merchant_detail, parent, false);
            TipViewHolder tipViewHolder = new TipViewHolder(view);
            // The text view is found here, not in the holder's constructor, so a holder made any
            // other way has a null textView.
            tipViewHolder.textView = (TextView) view.findViewById(R.id.item_tip);

            return tipViewHolder;
        }

        @Override
        public void onBindViewHolder(TipViewHolder holder, int position) {
            // A null entry is skipped and leaves the row's text unchanged; "" + turns the entry
            // into a String.
            if (datas.get(position) != null) {
                holder.textView.setText("" + datas.get(position));
            }

        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        public class TipViewHolder extends RecyclerView.ViewHolder {
            TextView textView;

            public TipViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Binds each RepairShopGoodsBean to a row with icon, name, date, price and a check button.
     */
    public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.GoodsViewHolder> {
        List<RepairShopGoodsBean> datas = new ArrayList<>();
        LayoutInflater mInflater;

        public GoodsAdapter(Context context, List<RepairShopGoodsBean> datas) {
            this.datas = datas;
            mInflater = LayoutInflater.from(context);

        }

        @Override
        public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(
                    R.layout.item_repair_shop_goods, parent, false);
            GoodsViewHolder tipViewHolder = new GoodsViewHolder(view);

            return tipViewHolder;
        }

        @Override
        public void onBindViewHolder(GoodsViewHolder holder, int position) {
            // Glide loads the icon into each row, with the request tied to this activity.
            Glide.with(RepairShopGroupBuyActivity.this)
                    .load(datas.get(position).getIcon())
                    .into(holder.icon);
            holder.name.setText(datas.get(position).getName());
            holder.date.setText(datas.get(position).getDate());
            holder.price.setText(datas.get(position).getPrice());
            // A new listener replaces the earlier one each time a row is bound.
            holder.check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The target class is this same activity, so each tap starts a fresh group-buy
                    // page with no extras.
                    Intent intent = new Intent(RepairShopGroupBuyActivity.this, RepairShopGroupBuyActivity.class);
                    startActivity(intent);
                }
            });

        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        public class GoodsViewHolder extends RecyclerView.ViewHolder {
            ImageView icon;
            TextView name;
            TextView date;
            TextView price;
            TextView check;

            public GoodsViewHolder(View itemView) {
                super(itemView);
                icon = (ImageView) itemView.findViewById(R.id.iv_icon);
                name = (TextView) itemView.findViewById(R.id.tv_name);
                date = (TextView) itemView.findViewById(R.id.tv_date);
                price = (TextView) itemView.findViewById(R.id.tv_price);
                check = (TextView) itemView.findViewById(R.id.tv_check);
            }
        }
    }

}
