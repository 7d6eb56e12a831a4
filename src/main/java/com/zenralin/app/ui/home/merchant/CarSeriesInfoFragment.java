/*
 * Shows a merchant's car series as an expandable vertical list inside a scroll view. The series
 * list is loaded once from the shopping API, and tapping a series header loads that series' car
 * models into a nested list that slides open. The fragment's arguments supply the merchant and
 * brand used in both requests, and both requests send the stored guest token. Whether a row is
 * open is held by that row's ll_inner visibility; fetched model lists are cached per adapter
 * position in map; movePosition records where the last opened row starts so that collapsing can
 * scroll back to it.
 */
package com.zenralin.app.ui.home.merchant;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.donkingliang.banner.DensityUtils;
import com.zenralin.app.R;
import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.fragment.BaseFragment;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.utils.TypeTransUtil;
import com.zenralin.app.entities.SaleCarModelBean;
import com.zenralin.app.entities.SalerCarSeriesBean;
import com.zenralin.app.ui.car.InquiryOrderActivity;
import com.zenralin.app.ui.common.dialog.LoadingDialog;
import com.zenralin.app.ui.common.widget.MyScrollView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 商家主页销售车系
 */
public class CarSeriesInfoFragment extends BaseFragment {

    /**
     * The collapse button set up in setCarModeView scrolls this view to movePosition.
     */
    @BindView(R.id.car_fragment_scrollView)
    MyScrollView car_fragment_scrollView;
    /**
     * Created in initParams and shared by both requests: shown before each request, then dismissed
     * on success, on failure and in onPause.
     */
    private LoadingDialog mLoading;

    @BindView(R.id.fragment_rotate_header_with_view_group_frame)
     PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.car_list)
    public RecyclerView mCarList;
    @BindView(R.id.no_car)
    public RelativeLayout mNoCar;

    /**
     * Replaced by a new adapter each time the series list arrives; see setView.
     */
    private RecyclerViewAdapter adapter;

    private int merchant_id;
    private String merchant_name;
    private int mBrandId;
    private String brandName;
    /**
     * Reassigned to the response list on success, so the adapter that setView builds afterwards
     * holds that same list instance.
     */
    private List<SalerCarSeriesBean> mDataList = new ArrayList<>();

    /**
     * Gates the series load in onResume. It is set true after the first load request and again
     * before CarAdapter launches a car screen, and nothing in this class sets it false, so
     * returning from those screens does not reload the list.
     */
    private boolean isExplendState = false;

    /**
     * Car model lists keyed by series adapter position, so reopening a row reuses its list instead
     * of requesting it again.
     */
    private HashMap<Integer,List<SaleCarModelBean>> map = new HashMap<>();

    //判断车型是否显示的标识
    private Boolean isShow = false;
    /**
     * Scroll offset of the top of the most recently opened series row; it stays -1 until a header
     * is first tapped open.
     */
    private int movePosition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_car_info;
    }

    @Override
    protected void initParams() {
        // getArguments must be non-null here. merchant_id is read as an int, while brand_id
        // arrives as a string and is converted with TypeTransUtil.StrintToInt.
        merchant_id = getArguments().getInt("merchant_id");
        merchant_name = getArguments().getString("merchant_name");
        String brandId = getArguments().getString("brand_id");
        mBrandId = TypeTransUtil.StrintToInt(brandId);
        brandName = getArguments().getString("brand_name");
        mLoading = new LoadingDialog(getActivity());


    }


    @Override
    public void onResume() {
        super.onResume();
        if (!isExplendState){
            // The series are requested only after the guest-token check calls success(), because
            // the request sends the stored guest_token.
            HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
                @Override
                public void success() {
                    getSaleCarSeriesData();
                }
            });
            isExplendState = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mDataList.clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing on pause keeps the dialog off screen while another activity, such as the
        // inquiry screen, is in front; a request still running will dismiss it again when it
        // finishes.
        if (mLoading != null){
            mLoading.dismiss();
        }
    }

    /**
     * Called from the series success callback once mDataList points at the response list; it
     * builds a fresh vertical layout manager and adapter each time rather than notifying the old
     * adapter.
     */
    private void setView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mCarList.setLayoutManager(linearLayoutManager);
        adapter = new RecyclerViewAdapter(getActivity(), mDataList);
        mCarList.setAdapter(adapter);
    }


    /**
     * Clearing empties the list the current adapter holds before the request is sent; on success
     * the list is replaced, not refilled. A failure only dismisses the dialog and passes the error
     * to ExceptionHandle, leaving the list empty. guest_token falls back to "" when none is
     * stored.
     */
    public void getSaleCarSeriesData() {
        mDataList.clear();
        mLoading.show();
        RetrofitClient.getShoppingApi().getSaleCarSeries( merchant_id, MyApplication.sDataKeeper.get("guest_token", ""), mBrandId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<List<SalerCarSeriesBean>>() {
                    @Override
                    public void onSuccess(ResponseEntity<List<SalerCarSeriesBean>> response) {
                        mLoading.dismiss();
                        mDataList = response.getData();
                        setView();
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        mLoading.dismiss();
                        ExceptionHandle.handleException(throwable);
                    }
                });
    }

    /**
     * 车系
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

        private LayoutInflater mInflater;
        private List<SalerCarSeriesBean> mDatas;
        private Context mContext;

        /**
         * Keeps the given list by reference, so the adapter reads whatever mDataList held when
         * setView ran.
         */
        public RecyclerViewAdapter(Context context, List<SalerCarSeriesBean> datas) {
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
            //加载条目布局文件
            View view = mInflater.inflate(R.layout.item_saler_car_model, viewGroup, false);
            ViewHolder viewHolder = new ViewHolder(view);
            // 子条目Item布局文件控件的初始化
            viewHolder.inner_recyler = (RecyclerView) view.findViewById(R.id.inner_recyler);
            viewHolder.sale_model_ly = (LinearLayout) view.findViewById(R.id.sale_model_ly);
            viewHolder.sale_model_pic = (ImageView) view.findViewById(R.id.sale_model_pic);
            viewHolder.sale_model_name = (TextView) view.findViewById(R.id.sale_model_name);
            viewHolder.sale_model_num = (TextView) view.findViewById(R.id.sale_model_num);
            viewHolder.sale_model_price = (TextView) view.findViewById(R.id.sale_model_price);
            viewHolder.expend_show = (LinearLayout) view.findViewById(R.id.expend_show);
            viewHolder.expanded_text = (TextView) view.findViewById(R.id.expanded_text);
            viewHolder.expanded_arrow = (ImageView) view.findViewById(R.id.expanded_arrow);
            viewHolder.ll_inner = (LinearLayout) view.findViewById(R.id.ll_inner);
            viewHolder.expend_hide = (LinearLayout) view.findViewById(R.id.expend_hide);

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
            // Each row shows the series name, the model count as "共N款车型" and a price range in 万;
            // for example, begin 12.5 and end 20 give "￥12.5万~￥20万".
            viewHolder.sale_model_name.setText(mDatas.get(position).getName());
            viewHolder.sale_model_num.setText("共" + mDatas.get(position).getCount() + "款车型");
            viewHolder.sale_model_price.setText("￥" + mDatas.get(position).getBegin_price() + "万~￥" + mDatas.get(position).getEnd_price() + "万");
            Glide.with(mContext).load(mDatas.get(position).getThumbnail()).into(viewHolder.sale_model_pic);
            // The header click toggles only this row. Opening goes through getCarModelData, and
            // the row becomes visible only when setCarModeView runs; closing hides ll_inner at
            // once, with no animation.
            viewHolder.sale_model_ly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each row's own ll_inner visibility decides whether a header click opens or
                    // collapses that row.
                    if (viewHolder.ll_inner.getVisibility() != View.VISIBLE){
                        isShow = true;
                        List<Integer> car_list = mDatas.get(position).getCar_list();
                        int mSeries_id = mDatas.get(position).getId();
                        // The car ids are joined into one comma-separated string for the request;
                        // for example, [3, 7, 12] gives "3,7,12".
                        String mCar_ids = StringUtils.join(car_list.toArray(),",");
                        // measure(0,0) passes an UNSPECIFIED spec on both axes, so
                        // getMeasuredHeight gives the header's natural height.
                        viewHolder.sale_model_ly.measure(0,0);
                        // The offset assumes every row above has this header height plus a 10dp
                        // gap: with a 60px header and 10dp at 3x density (30px), position 2 gives
                        // 2 × 90 = 180px.
                        movePosition = position* (viewHolder.sale_model_ly.getMeasuredHeight() + DensityUtils.dp2px(getContext(),10));
                        getCarModelData(viewHolder,mCar_ids,mSeries_id,position);
                    }else {
                        // Collapsing resets the label and arrow to their expand state.
                        viewHolder.expanded_text.setText("展开");
                        viewHolder.expanded_arrow.setImageResource(R.drawable.buttn_zhankai);
                        viewHolder.ll_inner.setVisibility(View.GONE);
                        isShow = false;
                    }

                }
            });

        }

        /**
         * Its fields are filled in onCreateViewHolder, not in this constructor.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView sale_model_pic,expanded_arrow;
            TextView sale_model_name,sale_model_num,sale_model_price,expanded_text;
            LinearLayout sale_model_ly,expend_show,ll_inner,expend_hide;
            RecyclerView inner_recyler;

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * 获取车型列表
     * @param mCar_ids
     * @param mSeries_id
     */
    private void getCarModelData(final RecyclerViewAdapter.ViewHolder viewHolder, String mCar_ids, int mSeries_id, final int position) {
        // Cache hit: the stored list for this position is shown directly, with no dialog and no
        // request.
        List<SaleCarModelBean> saleCarModelBeen = map.get(position);
        if (saleCarModelBeen != null){
            setCarModeView(saleCarModelBeen,viewHolder);
        }else {
            // Cache miss: fetches this series' models, filtered by the joined car ids, and stores
            // the response under position before showing it.
            mLoading.show();
            RetrofitClient.getShoppingApi().getSaleCarModel(merchant_id, MyApplication.sDataKeeper.get("guest_token", ""),
                    mCar_ids,mSeries_id)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new ResponseObserve<List<SaleCarModelBean>>() {
                        @Override
                        public void onSuccess(ResponseEntity<List<SaleCarModelBean>> response) {
                            mLoading.dismiss();
                            List<SaleCarModelBean> mCarModeList = response.getData();
                            map.put(position,mCarModeList);
                            setCarModeView(mCarModeList,viewHolder);
                        }

                        @Override
                        public void onFail(Throwable throwable) {
                            mLoading.dismiss();
                            // Only failures that netResendUtils flags for resend are retried, by
                            // rechecking the guest token and then calling this method again with
                            // the same arguments; any other failure just dismisses the dialog and
                            // leaves the row closed.
                            if (MyApplication.netResendUtils.isNeedResendToNet(throwable.getMessage())) {
                                HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
                                    @Override
                                    public void success() {
                                        getCarModelData(viewHolder,mCar_ids,mSeries_id,position);
                                    }
                                });
                            }
                        }
                    });
        }
    }

    /**
     * 车型
     */
    public class CarAdapter extends RecyclerView.Adapter<CarAdapter.ViewHolder> {

        private LayoutInflater mInflater;
        private List<SaleCarModelBean> mDatas;
        private Context mContext;

        /**
         * One instance is created per expansion in setCarModeView, and it keeps the given list by
         * reference.
         */
        public CarAdapter(Context context, List<SaleCarModelBean> datas) {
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
            //加载条目布局文件
            View view = mInflater.inflate(R.layout.item_item_sale_model_content, viewGroup, false);
            ViewHolder viewHolder = new ViewHolder(view);
            // 子条目Item布局文件控件的初始化
            viewHolder.sale_model_item_ly = (LinearLayout) view.findViewById(R.id.sale_model_item_ly);
            viewHolder.sale_model_item_name = (TextView) view.findViewById(R.id.sale_model_item_name);
            viewHolder.sale_model_item_price = (TextView) view.findViewById(R.id.sale_model_item_price);
            viewHolder.sale_model_item_inquiry = (TextView) view.findViewById(R.id.sale_model_item_inquiry);
            viewHolder.marchent_price = (TextView) view.findViewById(R.id.marchent_price);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int position) {
            viewHolder.sale_model_item_name.setText(mDatas.get(position).getName());
            // The list price is shown struck through beside the dealer price, both in 万.
            viewHolder.sale_model_item_price.setText("￥" + mDatas.get(position).getPrice() + "万");
            viewHolder.marchent_price.setText("￥" + mDatas.get(position).getDealer_price() + "万");
            // The list price is drawn struck through next to the dealer price in marchent_price; the
            // flag is added to the paint's existing flags.
            viewHolder.sale_model_item_price.getPaint().setFlags(viewHolder.sale_model_item_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            // Setting isExplendState stops the series list from reloading when this fragment
            // resumes. The car id is converted from the bean's id with TypeTransUtil.StrintToInt,
            // and merchant_id is sent as a string.
            viewHolder.sale_model_item_inquiry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isExplendState = true;
                    Intent intent = new Intent();
                    intent.setClass(mContext, InquiryOrderActivity.class);
                    intent.putExtra("car_id", TypeTransUtil.StrintToInt(mDatas.get(position).getId()));
                    intent.putExtra("car_name", mDatas.get(position).getName());
                    intent.putExtra("merchant_id", merchant_id + "");
                    intent.putExtra("merchant_name", merchant_name);
                    intent.putExtra("type", 1);
                    intent.putExtra("from", "SaleModelActivity");
                    mContext.startActivity(intent);
                }
            });

            // Before opening CarDetailActivity, this click also saves the merchant id and name in
            // sDataKeeper; merchant_id is then passed as the int dealer_id.
            viewHolder.sale_model_item_ly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isExplendState = true;
                    MyApplication.sDataKeeper.put("InquiryMerchantDetail_id", merchant_id + "");
                    MyApplication.sDataKeeper.put("InquiryMerchantDetail_name", merchant_name);
                    Intent intent = new Intent();
                    intent.setClass(mContext, CarDetailActivity.class);
                    intent.putExtra("car_id", TypeTransUtil.StrintToInt(mDatas.get(position).getId()));
                    intent.putExtra("from", "SaleModelActivity");
                    intent.putExtra("dealer_price", mDatas.get(position).getDealer_price());
                    intent.putExtra("dealer_id", merchant_id);
                    mContext.startActivity(intent);
                }
            });

        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            LinearLayout sale_model_item_ly;
            TextView sale_model_item_name, sale_model_item_price, sale_model_item_inquiry,marchent_price;

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * 车型数据适配
     * @param mCarModeList
     */
    private void setCarModeView(List<SaleCarModelBean> mCarModeList,final RecyclerViewAdapter.ViewHolder viewHolder) {

        // Builds a new layout manager and CarAdapter for the row's nested list on every expansion,
        // cache hits included.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewHolder.inner_recyler.setLayoutManager(linearLayoutManager);
        CarAdapter adapter = new CarAdapter(getContext(), mCarModeList);
        viewHolder.inner_recyler.setAdapter(adapter);

        // Switches the label and arrow to their collapse state.
        viewHolder.expanded_text.setText("收起");
        viewHolder.expanded_arrow.setImageResource(R.drawable.buttn_shouqi);

        // Measuring ll_inner with an UNSPECIFIED spec after the adapter is set gives the height
        // that animOpen grows it to, starting from 0.
        viewHolder.ll_inner.measure(0,0);
        int height = viewHolder.ll_inner.getMeasuredHeight();
        animOpen(viewHolder.ll_inner,height);
        viewHolder.ll_inner.setVisibility(View.VISIBLE);
        // The collapse button scrolls the outer scroll view to movePosition, the value set by the
        // latest opening header tap, and then hides the content without animation.
        viewHolder.expend_hide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                car_fragment_scrollView.scrollTo(0,movePosition);
                viewHolder.ll_inner.setVisibility(View.GONE);
                viewHolder.expanded_text.setText("展开");
                viewHolder.expanded_arrow.setImageResource(R.drawable.buttn_zhankai);
                isShow = false;
            }
        });
    }

    /**
     * Gives each item `space` pixels below it and no side insets, and sets the first item's top
     * inset to 0.
     */
    class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.left = 0;
            outRect.right = 0;
            outRect.bottom = space;
            // getChildPosition returns the child's adapter position, so only the item at adapter
            // position 0 takes this branch.
            if (parent.getChildPosition(view) == 0) {
                outRect.top = 0;
            }
        }
    }

    /**
     * Makes the view visible first, so the height animation from 0 can be seen.
     */
    private void animOpen(final View view, int mHiddenViewMeasuredHeight) {
        view.setVisibility(View.VISIBLE);
        ValueAnimator va = createDropAnim(view, 0, mHiddenViewMeasuredHeight);
        va.start();
    }

    /**
     * Animates the height from origHeight down to 0, then sets the view GONE when the animation
     * ends so that it takes no space.
     */
    private void animClose(final View view, int origHeight) {
        ValueAnimator va = createDropAnim(view, origHeight, 0);
        va.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }
        });

        va.start();

    }

    /**
     * Runs for 900 ms. On each frame the animated int becomes the view's layout height, and the
     * params are reapplied so the view is laid out again; the height keeps the end value
     * afterwards, so 0 to 300 leaves a height of 300.
     */
    private ValueAnimator createDropAnim(final View view, int start,
                                         int end) {
        ValueAnimator va = ValueAnimator.ofInt(start, end);
        va.setDuration(900);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);
            }
        });
        return va;

    }
}
