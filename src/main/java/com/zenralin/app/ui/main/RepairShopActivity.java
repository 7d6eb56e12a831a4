/*
 * Shows a repair shop's detail page with built-in sample data: a header image, name, hours,
 * address, rating, a tip list and a goods list. initParams fills the static views, attaches two
 * RecyclerView adapters to the activity's own lists, then calls getData to fill those lists. The
 * goods list first shows two items, and a "more" row swaps in the full set. Each goods row's check
 * button opens RepairShopGroupBuyActivity, and the evaluation row opens AllEvaluateActivity.
 */
package com.zenralin.app.ui.main;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zenralin.app.R;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.entities.RepairShopGoodsBean;
import com.zenralin.app.ui.mine.reserve.StarBar;

import java.util.ArrayList;
import java.util.List;

public class RepairShopActivity extends BaseActivity {
    @BindView(R.id.merechant_pic)
    ImageView merechantPic;
    @BindView(R.id.repair_name_top)
    TextView repair_name_top;
    @BindView(R.id.repair_name_bottom)
    TextView repair_name_bottom;
    @BindView(R.id.tv_repair_address)
    TextView repair_nametv_repair_address_top;


    @BindView(R.id.tv_repair_time)
    TextView tv_repair_time;

    @BindView(R.id.tv_evaluate_count)
    TextView tv_evaluate_count;
    @BindView(R.id.recycleview_tip)
    RecyclerView recycleview_tip;
    @BindView(R.id.rv_menu_repair)
    RecyclerView rv_menu_repair;
    @BindView(R.id.sb_repair_star)
    StarBar sb_repair_star;
    @BindView(R.id.rl_other_goods)
    RelativeLayout rl_other_goods;
    /**
     * The adapters keep references to these same list objects, so the lists are changed in place
     * and never reassigned; a new list would leave the adapters showing the old one.
     */
    List<String> tipData = new ArrayList<>();

    List<RepairShopGoodsBean> goodsData = new ArrayList<>();
    /**
     * Holds every goods item, while goodsData holds only what is currently shown; showMoreGoods
     * copies this list into goodsData.
     */
    List<RepairShopGoodsBean> allGoodsData = new ArrayList<>();
    TipAdapter tipsAdapter;
    GoodsAdapter goodsAdapter;

    @Override
    protected int getLayoutId() {

        return R.layout.activity_repair_detail;
    }


    @Override
    protected void initParams() {
        setHeaderCenterText("商家详情");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Glide.with(this)
                .load("http://img2.imgtn.bdimg.com/it/u=2591023284,822843800&fm=27&gp=0.jpg")
                .into(merechantPic);
        repair_name_top.setText("示例修车行");
        repair_name_bottom.setText("示例修车行");
        tv_repair_time.setText("营业时间：周一至周日 10:30～23:30");
        repair_nametv_repair_address_top.setText("示例区示例路1号");
        tv_evaluate_count.setText("全部评价(3)");
        // A full mark of 5 is shown, and setIntegerMark(true) is passed to the StarBar; what that
        // flag does is set inside StarBar.
        sb_repair_star.setStarMark(5f);
        sb_repair_star.setIntegerMark(true);

        // Adapters are created over the still-empty lists, and getData fills them afterwards,
        // which is why it ends with notifyDataSetChanged.
        recycleview_tip.setLayoutManager(new LinearLayoutManager(this));
        tipsAdapter = new TipAdapter(this, tipData);
        recycleview_tip.setAdapter(tipsAdapter);
        rv_menu_repair.setLayoutManager(new LinearLayoutManager(this));
        goodsAdapter = new GoodsAdapter(this, goodsData);
        rv_menu_repair.setAdapter(goodsAdapter);
        // Turns off nested scrolling for the goods list only; the tip list keeps the default.
        rv_menu_repair.setNestedScrollingEnabled(false);
        // Must run after both adapters exist, because getData calls notifyDataSetChanged on them.
        getData();
    }

    private void getData() {
        tipData.add("请您至少提前一天预约");
        tipData.add("店铺提供免费Wifi服务");

        // Builds five sample items, giving allGoodsData a size of 5 and goodsData a size of 2.
        for (int i = 0; i < 5; i++) {
            RepairShopGoodsBean bean = new RepairShopGoodsBean();
            bean.setName("商品" + i);
            bean.setDate("周一至周日");
            // Integer math happens before string concatenation, so i = 0 gives 100 + "98" =
            // "10098" and i = 4 gives "50098".
            bean.setPrice((i + 1) * 100 + "98");
            bean.setIcon("https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=3789106323,3837924232&fm=27&gp=0.jpg");
            // Only indexes 0 and 1 make up the first, shorter view of the list.
            if (i < 2) {
                goodsData.add(bean);
            }
            allGoodsData.add(bean);

        }
        // The "more" row appears only when there are at least three items. With the five built
        // above, it is always shown.
        if (allGoodsData.size() >= 3) {
            rl_other_goods.setVisibility(View.VISIBLE);
        } else {
            rl_other_goods.setVisibility(View.GONE);
        }
        tipsAdapter.notifyDataSetChanged();
        goodsAdapter.notifyDataSetChanged();

    }

    /**
     * Replaces the shown items with the full list in place and hides the row, so it can't be
     * tapped again to add duplicates. clear runs first so the first two items are not listed
     * twice.
     */
    @OnClick(R.id.rl_other_goods)
    void showMoreGoods() {
        goodsData.clear();
        goodsData.addAll(allGoodsData);
        rl_other_goods.setVisibility(View.GONE);
        goodsAdapter.notifyDataSetChanged();

    }

    @OnClick(R.id.rl_all_evaluate)
    void showAllEvaluate() {
        Intent intent = new Intent(this, AllEvaluateActivity.class);
        // The merchant id is a fixed int 1, so the receiver must read it as an int extra.
        intent.putExtra("merchantId", 1);
        startActivity(intent);
    }


    /**
     * Lists text tips, one row per string, over the list handed to the constructor.
     */
    public class TipAdapter extends RecyclerView.Adapter<TipAdapter.TipViewHolder> {
        List<String> datas = new ArrayList<>();
        LayoutInflater mInflater;

        public TipAdapter(Context context, List<String> datas) {
            // The empty list made at the field is replaced by the caller's list, so changes the
            // activity makes to tipData show up here after a notify.
            this.datas = datas;
            mInflater = LayoutInflater.from(context);

        }

        @Override
        public TipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(
                    R.layout.item_merchant_detail, parent, false);
            TipViewHolder tipViewHolder = new TipViewHolder(view);
            // The holder's text view is set here rather than in its constructor, so holders only
            // work when created through this method.
            tipViewHolder.textView = (TextView) view.findViewById(R.id.item_tip);

            return tipViewHolder;
        }

        @Override
        public void onBindViewHolder(TipViewHolder holder, int position) {
            // A null entry is skipped and setText is not called; "" + turns the entry into the
            // String shown.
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

    public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.GoodsViewHolder> {
        List<RepairShopGoodsBean> datas = new ArrayList<>();
        LayoutInflater mInflater;

        public GoodsAdapter(Context context, List<RepairShopGoodsBean> datas) {
            // Shares the activity's goodsData, which is why showMoreGoods can change what this
            // adapter shows just by editing that list.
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
            // Glide loads each row's icon into its ImageView, with the request tied to the
            // activity.
            Glide.with(RepairShopActivity.this)
                    .load(datas.get(position).getIcon())
                    .into(holder.icon);
            holder.name.setText(datas.get(position).getName());
            holder.date.setText(datas.get(position).getDate());
            holder.price.setText(datas.get(position).getPrice());
            // A new listener is set on every bind, replacing the one from the row's earlier
            // position. Every row opens the same group-buy screen with no extras.
            holder.check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(RepairShopActivity.this, RepairShopGroupBuyActivity.class);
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
