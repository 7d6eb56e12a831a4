/*
 * Shows the current user's inquiry records in a pull-to-refresh list, and lets the user call a
 * store or request a new quote for a record. Pages are fetched with the user's access token
 * through RetrofitClient, each request gated by HttpUtil.judgeToken, and appended to mList. The
 * activity and its RecyclerViewAdapter share mList, so each change to it is followed by
 * notifyDataSetChanged. The fields start and hasMore carry the paging state between the pull-up
 * handler and getRecordList. Tapping a phone number stores it in phone and opens a dialog tagged
 * "phone", whose callback onButtonClicked later reads it to place the call.
 */
package com.zenralin.app.ui.mine.inquiry;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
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
import com.zenralin.app.common.utils.JDateKit;
import com.zenralin.app.common.utils.SystemUtils;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.entities.InquiryRecordBean;
import com.zenralin.app.permission.Acp;
import com.zenralin.app.permission.AcpListener;
import com.zenralin.app.permission.AcpOptions;
import com.zenralin.app.ui.home.merchant.CarDetailActivity;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.ArrayList;
import java.util.List;

/**
 * 询价记录
 */
public class InquiryRecordActivity extends BaseActivity {


    @BindView(R.id.record_list)
    public RecyclerView mRecordList;

    @BindView(R.id.no_record)
    public RelativeLayout mNoRecord;

    PtrClassicFrameLayout ptrFrame;
    /**
     * Set from the last successful non-empty page. While it is false, the pull-up gesture is
     * refused and load-more ends at once.
     */
    private boolean hasMore = false;
    /**
     * Page size sent with every list request.
     */
    private int count = 10;
    /**
     * 1-based number of the last page requested. Pull-up increments it before fetching, and a
     * failed fetch rolls it back.
     */
    private int start = 1;
    private RecyclerViewAdapter adapter;
    private UserInfo mCurrentUser;
    /**
     * Number picked in the list, held until the dialog's button handler dials it.
     */
    private String phone = "";
    /**
     * The same instance is handed to the adapter, so changes made here appear in the list once a
     * notify call follows them.
     */
    private List<InquiryRecordBean> mList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inquiry_record;
    }

    @Override
    protected void initParams() {
        // Cached once; its access token is sent with every request in this class.
        mCurrentUser = CurrentUserManager.getCurrentUser();
        setHeaderCenterText("询价记录");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must run before any request can complete, because completeRefresh dereferences ptrFrame.
        initPtr();
        //设置布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        //设置为垂直布局，这也是默认的
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecordList.setLayoutManager(linearLayoutManager);
        // The adapter keeps this very list instead of a copy of its contents.
        adapter = new RecyclerViewAdapter(this, mList);
        mRecordList.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, so coming back to the screen shows fresh data. The
        // request starts only from judgeToken's success callback.
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                getRecordList(1);
            }
        });
    }

    /**
     * 获取询价记录列表
     */
    private void getRecordList(final int start) {
        // Page 1 means a full reload. The list is emptied and the adapter notified at once, so it
        // never keeps positions that no longer exist, and the paging field is reset. The parameter
        // shadows the field, so the field is written through this.
        if (start == 1) {
            mList.clear();
            adapter.notifyDataSetChanged();
            this.start = 1;
        }
        // The page number and page size are sent as strings along with the token.
        RetrofitClient.getRequestApi()
                .getInquiryRecord(mCurrentUser.getAccess_token(), start + "", count + "")
                .compose(RxSchedulers.<ResponseEntity<List<InquiryRecordBean>>>applySchedulers())
                .subscribe(new ResponseObserve<List<InquiryRecordBean>>() {
                    @Override
                    public void onSuccess(ResponseEntity<List<InquiryRecordBean>> response) {
                        // A non-empty page is appended. hasMore compares the server's page
                        // counters: current_page 2 with total_page 3 gives true, and 3 of 3 gives
                        // false.
                        if (response.getData().size() > 0) {
                            mList.addAll(response.getData());
                            hasMore = response.getCurrent_page() < response.getTotal_page();
                            adapter.notifyDataSetChanged();
                            mRecordList.setVisibility(View.VISIBLE);
                            mNoRecord.setVisibility(View.GONE);
                        } else {
                            // An empty page swaps the list for the empty-state view.
                            mRecordList.setVisibility(View.GONE);
                            mNoRecord.setVisibility(View.VISIBLE);
                        }
                        // Closes the refresh header or load-more footer after either outcome.
                        completeRefresh();

                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Undoes the increment made by onLoadMoreBegin, so the next pull-up asks
                        // for the same page again. For example, a failed page 3 leaves the field
                        // at 2. Page 1 needs no rollback.
                        if (start > 1) {
                            InquiryRecordActivity.this.start = start - 1;
                        }
                        completeRefresh();
                        ExceptionHandle.handleException(e);
                    }
                });

    }

    /**
     * 刷新询价
     */
    private void refreash(int id) {

        // Asks the server to refresh one record's quote by its id, with status 0. The list is not
        // reloaded; only a toast confirms success.
        RequestParam param = ParamBuilder.buildParam();
        param.append("status", "0");
        RetrofitClient.getRequestApi()
                .setRefreashInquiry(mCurrentUser.getAccess_token(),id, param.toHashMap())
                .compose(RxSchedulers.<ResponseEntity<String>>applySchedulers())
                .subscribe(new ResponseObserve<String>() {
                    @Override
                    public void onSuccess(ResponseEntity<String> response) {
                        ToastUtil.show(InquiryRecordActivity.this, "已询最新价");
                    }

                    @Override
                    public void onFail(Throwable e) {
                        ExceptionHandle.handleException(e);
                    }
                });
    }

    private void initPtr() {
        ptrFrame = (PtrClassicFrameLayout) findViewById(R.id.fragment_rotate_header_with_view_group_frame);
        ptrFrame.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // When no pages remain, pull-up is refused outright. Otherwise the library's
                // default check decides whether the content is scrolled to its end.
                return hasMore ? PtrDefaultHandler2.checkContentCanBePulledUp(frame, content, footer) : false;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                if (hasMore) {
                    // The field is incremented before the token check and read inside the
                    // callback, so getRecordList receives the next page number. Without more
                    // pages, the footer is closed at once.
                    start++;
                    HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                        @Override
                        public void success() {
                            getRecordList(start);
                        }
                    });
                } else completeRefresh();

            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler2.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Without a connection no request is made, so the header has to be closed here or
                // it would stay open.
                boolean networkConnected = SystemUtils.isNetworkConnected();
                if (networkConnected) {
                    HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                        @Override
                        public void success() {
                            getRecordList(1);
                        }
                    });

                } else {
                    ToastUtil.show(InquiryRecordActivity.this, "网络未连接");
                    completeRefresh();
                }
            }
        });
    }

    private void getLetterList(int pageNum) {
        if (pageNum == 1) {
            mList.clear();
        }
    }

    public void completeRefresh() {
        // Calling refreshComplete only while a gesture is active lets every response path call
        // this without checking the state first.
        if (ptrFrame.isRefreshing()) {
            ptrFrame.refreshComplete();
        }
    }

    @Override
    public void onButtonClicked(Dialog dialog, int button, Object tag) {
        super.onButtonClicked(dialog, button, tag);
        // Dialogs are told apart by the tag given to showAlertDialog, and the adapter's phone
        // click uses "phone". Both branches dismiss the dialog.
        if (tag.equals("phone")) {
            switch (button) {
                // Button 1 requests CALL_PHONE through Acp and, once it is granted, dials the
                // number stored in phone. Other buttons only dismiss the dialog.
                case 1:
                    Acp.getInstance(this).request(
                            new AcpOptions.Builder()
                                    .setPermissions(Manifest.permission.CALL_PHONE)
                                    .build(),
                            new AcpListener() {
                                @SuppressLint("MissingPermission")
                                @Override
                                public void onGranted() {
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri
                                            .parse("tel:" + phone));
                                    // Any exception from starting the call is caught and dropped.
                                    try {
                                        startActivity(intent);
                                    } catch (Exception e) {
                                    }
                                }


                                @Override
                                public void onDenied(List<String> permissions) {
                                    // The toast lists the denied permissions as the list's string
                                    // form.
                                    ToastUtil.show(InquiryRecordActivity.this, "请打开" + permissions.toString() + "权限");
                                }
                            });

                    break;

            }
            dialog.dismiss();
        } else if (tag.equals("xj")) {
            dialog.dismiss();
        }
    }

    /**
     * Renders each InquiryRecordBean into item_inquiry_record. It reads the list it was given
     * directly, so it always reflects the activity's current mList.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
        private LayoutInflater mInflater;
        private List<InquiryRecordBean> mDatas;
        private Context mContext;

        public RecyclerViewAdapter(Context context, List<InquiryRecordBean> datas) {
            mInflater = LayoutInflater.from(context);
            mDatas = datas;
            mContext = context;
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        //创建新View，被LayoutManager所调用
        @Override
        public RecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Child views are looked up once here and kept on the holder, so binding does not
            // repeat findViewById.
            View view = mInflater.inflate(R.layout.item_inquiry_record, viewGroup, false);
            RecyclerViewAdapter.ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.inquiry_record_img = (ImageView) view.findViewById(R.id.inquiry_record_img);
            viewHolder.inquiry_record_name = (TextView) view.findViewById(R.id.inquiry_record_name);
            viewHolder.inquiry_record_time = (TextView) view.findViewById(R.id.inquiry_record_time);
            viewHolder.inquiry_record_title = (TextView) view.findViewById(R.id.inquiry_record_title);
            viewHolder.inquiry_record_money = (TextView) view.findViewById(R.id.inquiry_record_money);
            viewHolder.inquiry_record_phone = (TextView) view.findViewById(R.id.inquiry_record_phone);
            viewHolder.new_inquiry = (TextView) view.findViewById(R.id.new_inquiry);
            viewHolder.rl_inquiry = (RelativeLayout) view.findViewById(R.id.rl_inquiry);
            return viewHolder;
        }

        //将数据与界面进行绑定的操作
        @Override
        public void onBindViewHolder(RecyclerViewAdapter.ViewHolder holder, final int position) {

            // Glide loads the record car's thumbnail into the row image.
            Glide.with(mContext).load(mDatas.get(position).getCar().getThumbnail()).into(holder.inquiry_record_img);
            holder.inquiry_record_title.setText(mDatas.get(position).getCar().getName());
            holder.inquiry_record_name.setText(mDatas.get(position).getStore().getName());
            // created_at is parsed as a long and multiplied by 1000, which treats it as seconds
            // and passes milliseconds to the formatter. For example, 1000 becomes 1000000, which
            // is then shown as year-month-day.
            holder.inquiry_record_time.setText(JDateKit.transferLongToDate("yyyy-MM-dd", Long.valueOf(Long.valueOf(mDatas.get(position).getCreated_at()) * 1000)));
            // The car price is shown with a unit suffix appended.
            holder.inquiry_record_money.setText(mDatas.get(position).getCar().getPrice() + "万");
            holder.inquiry_record_phone.setText(mDatas.get(position).getStore().getTelephone());

            holder.rl_inquiry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens CarDetailActivity with the record's car id under the extra key
                    // "car_id".
                    Intent it = new Intent(mContext, CarDetailActivity.class);
                    it.putExtra("car_id", mDatas.get(position).getCar().getId());
                    mContext.startActivity(it);

                }
            });
            holder.inquiry_record_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty number opens nothing. Otherwise the number is stored in the
                    // activity's phone field before the dialog is shown, because onButtonClicked
                    // reads it from there.
                    if (!mDatas.get(position).getStore().getTelephone().equals("")) {
                        phone = mDatas.get(position).getStore().getTelephone();
                        showAlertDialog("", mDatas.get(position).getStore().getTelephone(), new String[]{"取消", "确定"}, true, true, "phone");
                    }
                }
            });

            holder.new_inquiry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                        @Override
                        public void success() {
                            // The record's own id, not its car's id, names the quote to refresh.
                            // The request is sent only after the token check succeeds.
                            refreash(mDatas.get(position).getId());
                        }
                    });
                }
            });
        }


        /**
         * Its fields are filled by onCreateViewHolder, not by this constructor.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            ImageView inquiry_record_img;
            TextView inquiry_record_name, inquiry_record_time, inquiry_record_title, inquiry_record_money, inquiry_record_phone;
            TextView new_inquiry;
            RelativeLayout rl_inquiry;

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }

    }
}
