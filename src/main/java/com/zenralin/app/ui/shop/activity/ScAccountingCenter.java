/*
 * Runs the checkout screen for one commodity or a set of cart lines: it reads amounts from the
 * launching intent, fetches coin balance, address, freight and coupon availability, and keeps the
 * payable amount in AllPrice current. After a token check, queryCoin triggers queryMyAddressList,
 * which triggers CreateTransportToServer, and price changes end in GetPriceChebi redrawing the
 * total. Address and coupon choices made on other screens arrive through the static MyAddressId
 * holder in onResume or onActivityResult. Submitting needs an address, checks the pay password
 * through PayDialog when coins or points are deducted, then posts the order JSON and opens payment
 * or the order list.
 */
package com.zenralin.app.ui.shop.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zenralin.app.R;
import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.requeatParam.ParamBuilder;
import com.zenralin.app.common.network.requeatParam.RequestParam;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.network.utils.PublicNetUtil;
import com.zenralin.app.common.utils.TypeTransUtil;
import com.zenralin.app.entities.mine.MyCoinBean;
import com.zenralin.app.entities.shop.ByCommodityIdDetailsBean;
import com.zenralin.app.entities.shop.OrderBean;
import com.zenralin.app.entities.shop.SettlementCenterAddressBean;
import com.zenralin.app.entities.shop.SettlementCenterCouponBean;
import com.zenralin.app.entities.shop.SettlementCenterTransportBean;
import com.zenralin.app.ui.common.dialog.LoadingDialog;
import com.zenralin.app.ui.common.dialog.PayDialog;
import com.zenralin.app.ui.mine.address.AddressActivity;
import com.zenralin.app.ui.mine.order.OrderActivity;
import com.zenralin.app.ui.mine.safe.SetPayPasswordActivity;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 结算中心
 */
public class ScAccountingCenter extends BaseActivity {

    /**
     * Shown in place of sc_jszx_my_address_ly when the address list comes back empty; tapping it
     * opens AddressActivity so an address can be added.
     */
    @BindView(R.id.jszx_no_address_ly)
    LinearLayout jszx_no_address_ly;
    /**
     * Made visible once an address is known, whether it came from queryMyAddressList, from
     * onActivityResult or from the MyAddressId marker read in onResume.
     */
    @BindView(R.id.sc_jszx_my_address_ly)
    LinearLayout sc_jszx_my_address_ly;
    @BindView(R.id.jszx_dizhi_name)
    TextView jszx_dizhi_name;
    @BindView(R.id.jszx_dizhi_phone)
    TextView jszx_dizhi_phone;
    /**
     * Receives "合计:" followed by the freight total returned by CreateTransportToServer, formatted
     * to two decimals.
     */
    @BindView(R.id.jszx_dizhi_baoyou)
    TextView jszx_dizhi_baoyou;
    @BindView(R.id.jszx_dizhi_content)
    TextView jszx_dizhi_content;

    //积分和车币
    @BindView(R.id.product_jszx_geshu)
    TextView product_jszx_geshu;
    /**
     * Shows the goods amount commodityPrice, before freight, coupons, points or coins are applied.
     */
    @BindView(R.id.product_jszx_jine)
    TextView product_jszx_jine;
    /**
     * Coin check image: jszx_hei_gou_2 is drawn while coins are selected and jszx_huise_gou_2
     * while they are not, and queryCoin disables it when the balance is zero.
     */
    @BindView(R.id.product_jszx_chebi_gou)
    ImageView product_jszx_chebi_gou;
    @BindView(R.id.product_jszx_chebi_tv)
    TextView product_jszx_chebi_tv;
    /**
     * Points check image, kept in step with myIntegeralCountSec in the same way as the coin image.
     */
    @BindView(R.id.product_jszx_jifen_gou)
    ImageView product_jszx_jifen_gou;
    @BindView(R.id.product_jszx_jifen_tv)
    TextView product_jszx_jifen_tv;
    /**
     * Both payable-amount labels are always written together with the same df-formatted AllPrice.
     */
    @BindView(R.id.jszx_yingyongjine_yinfu_jine)
    TextView jszx_yingyongjine_yinfu_jine;
    @BindView(R.id.jszx_yingyongjine_heji_jine)
    TextView jszx_yingyongjine_heji_jine;

    /**
     * Last freight response; only its total and its seller list are read, into transportFee and
     * MySellersFee.
     */
    private SettlementCenterTransportBean transpostData;
    /**
     * Present only when opened from the commodity detail screen; supplies the thumbnail and, in
     * CreateOrderSingleToServer, the seller id.
     */
    private ByCommodityIdDetailsBean commodityObj;
    /**
     * The address shown while isDefault is true: the entry flagged is_default "1", or else the
     * first entry of the list.
     */
    private SettlementCenterAddressBean datasAddress;
    /**
     * Set true by queryMyAddressList whenever it picks an address, including the first-entry
     * fallback, and cleared by onActivityResult; initViewAddress reads datasAddress only while it
     * is true.
     */
    private boolean isDefault;
    /**
     * Set by onActivityResult so initViewAddress reads name, phone and address text from
     * MyAddressId instead of datasAddress.
     */
    private boolean isOtherAddress;
    private UserInfo userInfo;

    /**
     * 0 for a single commodity from the detail screen, 1 for cart lines; the coupon query, freight
     * query, order creation and navigation all branch on it, and any other value skips those
     * branches.
     */
    private int sorceId = 0;
    private int commodityId = 0;
    /**
     * Total goods amount, not a unit price: the single-item paths divide it by commodity_num0 to
     * get the price per piece, and initParams rounds it to two decimals.
     */
    private float commodityPrice = 0;
    /**
     * Piece count for the single-commodity path; it is the divisor for the unit price in
     * queryCoupon and CreateOrderSingleToServer.
     */
    private int commodity_num0 = 1;
    /**
     * Cart line ids received from the cart screen, passed on to ScPurchaseCommodityList when a
     * thumbnail is tapped.
     */
    private List<Integer> commodity_ids = new ArrayList<>();
    private ArrayList<OrderBean> orderDatas = new ArrayList<>();
    /**
     * Zero until an address is chosen; submitting is refused while it is not positive, and it is
     * sent as a string in both the freight and the order bodies.
     */
    private int address_id;

    //-----积分车币
    private long myIntegeralCount = 0;//我的积分
    /**
     * Together with myIntegeralCount, the points balance that GetPriceJiFen converts at 10 points
     * per yuan, this flag says whether points are deducted; the KKK counter mirrors it as 0 when
     * selected and 1 when not, and the click handler picks the next state from its parity.
     */
    private boolean myIntegeralCountSec;
    private int myIntegeralCountSecKKK = 0;
    /**
     * Whole coin balance, floored in queryCoin; coins are deducted one for one against the yuan
     * amount.
     */
    private long myCarMoneyCount = 0;//我的车币
    /**
     * Coin selection flag with the same 0/1 KKK convention as the points pair; it also decides
     * whether a "gold" entry goes into the order's coupons array.
     */
    private boolean myCarMoneyCountSec;
    private int myCarMoneyCountSecKKK = 0;
    /**
     * Whether the coupon query returned at least one coupon; the coupon row opens
     * ScCouponSelectUse only when true, and it picks the placeholder text.
     */
    private boolean isCoupon;       //优惠券；
    /**
     * Upper bound on coins for this order. The detail path takes it from the intent; the cart path
     * sums quantity times each line's max_gold.
     */
    private int max_gold;

    /**
     * Sum of the prices in MyAddressId.couponPrices, rebuilt from zero in onResume whenever coupon
     * ids are present.
     */
    private float couponPrice = 0;  //优惠券的价格
    /**
     * Freight total parsed from the freight response; added to commodityPrice before any
     * deduction.
     */
    private float transportFee = 0;
    /**
     * Points deduction, coins deduction and final payable amount in yuan; all three are written by
     * the price methods and sent in the order body.
     */
    private float JifenMoney = 0;
    private float ChebiMoney = 0;
    private float AllPrice = 0;

    @BindView(R.id.product_jszx_youhuiquan_gehsu)
    TextView product_jszx_youhuiquan_gehsu;
    /**
     * Order id returned by createOrder, forwarded to ScSelectApplyMethod as pay_id.
     */
    private int pay_id = 0;

    @BindView(R.id.sc_classify_frag_item_1_img)
    ImageView sc_classify_frag_item_1_img;
    @BindView(R.id.sc_classify_frag_item_2_img)
    ImageView sc_classify_frag_item_2_img;
    @BindView(R.id.sc_classify_frag_item_3_img)
    ImageView sc_classify_frag_item_3_img;
    @BindView(R.id.sc_classify_frag_item_4_img)
    ImageView sc_classify_frag_item_4_img;

    @BindView(R.id.sc_classify_frag_item_2_ly)
    LinearLayout sc_classify_frag_item_2_ly;
    @BindView(R.id.sc_classify_frag_item_3_ly)
    LinearLayout sc_classify_frag_item_3_ly;
    @BindView(R.id.sc_classify_frag_item_4_ly)
    LinearLayout sc_classify_frag_item_4_ly;

    /**
     * Per-seller freight from the freight response; CreateOrderAllToServer matches each cart line
     * against it by seller id.
     */
    private List<SettlementCenterTransportBean.MySellers> MySellersFee = new ArrayList<>();
    private LoadingDialog mLoading;
    /**
     * Refreshed by CheckPayPwd on every onResume; stays false unless the server answers with the
     * string "true".
     */
    private boolean hasPayPwd = false;
    /**
     * Set when password verification fails with a lock message; onResume resets it, so after any
     * return to the screen the password dialog can show again.
     */
    private Boolean isUpdatePsd = false;
    /**
     * Created on first use and then reused, so its confirm listener is bound only once.
     */
    private PayDialog payDialog;

    /**
     * SKU id from the detail screen, sent as sku_id in the single-item order.
     */
    private int commodityMySkuId;   //信息Id

    /**
     * Locale.US symbols keep the decimal point as "." whatever the device locale, which matters
     * because formatted values are parsed back with Float.valueOf and sent to the server; the
     * pattern always yields two decimals, e.g. 5 becomes "5.00".
     */
    private DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));

    @Override
    protected int getLayoutId() {
        return R.layout.sc_jszx;
    }

    @Override
    protected void onDestroy() {
        // Dismisses a still-showing loading dialog before the activity goes away, so its window is
        // not left attached to a destroyed activity.
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void initParams() {
        // The loading dialog must exist before any request below, since every callback shows or
        // dismisses it.
        mLoading = new LoadingDialog(this);
        userInfo = CurrentUserManager.getCurrentUser();
        // Clears coupon choices left in the static holder by an earlier checkout, because onResume
        // treats any ids found there as this order's selection.
        MyAddressId.couponIds.clear();
        MyAddressId.couponPrices.clear();

        Bundle bundle = getIntent().getExtras();
        // Without extras there is nothing to settle, so the screen closes at once.
        if (bundle == null) {
            finish();
            return;
        }

        // source_class picks the entry path: the detail path takes scalar extras plus the
        // serialized commodity, the cart path takes the serialized lines, their ids and a
        // precomputed total.
        if (bundle.getString("source_class").equals("ScCommodityDetailActivity")) {
            //来源详情
            sorceId = 0;
            commodityId = bundle.getInt("commodity_id");
            commodityPrice = bundle.getFloat("commodity_price");
            max_gold = bundle.getInt("max_gold");
            commodity_num0 = bundle.getInt("commodity_num");
            commodityMySkuId = bundle.getInt("commodity_sku_id");
            commodityObj = (ByCommodityIdDetailsBean) getIntent().getSerializableExtra("commodity_data");

        } else if (bundle.getString("source_class").equals("ScShoppingTrolley")) {
            //来源购物车
            sorceId = 1;
            orderDatas = (ArrayList<OrderBean>) getIntent().getSerializableExtra("trolley_datas");
            commodity_ids = (List<Integer>) getIntent().getSerializableExtra("commodity_ids");
            commodityPrice = bundle.getFloat("AllPrice");
            for (OrderBean order : orderDatas){
                // Cart coin cap: each line's quantity string is parsed and multiplied by its
                // max_gold. Example: lines with num "2", max_gold 10 and num "1", max_gold 5 give
                // max_gold 25.
                max_gold += Integer.valueOf(order.getNum()) * order.max_gold;
            }
        }

        // Rounds to cents, then passes the value through df and parses it again so the float
        // matches its two-decimal text. Example: 120.456 → 12045.6 → 12046 → 120.46.
        commodityPrice = (float) (Math.round(commodityPrice * 100) / (double) 100);
        commodityPrice = Float.valueOf(df.format(commodityPrice));

        // The summary is filled only when the path's data actually arrived; an empty cart list or
        // a missing commodity object leaves the views as laid out.
        if (sorceId == 0 && commodityObj != null) {
            getDataByCommodityId();
        } else if (sorceId == 1 && orderDatas.size() > 0) {
            getDataByTrolley();
        }
        Log.e("结算中心", "AAAAA  Max-gold: " + max_gold);

        // Balance and coupon lookups both run after the token check; queryCoin then chains into
        // the address list and freight queries.
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                queryCoin();
                queryCoupon();
            }
        });

        // All three extra thumbnail rows stay clickable, even when blanked for fewer lines; a tap
        // on any of them opens the purchase list.
        sc_classify_frag_item_2_ly.setEnabled(true);
        sc_classify_frag_item_3_ly.setEnabled(true);
        sc_classify_frag_item_4_ly.setEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the lock flag on every return to the screen, then checks again whether a pay
        // password now exists.
        isUpdatePsd = false;

        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                CheckPayPwd();
            }
        });

        //用户刚刚修改了选择的地址
        if (MyAddressId.sorceId == 2) {
            // A MyAddressId.sorceId of 2 marks an address stored in the holder by another screen;
            // it is shown and freight is requested again for it. The marker is not changed here,
            // so every resume repeats this while it stays 2.
            jszx_no_address_ly.setVisibility(View.GONE);
            sc_jszx_my_address_ly.setVisibility(View.VISIBLE);
            address_id = MyAddressId.address_id;
            jszx_dizhi_name.setText(MyAddressId.name);
            jszx_dizhi_phone.setText(MyAddressId.phone);
            jszx_dizhi_content.setText(MyAddressId.address);
            HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                @Override
                public void success() {
                    CreateTransportToServer();
                }
            });
        }

        //优惠券选择刷新
        if (MyAddressId.couponIds.size() > 0) {
            // Selected coupons are summed again from zero. Example: prices 5 and 10 set
            // couponPrice 15 and show "已选择2张优惠券 合计15.00元"; GetPriceChebi then turns coins off,
            // since it never combines coupons and coins.
            couponPrice = 0;
            isSeleCoupon = true;
            for (int j = 0; j < MyAddressId.couponPrices.size(); j++) {
                couponPrice += MyAddressId.couponPrices.get(j).floatValue();
            }
            product_jszx_youhuiquan_gehsu.setText("已选择" + MyAddressId.couponIds.size() + "张优惠券 合计" + df.format(couponPrice) + "元");
            product_jszx_youhuiquan_gehsu.setTextColor(getResources().getColor(R.color.sc_main_huise_90));
            GetPriceChebi();
        } else {
            // With no coupon selected the label falls back on isCoupon; on the first resume the
            // coupon query may not have answered yet, and queryCoupon sets the label itself when
            // it does.
            isSeleCoupon = false;
            if (!isCoupon) {
                product_jszx_youhuiquan_gehsu.setText("无可用优惠券");
                product_jszx_youhuiquan_gehsu.setTextColor(getResources().getColor(R.color.sc_main_huise_30));
            } else {
                product_jszx_youhuiquan_gehsu.setText("请选择优惠券");
                product_jszx_youhuiquan_gehsu.setTextColor(getResources().getColor(R.color.sc_main_huise_90));
            }
            GetPriceChebi();
        }
    }

    //--------优惠券
    private Boolean isSeleCoupon;

    //初始化地址
    private void initViewAddress() {
        // The address panel is made visible even when neither flag is set, in which case the text
        // views keep whatever they showed before.
        jszx_no_address_ly.setVisibility(View.GONE);
        sc_jszx_my_address_ly.setVisibility(View.VISIBLE);
        if (isDefault) {
            // isDefault is tested first; onActivityResult clears it so a picked address is not
            // replaced by the listed one.
            jszx_dizhi_name.setText(datasAddress.getName());
            jszx_dizhi_phone.setText(datasAddress.getCellphone());
            jszx_dizhi_content.setText(datasAddress.getProvince()
                    + datasAddress.getCity()
                    + datasAddress.getCounty()
                    + datasAddress.getAddress());
        } else if (isOtherAddress) {
            jszx_dizhi_name.setText(MyAddressId.name);
            jszx_dizhi_phone.setText(MyAddressId.phone);
            jszx_dizhi_content.setText(MyAddressId.address);
        }
    }


    //获取积分和车币以后的价格
    public void GetPriceJiFen() {
        // Full deduction chain: coupons first, then points at 10 per yuan, then coins one for one,
        // each capped by what is still owed; no max_gold cap applies and coin amounts keep their
        // cents. Example: goods 100 plus freight 10, coupons 20 → 90; 300 points → 30 → 60; 100
        // coins capped to 60 → 0.
        float allOutout = commodityPrice + transportFee;

        if (isSeleCoupon) {
            // A coupon total above the whole amount zeroes every figure; an equal total falls
            // through and leaves 0 to pay.
            if (couponPrice > allOutout) {
                AllPrice = 0;
                JifenMoney = 0;
                ChebiMoney = 0;
            } else {
                allOutout = allOutout - couponPrice;
                if (myIntegeralCountSec) {  //积分被选中
                    JifenMoney = (float) myIntegeralCount / 10;
                    if (JifenMoney > allOutout) {
                        JifenMoney = allOutout;
                    }
                    AllPrice = allOutout - JifenMoney;
                    if (myCarMoneyCountSec) {  //车币被选中
                        // Coins are only taken if points left something to pay.
                        if (AllPrice > 0) {
                            ChebiMoney = (float) myCarMoneyCount;
                            if (ChebiMoney > AllPrice) {
                                ChebiMoney = AllPrice;
                            }
                            AllPrice = AllPrice - ChebiMoney;
                        } else {
                            ChebiMoney = 0;
                        }
                    } else {
                        ChebiMoney = 0;
                    }
                } else {    //积分未被选
                    JifenMoney = 0;
                    if (myCarMoneyCountSec) {  //车币被选中
                        ChebiMoney = (float) myCarMoneyCount;
                        if (ChebiMoney > allOutout) {
                            ChebiMoney = allOutout;
                        }
                        AllPrice = allOutout - ChebiMoney;
                    } else {
                        AllPrice = allOutout;
                        JifenMoney = 0;
                        ChebiMoney = 0;
                    }
                }
            }
        } else {    //没有选择优惠券
            // Same chain as the coupon branch, starting from the undiscounted goods-plus-freight
            // amount.
            if (myIntegeralCountSec) {  //积分被选中
                JifenMoney = (float) myIntegeralCount / 10;
                if (JifenMoney > (commodityPrice + transportFee)) {
                    JifenMoney = (commodityPrice + transportFee);
                }
                AllPrice = (commodityPrice + transportFee) - JifenMoney;
                if (myCarMoneyCountSec) {
                    if (AllPrice > 0) {
                        ChebiMoney = (float) myCarMoneyCount;
                        if (ChebiMoney > AllPrice) {
                            ChebiMoney = AllPrice;
                        }
                        AllPrice = AllPrice - ChebiMoney;
                    } else {
                        ChebiMoney = 0;
                    }
                } else {
                    ChebiMoney = 0;
                }
            } else {    //积分没选中
                JifenMoney = 0;
                if (myCarMoneyCountSec) {  //车币被选中
                    ChebiMoney = (float) myCarMoneyCount;
                    if (ChebiMoney > (commodityPrice + transportFee)) {
                        ChebiMoney = (commodityPrice + transportFee);
                    }
                    AllPrice = (commodityPrice + transportFee) - ChebiMoney;
                } else {
                    AllPrice = commodityPrice + transportFee;
                    JifenMoney = 0;
                    ChebiMoney = 0;
                }
            }
        }
        // Clamps to zero before rounding, so a negative total can never be shown or sent.
        if (AllPrice <= 0) {
            AllPrice = 0;
        }

        // Same cent rounding and df round-trip as in initParams.
        AllPrice = (float) (Math.round(AllPrice * 100) / (double) 100);
        AllPrice = Float.valueOf(df.format(AllPrice));

        jszx_yingyongjine_yinfu_jine.setText("" + df.format(AllPrice));
        jszx_yingyongjine_heji_jine.setText("" + df.format(AllPrice));
    }

    //获取积分和车币以后的价格----车币专用
    public void GetPriceChebi() {
        // Coupons and coins exclude each other here and points are never deducted; this is the
        // computation run after every balance, freight or coupon change.
        Log.e("AAA","---------------------GetPriceChebi");
        float allOutout = commodityPrice + transportFee;
        // A selected coupon unticks coins and sets their counter to 1, so the next tap on the coin
        // box selects them again. Example: goods 40 plus freight 10 with coupons 15 → AllPrice 35;
        // with coupons 60 → AllPrice 0.
        if (isSeleCoupon) {
            if (couponPrice > allOutout) {
                AllPrice = 0;
                JifenMoney = 0;
                ChebiMoney = 0;
            } else {
                allOutout = allOutout - couponPrice;
                AllPrice = allOutout;
                JifenMoney = 0;
                ChebiMoney = 0;
            }
            product_jszx_chebi_gou.setImageResource(R.drawable.jszx_huise_gou_2);
            myCarMoneyCountSec = false;
            myCarMoneyCountSecKKK = 1;
            product_jszx_chebi_tv.setText("可用" + (myCarMoneyCount) + "车币 已抵扣  ¥ " + df.format(ChebiMoney));
        } else {
            if (myCarMoneyCountSec) {  //车币被选中
                // Coins count one for one in yuan. The deduction is capped by the balance, by
                // max_gold and by the amount owed, and only its whole part is subtracted. Example:
                // goods 120.50 plus freight 10.00, with 300 coins and max_gold 50, gives ChebiMoney
                // 50 and AllPrice 80.50.
                ChebiMoney = (float) myCarMoneyCount;
                JifenMoney = 0;
                //限制车币的最大使用条件
                ChebiMoney = Math.min(ChebiMoney, max_gold);
                // Truncating the amount owed keeps the deduction whole, so when coins and max_gold
                // would cover everything the cents remain payable: owed 35.60, with enough coins
                // and max_gold of at least 35, gives ChebiMoney 35 and AllPrice 0.60. A max_gold
                // of 0 means no coin deduction at all.
                ChebiMoney = Math.min(ChebiMoney, (int) allOutout);
                AllPrice = allOutout - (int) ChebiMoney;
            } else {
                ChebiMoney = 0;
                AllPrice = allOutout;
            }
        }

        Log.e("AAA","commodityPrice "+ commodityPrice);
        Log.e("AAA","transportFee "+ transportFee);
        Log.e("AAA","ChebiMoney "+ ChebiMoney);
        Log.e("AAA","AllPrice "+ AllPrice);

        // Clamps and rounds exactly as GetPriceJiFen does, so both labels show the same
        // two-decimal figure later sent as total_fee.
        if (AllPrice <= 0) {
            AllPrice = 0;
        }

        AllPrice = (float) (Math.round(AllPrice * 100) / (double) 100);
        AllPrice = Float.valueOf(df.format(AllPrice));

        jszx_yingyongjine_yinfu_jine.setText(""+df.format(AllPrice));
        jszx_yingyongjine_heji_jine.setText(""+df.format(AllPrice));
    }


    //回调
    @Override
    protected void onActivityResult(int arg0, int arg1, Intent arg2) {
        super.onActivityResult(arg0, arg1, arg2);
        //选择收货地址返回
        if (arg0 == 11 && arg1 == 12) {
            // Request 11 with result 12 is an address picked in ScMyJSZXAddressActivity; clearing
            // isDefault makes initViewAddress read MyAddressId, and freight is requested again
            // because it depends on the address.
            isDefault = false;
            isOtherAddress = true;
            initViewAddress();
            address_id = MyAddressId.address_id;
            jszx_dizhi_name.setText(MyAddressId.name);
            jszx_dizhi_phone.setText(MyAddressId.phone);
            jszx_dizhi_content.setText(MyAddressId.address);
            HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                @Override
                public void success() {
                    CreateTransportToServer();
                }
            });
        }
    }


    //Dialog button
    @Override
    public void onButtonClicked(Dialog dialog, int position, Object tag) {
        // position 1 is the second button of the two-button alerts, "立即设置" or "修改密码"; the tag
        // tells which alert it came from, and SetPayPasswordActivity gets hasPayPwd "false" to
        // create a password or "true" to change it. Every press dismisses the dialog.
        super.onButtonClicked(dialog, position, tag);
        if (position == 1 && tag.equals("setPayPwd")) {
            Intent intent = new Intent(this, SetPayPasswordActivity.class);
            intent.putExtra("from", "ScAccountingCenter");
            intent.putExtra("hasPayPwd","false");
            startActivity(intent);
        } else if (position == 1 && tag.equals("change_password")) {
            Intent pay = new Intent(this, SetPayPasswordActivity.class);
            pay.putExtra("hasPayPwd","true");
            pay.putExtra("from","ScAccountingCenter");
            startActivity(pay);
        }
        dialog.dismiss();
    }


    //===============================================================================OnClick===============================================================================
    @OnClick({R.id.product_jszx_back_img
            , R.id.product_jszx_tijiao//提交
            , R.id.sc_classify_frag_item_1_ly
            , R.id.sc_classify_frag_item_2_ly
            , R.id.sc_classify_frag_item_3_ly
            , R.id.sc_classify_frag_item_4_ly
            , R.id.product_jszx_youhuiquan_gehsu_raly//优惠券
            , R.id.jszx_no_address_ly //当前地址为空
            , R.id.sc_jiasuanzhognxin_my_address //修改当前地址
            , R.id.product_jszx_sp_ry //购物车
            , R.id.product_jszx_sp_pic
            , R.id.product_jszx_chebi_gou
            , R.id.product_jszx_jifen_gou
    })
    public void OnClick(View v) {
        // Dispatches the bound views: back, submit, the product thumbnails, the coupon row, both
        // address rows and the points and coins check boxes.
        switch (v.getId()) {

                case R.id.product_jszx_back_img:    //返回
                    finish();
                    break;
                case R.id.product_jszx_tijiao:   //提交订单
                    // No order body is built until an address id is known.
                    if (address_id <= 0) {
                        showAlertDialog("提示", "请选择地址", new String[]{"确定"}, true, true, "");
                    } else {    //地址不能为空
                        // Any non-zero coin or point deduction requires the pay password; an order
                        // with neither goes straight to creation for the current entry path.
                        if (ChebiMoney > 0 || JifenMoney > 0) {    //使用车币和积分
                            //判断是否设置了支付密码
                            if (hasPayPwd) {
                                //如果支付密码未锁定
                                if (!isUpdatePsd) {
                                    // The listener Base64-encodes the password bytes with
                                    // Base64.DEFAULT and verifies them after a token check;
                                    // checkPassWord creates the order only on success.
                                    if (payDialog == null) {
                                        payDialog = new PayDialog(this, new PayDialog.ConfirmListener() {
                                            @Override
                                            public void onClick(String password) {
                                                final RequestParam params = ParamBuilder.buildParam();
                                                params.append("password", Base64.encodeToString(password.getBytes(), Base64.DEFAULT));
                                                HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                                                    @Override
                                                    public void success() {
                                                        checkPassWord(params);
                                                    }
                                                });
                                            }
                                        });
                                        payDialog.show();
                                    } else {
                                        payDialog.show();
                                    }
                                } else {
                                    // Shown when an earlier verification reported a lock; its
                                    // "修改密码" button is handled in onButtonClicked through the
                                    // change_password tag.
                                    showAlertDialog("", "支付密码已被锁定，请修改密码", new String[]{"取消", "修改密码"}, false, false, "change_password").show();
                                }
                            } else {
                                //跳转设置支付密码界面
                                showAlertDialog("", "您还没有设置支付密码", new String[]{"稍后再试", "立即设置"}, true, true, "setPayPwd").show();
                            }
                        } else {    //不使用车币积分
                            // sorceId picks the single-item or the cart order body.
                            if (sorceId == 0) {
                                HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                                    @Override
                                    public void success() {
                                        CreateOrderSingleToServer();
                                    }
                                });
                            } else if (sorceId == 1) {
                                HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                                    @Override
                                    public void success() {
                                        CreateOrderAllToServer();
                                    }
                                });
                            }
                        }
                    }
                    break;
                    case R.id.jszx_no_address_ly:  //选择添加地址
                        // Opened with startActivity, so nothing returns through onActivityResult;
                        // a later choice is read only by the MyAddressId check in onResume.
                        Intent in = new Intent();
                        in.setClass(this, AddressActivity.class);
                        in.putExtra("from", "ScAccountingCenter");
                        startActivity(in);
                        break;
                    case R.id.sc_jiasuanzhognxin_my_address://收货地址
                        Intent mAddress = new Intent();
                        mAddress.setClass(this, ScMyJSZXAddressActivity.class);
                        // Request code 11 is the one onActivityResult matches.
                        startActivityForResult(mAddress, 11);
                        break;
                    case R.id.product_jszx_sp_ry://商品
                    case R.id.product_jszx_sp_pic:
                    case R.id.sc_classify_frag_item_1_ly:
                    case R.id.sc_classify_frag_item_2_ly:
                    case R.id.sc_classify_frag_item_3_ly:
                    case R.id.sc_classify_frag_item_4_ly:
                        // The single path shares the quantity through MyAddressId.commodityNum00
                        // and passes the commodity id; the cart path passes the line ids as an
                        // Integer array list.
                        if (sorceId == 0) {
                            MyAddressId.commodityNum00 = commodity_num0;
                            Intent in11 = new Intent();
                            in11.setClass(this, ScPurchaseCommodityList.class);
                            in11.putExtra("sorceId", 0);
                            in11.putExtra("commodity_id", commodityId);
                            startActivity(in11);
                        } else if (sorceId == 1) {
                            Intent in12 = new Intent();
                            in12.setClass(this, ScPurchaseCommodityList.class);
                            in12.putExtra("sorceId", 1);
                            in12.putIntegerArrayListExtra("trolley_commodity_ids", (ArrayList<Integer>) commodity_ids);
                            startActivity(in12);
                        }
                        break;
                    case R.id.product_jszx_youhuiquan_gehsu_raly:   //选择优惠券
                        // The coupon picker opens only when a coupon exists. The single path sends
                        // id, quantity and total price; the cart path sends only sorceId, the
                        // lines having been put in MyAddressId.orderDatas by getDataByTrolley.
                        if (isCoupon) {
                            if (sorceId == 0) {
                                Intent in12 = new Intent();
                                in12.setClass(this, ScCouponSelectUse.class);
                                in12.putExtra("sorceId", sorceId);
                                in12.putExtra("commodity_id", commodityId);
                                in12.putExtra("commodity_num", commodity_num0);
                                in12.putExtra("commodity_price", commodityPrice);
                                startActivity(in12);
                            } else if (sorceId == 1) {
                                Intent in12 = new Intent();
                                in12.setClass(this, ScCouponSelectUse.class);
                                in12.putExtra("sorceId", sorceId);
                                startActivity(in12);
                            }
                        }
                        break;
                    case R.id.product_jszx_jifen_gou: //积分
                        // With a positive points balance the tap flips the selection by counter
                        // parity: odd selects and sets 0, even deselects and sets 1. The labels
                        // and total are then redrawn from the current JifenMoney, ChebiMoney and
                        // AllPrice values.
                        if (myIntegeralCount > 0) {
                            if (myIntegeralCountSecKKK % 2 != 0) {
                                //点击之后切换状态
                                product_jszx_jifen_gou.setImageResource(R.drawable.jszx_hei_gou_2);
                                myIntegeralCountSec = true;
                                myIntegeralCountSecKKK = 0;
                            } else {
                                //点击之后切换状态
                                product_jszx_jifen_gou.setImageResource(R.drawable.jszx_huise_gou_2);
                                myIntegeralCountSec = false;
                                myIntegeralCountSecKKK = 1;
                            }
                        }
                        product_jszx_jifen_tv.setText("可用" + myIntegeralCount + "积分 已抵扣  ¥ " + df.format(JifenMoney));
                        product_jszx_chebi_tv.setText("可用" + myCarMoneyCount + "车币 已抵扣  ¥ " + (int) ChebiMoney);
                        AllPrice = (float) (Math.round(AllPrice * 100) / (double) 100);
                        AllPrice = Float.valueOf(df.format(AllPrice));
                        jszx_yingyongjine_yinfu_jine.setText("" + df.format(AllPrice));
                        jszx_yingyongjine_heji_jine.setText("" + df.format(AllPrice));
                        break;

                    case R.id.product_jszx_chebi_gou:   //车币选中
                        // Coins toggle by the same parity rule. Selecting them also drops any
                        // chosen coupons from the holder and restores the coupon placeholder, then
                        // GetPriceChebi recomputes the total.
                        if (myCarMoneyCount > 0) {
                            if (myCarMoneyCountSecKKK % 2 != 0) {
                                //点击之后切换状态
                                product_jszx_chebi_gou.setImageResource(R.drawable.jszx_hei_gou_2);
                                myCarMoneyCountSec = true;
                                myCarMoneyCountSecKKK = 0;
                                //清空之前选中的优惠券效果。优惠券不可同车币同时使用
                                MyAddressId.couponIds.clear();
                                MyAddressId.couponPrices.clear();
                                isSeleCoupon = false;
                                if (!isCoupon) {
                                    product_jszx_youhuiquan_gehsu.setText("无可用优惠券");
                                    product_jszx_youhuiquan_gehsu.setTextColor(getResources().getColor(R.color.sc_main_huise_30));
                                } else {
                                    product_jszx_youhuiquan_gehsu.setText("请选择优惠券");
                                    product_jszx_youhuiquan_gehsu.setTextColor(getResources().getColor(R.color.sc_main_huise_90));
                                }
                            } else {
                                //点击之后切换状态
                                product_jszx_chebi_gou.setImageResource(R.drawable.jszx_huise_gou_2);
                                myCarMoneyCountSec = false;
                                myCarMoneyCountSecKKK = 1;
                            }
                            GetPriceChebi();
                        }
                        // The labels are redrawn even when the balance is zero and nothing was
                        // toggled.
                        product_jszx_jifen_tv.setText("可用" + (myIntegeralCount) + "积分 已抵扣  ¥ " + df.format(JifenMoney));
                        product_jszx_chebi_tv.setText("可用" + (myCarMoneyCount) + "车币 已抵扣  ¥ " + df.format(ChebiMoney));
                        AllPrice = (float) (Math.round(AllPrice * 100) / (double) 100);
                        AllPrice = Float.valueOf(df.format(AllPrice));
                        jszx_yingyongjine_yinfu_jine.setText(""+df.format(AllPrice));
                        jszx_yingyongjine_heji_jine.setText(""+df.format(AllPrice));
                        break;
                }
        }

    /**
     * 商品信息
     */
    private void getDataByCommodityId() {
        // Single-commodity summary: piece count, goods amount, white backgrounds for slots 2 to 4
        // and the commodity thumbnail in slot 1.
        product_jszx_geshu.setText("共" + commodity_num0 + "件商品");
        product_jszx_jine.setText("￥" + df.format(commodityPrice));
        sc_classify_frag_item_2_ly.setBackgroundResource(R.drawable.white);
        sc_classify_frag_item_3_ly.setBackgroundResource(R.drawable.white);
        sc_classify_frag_item_4_ly.setBackgroundResource(R.drawable.white);
        Glide.with(this).load(commodityObj.getThumbnail()).into(sc_classify_frag_item_1_img);
    }

    /**
     * 购物车
     */
    private void getDataByTrolley() {
        //保存购物车的商品数据
        MyAddressId.orderDatas = orderDatas;

        // Total piece count across lines, parsing each quantity string. Example: quantities "2"
        // and "3" show "共5件商品".
        int kk = 0;
        for (int i = 0; i < orderDatas.size(); i++) {
            kk += Integer.valueOf(orderDatas.get(i).getNum());
        }
        product_jszx_geshu.setText("共" + kk + "件商品");
        product_jszx_jine.setText("￥" + df.format(commodityPrice));
        // Unused slots get a white background: one line blanks slots 2 to 4, two lines slots 3 and
        // 4, three lines slot 4, and four or more blank none.
        if (orderDatas.size() == 1) {
            sc_classify_frag_item_2_ly.setBackgroundResource(R.drawable.white);
            sc_classify_frag_item_3_ly.setBackgroundResource(R.drawable.white);
            sc_classify_frag_item_4_ly.setBackgroundResource(R.drawable.white);
        } else if (orderDatas.size() == 2) {
            sc_classify_frag_item_3_ly.setBackgroundResource(R.drawable.white);
            sc_classify_frag_item_4_ly.setBackgroundResource(R.drawable.white);
        } else if (orderDatas.size() == 3) {
            sc_classify_frag_item_4_ly.setBackgroundResource(R.drawable.white);
        }
        // Only the first four lines get a thumbnail, since the switch has no case beyond index 3.
        for (int i = 0; i < orderDatas.size(); i++) {
            //加载商品缩略图
            switch (i) {
                case 0:
                    Glide.with(this).load(orderDatas.get(0).getThumbnail()).into(sc_classify_frag_item_1_img);
                    break;
                case 1:
                    Glide.with(this).load(orderDatas.get(1).getThumbnail()).into(sc_classify_frag_item_2_img);
                    break;
                case 2:
                    Glide.with(this).load(orderDatas.get(2).getThumbnail()).into(sc_classify_frag_item_3_img);
                    break;
                case 3:
                    Glide.with(this).load(orderDatas.get(3).getThumbnail()).into(sc_classify_frag_item_4_img);
                    break;
            }
        }
    }


    /**
     * 查询是否设置了支付密码
     */
    private void CheckPayPwd() {
        // The server answers with the string "true" when a pay password exists; any other string
        // leaves hasPayPwd false.
        RetrofitClient.getRequestApi().checkPayPwd(userInfo.getAccess_token())
                .compose(RxSchedulers.<String>applySchedulers())
                .subscribe(new ResponseObserve<String>() {
                    @Override
                    public void onSuccess(ResponseEntity<String> response) {
                        hasPayPwd = response.getData().equals("true");
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        ExceptionHandle.handleException(throwable);
                    }
                });
    }

    /**
     * 验证支付密码
     */
    private void checkPassWord(RequestParam params) {
        // Verifies the encoded password. Success creates the order for the current entry path; a
        // failure whose message contains "锁定" sets isUpdatePsd, so later submits show the
        // change-password prompt instead of the dialog.
        mLoading.show();
        RetrofitClient.getShoppingApi().checkPassWord(userInfo.getAccess_token(), params.toHashMap())
                .compose(RxSchedulers.<String>applySchedulers())
                .subscribe(new ResponseObserve<String>() {
                    @Override
                    public void onSuccess(ResponseEntity<String> response) {
                        mLoading.dismiss();
                        if (sorceId == 0) {
                            HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                                @Override
                                public void success() {
                                    CreateOrderSingleToServer();
                                }
                            });
                        } else if (sorceId == 1) {
                            HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                                @Override
                                public void success() {
                                    CreateOrderAllToServer();
                                }
                            });
                        }
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        mLoading.dismiss();
                        //密码输错锁定
                        if (throwable.getMessage().indexOf("锁定") != -1) {
                            isUpdatePsd = true;
                            showAlertDialog("", "支付密码已被锁定，请修改密码", new String[]{"取消", "修改密码"}, false, false, "change_password");
                        } else {
                            ExceptionHandle.handleException(throwable);
                        }
                    }
                });
    }


    /**
     * 根据价格查询我的积分值
     */
    private void queryIntegral() {
        // Asks the server for the usable points for the goods amount, then chains into queryCoin.
        // A positive result selects points by default with counter 0; zero or less disables the
        // box and leaves points unselected.
        mLoading.show();
        RetrofitClient.getRequestApi().getMaxIntegral(userInfo.getAccess_token(), commodityPrice + "")
                .compose(RxSchedulers.<String>applySchedulers())
                .subscribe(new ResponseObserve<String>() {
                    @Override
                    public void onSuccess(ResponseEntity<String> response) {
                        queryCoin();
                        mLoading.dismiss();
                        myIntegeralCount = Long.valueOf(response.getData().toString());
                        if (myIntegeralCount <= 0) {
                            myIntegeralCount = 0;
                            product_jszx_jifen_gou.setImageResource(R.drawable.jszx_huise_gou_2);
                            product_jszx_jifen_gou.setEnabled(false);
                            myIntegeralCountSec = false;
                            myIntegeralCountSecKKK = 1;
                        } else {
                            product_jszx_jifen_gou.setImageResource(R.drawable.jszx_hei_gou_2);
                            product_jszx_jifen_gou.setEnabled(true);
                            myIntegeralCountSec = true;
                            myIntegeralCountSecKKK = 0;
                        }
                        product_jszx_jifen_tv.setText("可用" + myIntegeralCount + "积分 已抵扣  ¥ " + df.format(JifenMoney));
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        if (mLoading.isShowing()) {
                            mLoading.dismiss();
                        }
                        ExceptionHandle.handleException(throwable);
                    }
                });
    }

    /**
     * 查询我的车币
     */
    private void queryCoin() {
        // Reads the coin balance, first chaining into the address list query. valid_gold is
        // floored to a whole number, e.g. 12.8 becomes 12; a positive balance selects coins by
        // default, which GetPriceChebi then deducts.
        PublicNetUtil publicNetUtil = new PublicNetUtil();
        publicNetUtil.getMyCoin(new PublicNetUtil.CoinBackListener() {
            @Override
            public void result(MyCoinBean myCoinBean) {
                queryMyAddressList();
                mLoading.dismiss();
                myCarMoneyCount = (long) Math.floor(Double.valueOf(myCoinBean.getValid_gold().toString()));
                Log.e("queryCoin", "车币-------->" + myCarMoneyCount);

                if (myCarMoneyCount <= 0) {
                    myCarMoneyCount = 0;
                    product_jszx_chebi_gou.setImageResource(R.drawable.jszx_huise_gou_2);
                    product_jszx_chebi_gou.setEnabled(false);
                    myCarMoneyCountSec = false;
                    myCarMoneyCountSecKKK = 1;
                } else {
                    product_jszx_chebi_gou.setImageResource(R.drawable.jszx_hei_gou_2);
                    product_jszx_chebi_gou.setEnabled(true);
                    myCarMoneyCountSec = true;
                    myCarMoneyCountSecKKK = 0;
                }
                GetPriceChebi();
                product_jszx_chebi_tv.setText("可用" + myCarMoneyCount + "车币 已抵扣  ¥ " + (int) ChebiMoney);
            }
        });
    }

    /**
     * 判断是否有优惠卷使用
     */

    private void queryCoupon() {
        // Builds the goods list for the coupon query: one entry for the single path with a
        // per-piece price, e.g. 120.50 over 2 pieces gives "60.25", or one entry per cart line
        // with its own price. The answer only sets isCoupon and the label.
        mLoading.show();
        JSONArray array = new JSONArray();
        if (sorceId == 0) {
            try {
                JSONObject object = new JSONObject();
                object.put("goods_id", commodityId + "");
                object.put("num", commodity_num0 + "");
                object.put("price", df.format(commodityPrice / commodity_num0));
                array.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (sorceId == 1) {
            for (int i = 0; i < orderDatas.size(); i++) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("goods_id", orderDatas.get(i).getGoods_id());
                    object.put("num", orderDatas.get(i).getNum());
                    object.put("price", orderDatas.get(i).getPrice());
                    array.put(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // The array is posted as a raw JSON body rather than as form fields.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), array.toString());

        RetrofitClient.getShoppingApi().getCoupon(userInfo.getAccess_token(), 1, body)
                .compose(RxSchedulers.<List<SettlementCenterCouponBean>>applySchedulers())
                .subscribe(new ResponseObserve<List<SettlementCenterCouponBean>>() {
                    @Override
                    public void onSuccess(ResponseEntity<List<SettlementCenterCouponBean>> response) {
                        mLoading.dismiss();
                        if (response.getData().size() <= 0) {
                            isCoupon = false;
                            product_jszx_youhuiquan_gehsu.setText("无可用优惠券");
                            product_jszx_youhuiquan_gehsu.setTextColor(getResources().getColor(R.color.sc_main_huise_30));
                        } else {
                            isCoupon = true;
                            product_jszx_youhuiquan_gehsu.setText("请选择优惠券");
                            product_jszx_youhuiquan_gehsu.setTextColor(getResources().getColor(R.color.sc_main_huise_90));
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
     * 获取当前地址列表
     */
    private void queryMyAddressList() {
        // Takes the first entry with is_default "1", or else the first entry while isDefault is
        // still false, records its id, shows it and then requests freight for it. An empty list
        // shows the add-address row instead.
        mLoading.show();
        RetrofitClient.getShoppingApi().getMyAddressList(userInfo.getAccess_token())
                .compose(RxSchedulers.<List<SettlementCenterAddressBean>>applySchedulers())
                .subscribe(new ResponseObserve<List<SettlementCenterAddressBean>>() {
                    @Override
                    public void onSuccess(ResponseEntity<List<SettlementCenterAddressBean>> responseEntity) {
                        mLoading.dismiss();
                        if (responseEntity.getData().size() > 0) {
                            for (int i = 0; i < responseEntity.getData().size(); i++) {
                                if (responseEntity.getData().get(i).getIs_default().equals("1")) {
                                    datasAddress = responseEntity.getData().get(i);
                                    isDefault = true;
                                    address_id = datasAddress.getId(); //获取ID
                                    break;
                                }
                            }
                            if (!isDefault) {
                                datasAddress = responseEntity.getData().get(0);
                                isDefault = true;
                                address_id = datasAddress.getId(); //获取ID
                            }
                            initViewAddress();
                            HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                                @Override
                                public void success() {
                                    CreateTransportToServer();
                                }
                            });
                        } else {
                            jszx_no_address_ly.setVisibility(View.VISIBLE);
                            sc_jszx_my_address_ly.setVisibility(View.GONE);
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
     * 提交运费规则
     */
    private void CreateTransportToServer() {

        // Posts address_id with one {id, num} entry per item; the freight total and per-seller
        // fees come back and feed GetPriceChebi.
        mLoading.show();

        JSONObject paramsMap = new JSONObject();
        try {
            paramsMap.put("address_id", "" + address_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONArray jsonArray1 = new JSONArray();
        if (sorceId == 0) {
            JSONObject object = new JSONObject();
            try {
                object.put("id", commodityId);
                object.put("num", commodity_num0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // An entry is added only if at least one key was stored before a JSON error.
            if (object.length() > 0) {
                jsonArray1.put(object);
            }
        } else if (sorceId == 1) {
            for (int i = 0; i < orderDatas.size(); i++) {
                JSONObject object = new JSONObject();
                try {
                    object.put("id", orderDatas.get(i).getGoods_id());
                    object.put("num", orderDatas.get(i).getNum());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (object.length() > 0) {
                    jsonArray1.put(object);
                }
            }
        }
        try {
            paramsMap.put("details", jsonArray1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), paramsMap.toString());

        RetrofitClient.getShoppingApi().getTransportFee(userInfo.getAccess_token(), body)
                .compose(RxSchedulers.<SettlementCenterTransportBean>applySchedulers())
                .subscribe(new ResponseObserve<SettlementCenterTransportBean>() {
                    @Override
                    public void onSuccess(ResponseEntity<SettlementCenterTransportBean> response) {
                        mLoading.dismiss();
                        transpostData = response.getData();
                        // The total arrives as a string; "0" is shown as "0.00" directly, other
                        // values go through df.
                        transportFee = Float.valueOf(transpostData.getTotal());
                        MySellersFee = transpostData.getSellers();
                        String s;
                        if (transpostData.getTotal().equals("0")) {
                            s = "0.00";
                        } else {
                            s = ""+df.format(Float.valueOf(transpostData.getTotal()));
                        }
                        jszx_dizhi_baoyou.setText("合计:" + s);

                        // Freight changes the amount owed, so the total is recomputed as soon as
                        // it is stored.
                        GetPriceChebi();
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        mLoading.dismiss();
                        ExceptionHandle.handleException(throwable);
                    }
                });

    }


    /**
     * 删除购物车项
     */
    private void deleteSecTrolleyData(int id) {
        // Removes one cart line by id; on success only the loading dialog is closed.
        mLoading.show();
        RequestParam params = ParamBuilder.buildParam();
        params.append("id", "" + id);
        RetrofitClient.getShoppingApi().deleteDataFromTrolley(userInfo.getAccess_token(), params.toHashMap())
                .compose(RxSchedulers.<String>applySchedulers())
                .subscribe(new ResponseObserve<String>() {
                    @Override
                    public void onSuccess(ResponseEntity<String> response) {
                        mLoading.dismiss();
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        mLoading.dismiss();
                        ExceptionHandle.handleException(throwable);
                    }
                });
    }

    //提交订单 所有
    private void CreateOrderAllToServer() {
        // Cart order body: details per line with df-formatted unit price and sku_id, then
        // sellers_transport, coupons, address_id, transport_fee, total_fee as AllPrice and
        // original_fee as commodityPrice.
        mLoading.show();
        JSONObject paramsMap = new JSONObject();
        JSONArray jsonArray1 = new JSONArray();

        for (int i = 0; i < orderDatas.size(); i++) {
            JSONObject object1 = new JSONObject();
            try {
                object1.put("goods_id", orderDatas.get(i).getGoods_id());   //商品ID
                object1.put("num", orderDatas.get(i).getNum());             //商品数量
                object1.put("price", df.format(TypeTransUtil.StrintToFloat(orderDatas.get(i).getPrice())));   //商品单价
                object1.put("sku_id", orderDatas.get(i).getSku_id());           //商品信息ID
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (object1.length() > 0) {
                jsonArray1.put(object1);
            }
        }
        try {
            paramsMap.put("details", jsonArray1);   //订单多行详情数组
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONArray jsonArray2 = new JSONArray();
        for (int i = 0; i < orderDatas.size(); i++) {
            JSONObject object2 = new JSONObject();
            for (int j = 0; j < MySellersFee.size(); j++) {
                // Seller ids are compared as strings. Each line yields one entry from its seller's
                // fee, so two lines from one seller give two entries; a line with no matching
                // seller yields none, unless the fee list is empty, when it gets fee "0.00".
                if (MySellersFee.get(j).getSeller_id().equals(orderDatas.get(i).getSeller_id() + "")) {
                    try {
                        object2.put("fee", MySellersFee.get(j).getFee());
                        object2.put("seller_id", MySellersFee.get(j).getSeller_id());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (MySellersFee.size() == 0) {
                try {
                    object2.put("fee", "0.00");
                    object2.put("seller_id", orderDatas.get(i).getSeller_id());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (object2.length() > 0) {
                jsonArray2.put(object2);
            }
        }
        try {
            paramsMap.put("sellers_transport", jsonArray2);     //运费详情数组
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //抵扣列表
        JSONArray jsonArray_coupon = new JSONArray();
        // The coupons array carries every deduction: a "point" entry with JifenMoney, a "gold"
        // entry with ChebiMoney, and one "coupon" entry per selected coupon.
        if (myIntegeralCountSec) {
            JSONObject object3 = new JSONObject();
            try {
                object3.put("id", "0");
                object3.put("price", df.format(JifenMoney));
                object3.put("type", "point");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (object3.length() > 0) {
                jsonArray_coupon.put(object3);
            }
        }
        if (myCarMoneyCountSec) {
            JSONObject object4 = new JSONObject();
            try {
                object4.put("id", "0");
                object4.put("price", df.format(ChebiMoney));
                object4.put("type", "gold");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (object4.length() > 0) {
                jsonArray_coupon.put(object4);
            }
        }

        // Ids and prices come from the two holder lists by the same index j, so couponIds and
        // couponPrices must stay the same length.
        if (isSeleCoupon) {
            for (int j = 0; j < MyAddressId.couponIds.size(); j++) {
                JSONObject object5 = new JSONObject();
                try {
                    object5.put("id", MyAddressId.couponIds.get(j));
                    object5.put("price", MyAddressId.couponPrices.get(j));
                    object5.put("type", "coupon");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (object5.length() > 0) {
                    jsonArray_coupon.put(object5);
                }
            }
        }
        try {
            paramsMap.put("coupons", jsonArray_coupon);          //抵扣详情数组
            paramsMap.put("address_id", "" + address_id);               //地址ID
            paramsMap.put("transport_fee", "" + df.format(transportFee));        //运费
            paramsMap.put("total_fee", "" + df.format(AllPrice));                //最终支付金额。抵扣后的金额
            paramsMap.put("original_fee", "" + df.format(commodityPrice));        //抵扣前的总金额
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), paramsMap.toString());
        RetrofitClient.getShoppingApi().createOrder(userInfo.getAccess_token(), body)
                .compose(RxSchedulers.<Integer>applySchedulers())
                .subscribe(new ResponseObserve<Integer>() {
                    @Override
                    public void onSuccess(ResponseEntity<Integer> response) {
                        mLoading.dismiss();
                        // The returned id becomes the pay_id for the payment screen.
                        pay_id = response.getData();

                        for (int i = 0; i < orderDatas.size(); i++) {
                            //删除之前选中的Id
                            MyAddressId.isRefesh = true;
                            // Every ordered cart line is deleted, one request per line, and
                            // MyAddressId.isRefesh is raised each time.
                            deleteSecTrolleyData(orderDatas.get(i).getId());
                        }

                        // The stored myCoin and myIntegeral entries are dropped, since this order
                        // may have spent them.
                        MyApplication.sDataKeeper.remove("myCoin");
                        MyApplication.sDataKeeper.remove("myIntegeral");
                        // A total of zero needs no payment: the order list opens with id 0, a
                        // success toast is shown and the holder's address marker is set to -1.
                        // Otherwise ScSelectApplyMethod receives pay_id and AllPrice.
                        if (AllPrice <= 0) { //0元订单
                            MyAddressId.sorceId = -1;
                            Intent in23 = new Intent();
                            in23.setClass(ScAccountingCenter.this, OrderActivity.class);
                            in23.putExtra("id", 0);
                            startActivity(in23);
                            Toast.makeText(ScAccountingCenter.this, "支付成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Intent in24 = new Intent();
                            in24.setClass(ScAccountingCenter.this, ScSelectApplyMethod.class);
                            in24.putExtra("source_class", "ScAccountingCenter");
                            in24.putExtra("pay_id", pay_id);
                            in24.putExtra("AllPrice", AllPrice);
                            startActivity(in24);
                            finish();
                        }
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        mLoading.dismiss();
                        ExceptionHandle.handleException(throwable);
                    }
                });
    }

    //提交订单 单一
    private void CreateOrderSingleToServer() {

        // Single order body: one detail line, one sellers_transport entry carrying the whole
        // freight and the commodity's seller id, and the same deductions and totals as the cart
        // version.
        mLoading.show();

        JSONObject paramsMap = new JSONObject();
        JSONArray jsonArray1 = new JSONArray();

        JSONObject object1 = new JSONObject();
        try {
            object1.put("goods_id", commodityId);   //商品ID
            object1.put("num", commodity_num0);             //商品数量
            // Unit price is the total divided by the piece count, e.g. 99.00 over 3 pieces gives
            // "33.00".
            object1.put("price", df.format(commodityPrice / commodity_num0));   //商品单价
            object1.put("sku_id", commodityMySkuId);           //商品信息ID
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (object1.length() > 0) {
            jsonArray1.put(object1);
        }

        try {
            paramsMap.put("details", jsonArray1);   //订单多行详情数组
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONArray jsonArray2 = new JSONArray();

        JSONObject object2 = new JSONObject();
        try {
            object2.put("fee", df.format(transportFee));
            object2.put("seller_id", commodityObj.getSeller().getId());
            jsonArray2.put(object2);
            paramsMap.put("sellers_transport", jsonArray2);     //运费详情数组
        } catch (JSONException e) {
            e.printStackTrace();
        }


        //抵扣列表
        JSONArray jsonArray_coupon = new JSONArray();
        if (myIntegeralCountSec) {
            JSONObject object3 = new JSONObject();
            try {
                object3.put("id", "0");
                object3.put("price", df.format(JifenMoney));
                object3.put("type", "point");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (object3.length() > 0) {
                jsonArray_coupon.put(object3);
            }
        }
        if (myCarMoneyCountSec) {
            JSONObject object4 = new JSONObject();
            try {
                object4.put("id", "0");
                object4.put("price", df.format(ChebiMoney));
                object4.put("type", "gold");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (object4.length() > 0) {
                jsonArray_coupon.put(object4);
            }
        }

        if (isSeleCoupon) {
            for (int j = 0; j < MyAddressId.couponIds.size(); j++) {
                JSONObject object5 = new JSONObject();
                try {
                    object5.put("id", MyAddressId.couponIds.get(j));
                    object5.put("price", MyAddressId.couponPrices.get(j));
                    object5.put("type", "coupon");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (object5.length() > 0) {
                    jsonArray_coupon.put(object5);
                }
            }
        }

        try {
            paramsMap.put("coupons", jsonArray_coupon);          //抵扣详情数组
            paramsMap.put("address_id", "" + address_id);               //地址ID
            paramsMap.put("transport_fee", "" + df.format(transportFee));        //运费
            paramsMap.put("total_fee", "" + df.format(AllPrice));                //最终支付金额。抵扣后的金额
            paramsMap.put("original_fee", "" + df.format(commodityPrice));        //抵扣前的总金额
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), paramsMap.toString());
        RetrofitClient.getShoppingApi().createOrder(userInfo.getAccess_token(), body)
                .compose(RxSchedulers.<Integer>applySchedulers())
                .subscribe(new ResponseObserve<Integer>() {
                    @Override
                    public void onSuccess(ResponseEntity<Integer> response) {
                        mLoading.dismiss();
                        pay_id = response.getData();

                        MyApplication.sDataKeeper.remove("myCoin");
                        MyApplication.sDataKeeper.remove("myIntegeral");
                        // A zero total goes to the order list with a toast, otherwise to
                        // ScSelectApplyMethod; unlike the cart path, no cart lines are deleted and
                        // the address marker is left as it is.
                        if (AllPrice <= 0) { //0元订单
                            Intent in23 = new Intent();
                            in23.setClass(ScAccountingCenter.this, OrderActivity.class);
                            in23.putExtra("id", 0);
                            startActivity(in23);
                            Toast.makeText(ScAccountingCenter.this, "支付成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Intent in24 = new Intent();
                            in24.setClass(ScAccountingCenter.this, ScSelectApplyMethod.class);
                            in24.putExtra("source_class", "ScAccountingCenter");
                            in24.putExtra("pay_id", pay_id);
                            in24.putExtra("AllPrice", AllPrice);
                            startActivity(in24);
                            finish();
                        }
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        mLoading.dismiss();
                        ExceptionHandle.handleException(throwable);
                    }
                });
    }
}
