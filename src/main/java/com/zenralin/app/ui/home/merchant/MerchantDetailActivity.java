/*
 * Shows one dealer's page. It reads merchant_id from the launching intent and, once the guest
 * token check succeeds, starts three separate requests: dealer details, banner cars and
 * recommended cars, each filling its own field or list and updating its own views. The details
 * result is kept in merchantBean, and the map click, banner clicks and CarAdapter row binding all
 * return early until it arrives. Banner pages and grid rows store the dealer id and name in the
 * shared sDataKeeper and open CarDetailActivity, and initParams removes those same keys on each
 * start. The address row opens MerchantMapActivity and the recommend header opens
 * SaleModelActivity.
 */
package com.zenralin.app.ui.home.merchant;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps2d.model.LatLng;
import com.bumptech.glide.Glide;
import com.donkingliang.banner.CustomBanner;
import com.zenralin.app.R;
import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.utils.TypeTransUtil;
import com.zenralin.app.entities.MerchantDetailBannerBean;
import com.zenralin.app.entities.MerchantDetailBean;
import com.zenralin.app.ui.common.dialog.LoadingDialog;
import com.zenralin.app.ui.common.widget.MarginDecoration;
import com.zenralin.app.ui.shop.activity.MyAddressId;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MerchantDetailActivity extends BaseActivity {
    /**
     * Dealer details from getMerchantDetail; null until that request succeeds, which is why every
     * user action and row bind checks it first.
     */
    private MerchantDetailBean merchantBean;
    private LoadingDialog mLoading;
    /**
     * Formats a price with exactly two decimals, e.g. 12.5 becomes "12.50"; used by the grid rows
     * only.
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Overwritten in initParams from the "merchant_id" extra before any request reads it.
     */
    private int merchant_id=1;
    /**
     * Sent to SaleModelActivity; replaced by the real dealer name when details load, so a click
     * before that sends this placeholder text.
     */
    private String merchant_name="请选择经销商";
    /**
     * Backing list for the banner; cleared at the start of getBanner and indexed by page position
     * in the page click handler.
     */
    private List<MerchantDetailBannerBean> bannerList = new ArrayList<>();
    /**
     * Shared by reference with mCarAdapter, so getMainCar must clear and refill this same object;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<MerchantDetailBannerBean> recommendCarList = new ArrayList<>();

    private CarAdapter mCarAdapter;
    /**
     * Reassigned on every banner page bind, so these hold only the views of the page bound most
     * recently.
     */
    private ImageView img_banner;
    private TextView title_banner,price_banner,price_banner_2;
    @BindView(R.id.banner_dealer)
    CustomBanner mBann;
    @BindView(R.id.merchant_bg)
    ImageView merchant_bg;
    @BindView(R.id.merchant_address_pic)
    ImageView merchant_address_pic;
    @BindView(R.id.merchant_logo)
    ImageView merchant_logo;
    @BindView(R.id.merchant_type)
    TextView merchant_type;
    @BindView(R.id.merchant_name_tv)
    TextView merchant_name_tv;
    @BindView(R.id.merchant_address)
    TextView merchant_address;
    @BindView(R.id.car_list)
    public RecyclerView mCarList;
    @BindView(R.id.merchant_address_map)
    LinearLayout merchant_address_map;
    @BindView(R.id.rl_wait_loading)
    RelativeLayout rl_wait_loading;
    @BindView(R.id.ll_recommend_car)
    LinearLayout ll_recommend_car;
    @BindView(R.id.rl_no_banner_dealer)
    RelativeLayout rl_no_banner_dealer;

    /**
     * Height as a fraction of screen width, e.g. a 1080-pixel-wide screen gives (int)(1080 × 0.32)
     * = 345 pixels for the background image.
     */
    private static final float BG_PIC_HEIGHT_FACTOR = (float) 0.32;
    private static final float TOP_PIC_HEIGHT_FACTOR = (float) 0.57;
    private LayoutInflater mInflater;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_detail;
    }

    @Override
    protected void initParams() {
        setHeaderCenterText("经销商");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Drops the dealer id and name left from an earlier visit; they are written again only
        // when a car is opened from this page.
        MyApplication.sDataKeeper.remove("InquiryMerchantDetail_id");
        MyApplication.sDataKeeper.remove("InquiryMerchantDetail_name");

        mLoading = new LoadingDialog(this);

        // getExtras returns null when the intent carries no extras, so callers must always put
        // "merchant_id"; getInt gives 0 if only the key is absent.
        Bundle mBundle = getIntent().getExtras();
        merchant_id=mBundle.getInt("merchant_id");


        // Two cars per row.
        GridLayoutManager brandManager = new GridLayoutManager(this, 2);
        mCarList.setLayoutManager(brandManager);

        mCarAdapter = new CarAdapter(this, recommendCarList);
        mCarList.addItemDecoration(new MarginDecoration(1));
        mCarList.setAdapter(mCarAdapter);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int topPicHeight = (int) (screenWidth * TOP_PIC_HEIGHT_FACTOR);
        int bgPicHeight = (int) (screenWidth * BG_PIC_HEIGHT_FACTOR);

        // The cast requires merchant_bg's parent in the layout to be a FrameLayout, otherwise this
        // throws ClassCastException.
        FrameLayout.LayoutParams bgLp = (FrameLayout.LayoutParams) merchant_bg.getLayoutParams();
        bgLp.height = bgPicHeight;
        merchant_bg.setLayoutParams(bgLp);

        // Each request reads "guest_token" from sDataKeeper, so all three start only from this
        // success callback; they finish in no fixed order.
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                getMerchantDetail();
                getBanner();
                getMainCar();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Fetches the dealer record, stores it in merchantBean and switches the header from its
     * loading look to real content.
     */
    public void getMerchantDetail() {
        mLoading.show();
        RetrofitClient.getShoppingApi().getCarMerchantDetail(merchant_id,
                MyApplication.sDataKeeper.get("guest_token", ""))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<MerchantDetailBean>() {
                    @Override
                    public void onSuccess(ResponseEntity<MerchantDetailBean> responseEntity) {
                        mLoading.dismiss();
                        merchantBean = responseEntity.getData();
                        // Rows bind nothing while merchantBean is null, so this rebinds any
                        // recommended cars that arrived before the details did.
                        mCarAdapter.notifyDataSetChanged();
                        // Integer.valueOf throws NumberFormatException on a non-numeric type.
                        // Types 0 and 1 get the orange style, 2 gets blue, 3 changes only the
                        // text, and any other value keeps the layout's label.
                        int type = Integer.valueOf(responseEntity.getData().getType());
                        if (type == 1||type==0) {
                            merchant_type.setText("综合");
                            merchant_type.setBackgroundResource(R.drawable.btn_orange_selector);
                        } else if (type == 2) {
                            merchant_type.setText("4S");
                            merchant_type.setBackgroundResource(R.drawable.btn_blue_selector);
                        } else if (type == 3) {
                            merchant_type.setText("维修");
                        }

                        merchant_name = responseEntity.getData().getName();
                        Glide.with(MerchantDetailActivity.this).load(responseEntity.getData().getLogo_url()).into(merchant_logo);
                        Glide.with(MerchantDetailActivity.this).load(responseEntity.getData().getThumbnail_url()).into(merchant_bg);
                        merchant_name_tv.setText(responseEntity.getData().getName());
                        // Fully transparent ARGB, clearing whatever background the layout shows
                        // before data arrives; the same is done for the address and map row.
                        merchant_name_tv.setBackgroundColor(Color.parseColor("#00000000"));
                        merchant_address.setText(responseEntity.getData().getAddress());
                        merchant_address.setBackgroundColor(Color.parseColor("#00000000"));
                        merchant_address_map.setBackgroundColor(Color.parseColor("#00000000"));
                        merchant_address_pic.setVisibility(View.VISIBLE);

                        // The waiting view goes and the recommend header appears only after
                        // details succeed; on failure both stay as they were.
                        rl_wait_loading.setVisibility(View.GONE);
                        ll_recommend_car.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mLoading.dismiss();
                        ExceptionHandle.handleException(e);
                    }
                });
    }

    public void getBanner() {
        // Cleared before each request so repeated calls do not stack duplicate pages.
        bannerList.clear();
        // All three requests share this one dialog, each showing it and dismissing it when its own
        // response or error arrives.
        mLoading.show();
        RetrofitClient.getShoppingApi().getMerchantBanner(merchant_id,
                MyApplication.sDataKeeper.get("guest_token", ""))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<List<MerchantDetailBannerBean>>() {
                    @Override
                    public void onSuccess(ResponseEntity<List<MerchantDetailBannerBean>> responseEntity) {
                        mLoading.dismiss();
                        bannerList.addAll(responseEntity.getData());
                        // The no-banner placeholder is hidden only on success, so it remains if
                        // this request fails.
                        rl_no_banner_dealer.setVisibility(View.GONE);
                        mBann.setVisibility(View.VISIBLE);
                        setBean(bannerList);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mLoading.dismiss();
                        ExceptionHandle.handleException(e);
                    }
                });
    }

    /**
     * Hands the list to the banner: createView inflates an empty page layout, and updateUI fills
     * that page from the entity at its position.
     */
    private void setBean(List<MerchantDetailBannerBean> beans) {
        mBann.setPages(new CustomBanner.ViewCreator<MerchantDetailBannerBean>() {
            @Override
            public View createView(Context context, int position) {
                mInflater = LayoutInflater.from(context);
                // Inflated with no parent, so the banner attaches and lays out the page itself.
                View view = mInflater.inflate(R.layout.item_car_banner, null);
                return view;
            }

            @Override
            public void updateUI(Context context, View view, int position, MerchantDetailBannerBean entity) {
                img_banner = (ImageView) view.findViewById(R.id.banner_img);
                price_banner = (TextView) view.findViewById(R.id.banner_price);
                price_banner_2= (TextView) view.findViewById(R.id.banner_price_2);
                title_banner = (TextView) view.findViewById(R.id.banner_title);

                Glide.with(context).load(entity.getThumbnail()).into(img_banner);
                // Dealer and guide prices are appended as returned, without the two-decimal format
                // the grid rows use.
                price_banner.setText("经销商价"+entity.getDealer_price() + "万");
                price_banner_2.setText("指导价"+entity.getPrice()+"万");
                // setFlags replaces all paint flags with these two, striking through the guide
                // price while keeping anti-aliasing.
                price_banner_2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                title_banner.setText(entity.getName());
            }
        }, beans)
                .setOnPageClickListener(new CustomBanner.OnPageClickListener() {
                    @Override
                    public void onPageClick(int position, Object bean) {
                    }
                })
                .setIndicatorGravity(CustomBanner.IndicatorGravity.RIGHT)
                .setOnPageClickListener(new CustomBanner.OnPageClickListener() {
                    @Override
                    public void onPageClick(int position, Object bean) {
                        // Clicks do nothing until dealer details have loaded.
                        if (merchantBean == null) return;
                        MyApplication.sDataKeeper.put("InquiryMerchantDetail_id",""+merchantBean.getId());
                        MyApplication.sDataKeeper.put("InquiryMerchantDetail_name",merchantBean.getName());
                        Intent car = new Intent(MerchantDetailActivity.this,CarDetailActivity.class);
                        car.putExtra("from","MerchantDetailActivity");
                        car.putExtra("dealer_id",merchantBean.getId());
                        // position indexes bannerList, the same list passed to setPages, so page
                        // and car stay matched; the string id is converted with StrintToInt.
                        car.putExtra("car_id",TypeTransUtil.StrintToInt(bannerList.get(position).getId()));
                        car.putExtra("dealer_price",""+bannerList.get(position).getDealer_price());
                        startActivity(car);
                    }
                });
    }

    /**
     * Fetches the recommended cars into recommendCarList and refreshes the grid that shares it.
     */
    public void getMainCar() {
        // Cleared before the request so a repeated call replaces rather than appends.
        recommendCarList.clear();
        mLoading.show();
        RetrofitClient.getShoppingApi().getMerchantMainCar(merchant_id,
                MyApplication.sDataKeeper.get("guest_token", ""))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<List<MerchantDetailBannerBean>>() {
                    @Override
                    public void onSuccess(ResponseEntity<List<MerchantDetailBannerBean>> responseEntity) {
                        mLoading.dismiss();
                        recommendCarList.addAll(responseEntity.getData());
                        mCarAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mLoading.dismiss();
                        ExceptionHandle.handleException(e);
                    }
                });
    }

    @OnClick(R.id.merchant_address_map)
    public void detailImg() {
        // The map row does nothing until dealer details have loaded.
        if (merchantBean == null) return;
        // Coordinates go into the static MyAddressId.merchantPosition before the map activity
        // starts, and the whole bean also travels as the "merchant" extra, which needs it to be
        // Serializable or Parcelable.
        MyAddressId.merchantPosition = new LatLng(merchantBean.getLat(), merchantBean.getLng());
        Intent intent = new Intent();
        intent.setClass(MerchantDetailActivity.this, MerchantMapActivity.class);
        intent.putExtra("merchant", merchantBean);
        intent.putExtra("from", "MerchantDetailActivity");
        startActivity(intent);
    }

    @OnClick(R.id.ll_recommend_car)
    public void recommendCar() {
        Intent intent = new Intent();
        intent.setClass(MerchantDetailActivity.this, SaleModelActivity.class);
        // Sends the dealer id and whatever merchant_name holds at click time.
        intent.putExtra("merchant_id", merchant_id);
        intent.putExtra("merchant_name", merchant_name);
        intent.putExtra("from", "MerchantDetailActivity");
        startActivity(intent);
    }

    //车系
    public class CarAdapter extends RecyclerView.Adapter<CarAdapter.ViewHolder> {
        /**
         * Lists the recommended cars in a grid; each row opens that car with this dealer's id.
         */
        private LayoutInflater mInflater;
        /**
         * Same list object as recommendCarList, kept by reference, so outside clears and refills
         * show after notifyDataSetChanged.
         */
        private List<MerchantDetailBannerBean> mDatas;

        private Context mContext;

        /**
         * Its four views are looked up once in onCreateViewHolder and reused on every bind.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            //    自己的子view
            ImageView item_merchant_main_pic;
            TextView item_merchant_main_name;
            TextView item_merchant_main_price;
            LinearLayout item_merchant_main_ly;

            public ViewHolder(View view) {
                super(view);
            }

        }

        /**
         * datas is kept, not copied, so the caller's later changes to it are what the grid
         * displays.
         */
        public CarAdapter(Context context, List<MerchantDetailBannerBean> datas) {
            this.mInflater = LayoutInflater.from(context);
            this.mDatas = datas;
            mContext = context;
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        @Override
        public CarAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.item_detail_recommend_car, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.item_merchant_main_ly = (LinearLayout) view.findViewById(R.id.item_merchant_main_ly);
            viewHolder.item_merchant_main_pic = (ImageView) view.findViewById(R.id.item_merchant_main_pic);
            viewHolder.item_merchant_main_name = (TextView) view.findViewById(R.id.item_merchant_main_name);
            viewHolder.item_merchant_main_price = (TextView) view.findViewById(R.id.item_merchant_main_price);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(CarAdapter.ViewHolder holder, final int position) {
            // Rows stay unfilled until dealer details exist; getMerchantDetail calls
            // notifyDataSetChanged so they bind then.
            if (merchantBean == null) return;
            if (position > mDatas.size()) return;
            Glide.with(mContext).load(mDatas.get(position).getThumbnail()).into(holder.item_merchant_main_pic);
            holder.item_merchant_main_name.setText(mDatas.get(position).getName());
            // The price string goes through StrintToFloat and is shown with two decimals plus a
            // unit suffix, e.g. "15.8" shows as "15.80" if it parses as 15.8.
            holder.item_merchant_main_price.setText(df.format(TypeTransUtil.StrintToFloat(mDatas.get(position).getPrice())) + "万");
            // A fresh listener replaces the old one on each bind, capturing this row's final
            // position so a recycled view opens the right car.
            holder.item_merchant_main_ly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyApplication.sDataKeeper.put("InquiryMerchantDetail_id",""+merchantBean.getId());
                    MyApplication.sDataKeeper.put("InquiryMerchantDetail_name",merchantBean.getName());
                    Intent in = new Intent();
                    in.setClass(MerchantDetailActivity.this,CarDetailActivity.class);
                    in.putExtra("from","MerchantDetailActivity");
                    in.putExtra("dealer_id",merchantBean.getId());
                    in.putExtra("car_id",TypeTransUtil.StrintToInt(mDatas.get(position).getId()));
                    in.putExtra("dealer_price",""+mDatas.get(position).getDealer_price());
                    startActivity(in);
                }
            });
        }
    }

}
