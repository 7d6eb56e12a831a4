/*
 * Shows a merchant's evaluations as a paged list with pull-to-refresh and pull-to-load-more. The
 * merchant id comes from the intent extras, every load first goes through
 * HttpUtil.judgeGuestToken, and getDatas fetches page start with the stored guest token. The
 * activity and its adapter share the same datas list, so results are appended to it and shown with
 * notifyDataSetChanged. start is the page cursor: refresh resets it to 1, which clears the list,
 * load-more advances it, and a failed load rolls it back.
 */
package com.zenralin.app.ui.main;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.zenralin.app.entities.ReserveEvaluateBean;
import com.zenralin.app.ui.common.widget.NoScrollListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.ArrayList;
import java.util.List;

public class AllEvaluateActivity extends BaseActivity {
    @BindView(R.id.list_all_evaluate)
    NoScrollListView evaluateList;
    @BindView(R.id.ptr_all_evaluate)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.no_data_pingjia)
    LinearLayout no_data_pingjia;
    /**
     * hasMore starts false and is set only by a successful load, so load-more stays off until the
     * first page arrives.
     */
    private boolean hasMore;
    /**
     * Pages are counted from 1.
     */
    private int start = 1;
    private int merchantId;

    List<ReserveEvaluateBean> datas = new ArrayList<>();

    EvaluateListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_evaluate;
    }

    @Override
    protected void initParams() {
        setHeaderCenterText("全部评价");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // getInt returns 0 for a missing key, so a missing or zero id finishes the activity;
        // finish() does not return, so the rest of this method still runs with merchantId 0.
        if (getIntent().getExtras().getInt("merchantId") != 0) {
            merchantId = getIntent().getExtras().getInt("merchantId");
        } else {
            finish();
        }
        adapter = new EvaluateListAdapter(this, datas);
        evaluateList.setAdapter(adapter);
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                getDatas();
            }
        });
        initPtr();
    }


    /**
     * The blocking loading dialog is shown only until the first successful response; later
     * refreshes and page loads rely on the pull header and footer.
     */
    private boolean needShowGlobalLoading = true;

    private void getDatas() {
        if (needShowGlobalLoading) {
            mLoading.show();
        }
        // Page 1 means a fresh load, so old rows are cleared before the request, and the list
        // stays empty while it runs.
        if (start==1){
            datas.clear();
            adapter.notifyDataSetChanged();
        }
        RetrofitClient.getShoppingApi().getEvaluateList(merchantId, MyApplication.sDataKeeper.get("guest_token", ""),start)
                .compose(RxSchedulers.<ResponseEntity<List<ReserveEvaluateBean>>>applySchedulers())
                .subscribe(new ResponseObserve<List<ReserveEvaluateBean>>() {
                    @Override
                    public void onSuccess(ResponseEntity<List<ReserveEvaluateBean>> response) {
                        needShowGlobalLoading = false;
                        // An empty page shows the empty view only when nothing is loaded, and sets
                        // hasMore to false.
                        if (response.getData().size() > 0) {
                            datas.addAll(response.getData());
                            no_data_pingjia.setVisibility(View.GONE);
                            evaluateList.setVisibility(View.VISIBLE);
                            adapter.notifyDataSetChanged();
                            // For example, current_page 2 of total_page 3 gives hasMore true; page
                            // 3 of 3 gives false and turns pull-up off.
                            hasMore = response.getCurrent_page() < response.getTotal_page();
                        } else {
                            hasMore = false;
                            if (datas.isEmpty()) {
                                evaluateList.setVisibility(View.GONE);
                                no_data_pingjia.setVisibility(View.VISIBLE);
                            }
                        }
                        // The dialog and the pull indicator are released on both success and
                        // failure, so neither stays stuck.
                        if (mLoading.isShowing()) {
                            mLoading.dismiss();
                        }
                        completeRefresh();
                    }

                    @Override
                    public void onFail(Throwable t) {
                        // Undoes the advance made in onLoadMoreBegin so the next pull-up asks for
                        // the same page again; e.g. a failed page 3 sets start back to 2. Page 1
                        // is never decremented.
                        if (start > 1) {
                            start = start - 1;
                        }
                        if (mLoading.isShowing()) {
                            mLoading.dismiss();
                        }
                        completeRefresh();
                        ExceptionHandle.handleException(t);
                    }
                });
    }

    private void initPtr() {
        ptrFrame.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // With no more pages the footer cannot be pulled at all; otherwise the library's
                // default check decides whether the content is scrolled to its end.
                return hasMore ? PtrDefaultHandler2.checkContentCanBePulledUp(frame, content, footer) : false;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                if (hasMore) {
                    // The page advances before the request and is rolled back if it fails.
                    start = start + 1;
                    HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
                        @Override
                        public void success() {
                            getDatas();
                        }
                    });
                } else {
                    // Nothing to load, so the pull that has started is closed right away.
                    completeRefresh();
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler2.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to page 1 makes getDatas clear the list and start over.
                start = 1;
                HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
                    @Override
                    public void success() {
                        getDatas();
                    }
                });
            }
        });
    }
    /**
     * Called after every response; it finishes the pull only when one is in progress, so loads
     * started without a pull do nothing here.
     */
    public void completeRefresh() {
        if (ptrFrame.isRefreshing()) {
            ptrFrame.refreshComplete();
        }
    }

    /**
     * Holds a reference to the activity's datas list, not a copy, so changes made through the
     * activity show after notifyDataSetChanged.
     */
    class EvaluateListAdapter extends BaseAdapter {

        private Context mContext;
        private List<ReserveEvaluateBean> mDatas;

        public EvaluateListAdapter(Context context, List<ReserveEvaluateBean> data) {
            mContext = context;
            mDatas = data;
        }

        /**
         * Replaces the list reference; after this the activity's datas list is no longer the one
         * displayed.
         */
        public void updateDatas(List<ReserveEvaluateBean> data) {
            mDatas = data;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is not reused, so stars and
            // images set for another row never carry over.
            ViewHolder holder = new ViewHolder();
            final View view = LayoutInflater.from(mContext).inflate(R.layout.item_reserver_evaluate, null);
            holder.img_user_head = (ImageView) view.findViewById(R.id.img_user_head);
            holder.tv_user_name = (TextView) view.findViewById(R.id.tv_username);
            holder.tv_sent_time = (TextView) view.findViewById(R.id.tv_sendTime);
            holder.tv_content = (TextView) view.findViewById(R.id.tv_evaluate_content);
            holder.img_star1 = (ImageView) view.findViewById(R.id.img_evaluate_star1);
            holder.img_star2 = (ImageView) view.findViewById(R.id.img_evaluate_star2);
            holder.img_star3 = (ImageView) view.findViewById(R.id.img_evaluate_star3);
            holder.img_star4 = (ImageView) view.findViewById(R.id.img_evaluate_star4);
            holder.img_star5 = (ImageView) view.findViewById(R.id.img_evaluate_star5);
            holder.starList.add(holder.img_star1);
            holder.starList.add(holder.img_star2);
            holder.starList.add(holder.img_star3);
            holder.starList.add(holder.img_star4);
            holder.starList.add(holder.img_star5);
            holder.img_pic1 = (ImageView) view.findViewById(R.id.iv_pic1);
            holder.img_pic2 = (ImageView) view.findViewById(R.id.iv_pic2);
            holder.img_pic3 = (ImageView) view.findViewById(R.id.iv_pic3);
            holder.img_pic4 = (ImageView) view.findViewById(R.id.iv_pic4);
            holder.img_pic5 = (ImageView) view.findViewById(R.id.iv_pic5);
            holder.img_pic6 = (ImageView) view.findViewById(R.id.iv_pic6);
            holder.img_pic7 = (ImageView) view.findViewById(R.id.iv_pic7);
            holder.img_pic8 = (ImageView) view.findViewById(R.id.iv_pic8);
            holder.img_pic9 = (ImageView) view.findViewById(R.id.iv_pic9);
            holder.picList.add(holder.img_pic1);
            holder.picList.add(holder.img_pic2);
            holder.picList.add(holder.img_pic3);
            holder.picList.add(holder.img_pic4);
            holder.picList.add(holder.img_pic5);
            holder.picList.add(holder.img_pic6);
            holder.picList.add(holder.img_pic7);
            holder.picList.add(holder.img_pic8);
            holder.picList.add(holder.img_pic9);

            //设置头像
            if (!mDatas.get(position).getBuyer().getAvatar().equals("")) {
                Glide.with(mContext).load(mDatas.get(position).getBuyer().getAvatar()).into(holder.img_user_head);
            }
            //设置昵称
            if (!mDatas.get(position).getBuyer().getNickname().equals("")) {
                holder.tv_user_name.setText(mDatas.get(position).getBuyer().getNickname().toString().trim());
            }
            //设置内容
            if (!mDatas.get(position).getService_body().equals("")) {
                // Content is trimmed and its line breaks removed so it shows as one run of text.
                String content = mDatas.get(position).getService_body().toString().trim().replaceAll("\n", "");
                holder.tv_content.setText(content);
            }
            //设置评价时间
            holder.tv_sent_time.setText(DateUtils.time(mDatas.get(position).getCreated_at()));
            //设置星级
            for (int i = 0; i < Integer.valueOf(mDatas.get(position).getService_score()); i++) {
                holder.starList.get(i).setImageResource(R.drawable.evaluate_yes);
            }
            //设置图片显示
            for (int i = 0; i < mDatas.get(position).getAttachments().size(); i++) {
                Glide.with(mContext).load(mDatas.get(position).getAttachments().get(i)).into(holder.picList.get(i));
                holder.picList.get(i).setVisibility(View.VISIBLE);
                // The anonymous listener needs a final copy of the loop index.
                final int finalI = i;
                holder.picList.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(AllEvaluateActivity.this, PhotoViewActivity.class);
                        // The viewer gets the whole attachment list plus the tapped index, so it
                        // can open at that image.
                        intent.putStringArrayListExtra("image_path_list", (ArrayList<String>) mDatas.get(position).getAttachments());
                        intent.putExtra("position", finalI);
                        startActivity(intent);
                    }
                });
            }
            return view;
        }

        /**
         * starList and picList hold the views in order, so index i maps to star or picture i+1.
         */
        class ViewHolder {
            //头像名字
            ImageView img_user_head;
            TextView tv_user_name;
            //评价的内容
            TextView tv_content;
            //评价时间
            TextView tv_sent_time;
            //评价星级（1-5星）
            ImageView img_star1, img_star2, img_star3, img_star4, img_star5;
            ArrayList<ImageView> starList = new ArrayList<>();
            //评论图片（最多为9张）
            ImageView img_pic1, img_pic2, img_pic3, img_pic4, img_pic5, img_pic6, img_pic7, img_pic8, img_pic9;
            ArrayList<ImageView> picList = new ArrayList<>();
        }
    }
}
