/*
 * Shows the signed-in user's points total and a paged list of point records, with a share button,
 * a rules page link and a jump to the sign-in tab. Every onResume checks the token, then fetches
 * the total and reloads the record list from page one, and pulling up at the bottom loads the next
 * page while hasMore is true. getIntegralRecord appends each page into mList, which the inner
 * adapter holds as the same list, so notifyDataSetChanged is enough to redraw the rows. The field
 * start tracks the last page requested and is rolled back when a later page fails.
 */
package com.zenralin.app.ui.mine.integral;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenralin.app.R;
import com.zenralin.app.common.activity.ActivityManager;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.umeng.ShareContent;
import com.zenralin.app.common.utils.JDateKit;
import com.zenralin.app.entities.IntegralRecord;
import com.zenralin.app.ui.common.dialog.ShareDialog;
import com.zenralin.app.ui.main.MainActivity;
import com.zenralin.app.ui.mine.coin.ConsumeDetailActivity;
import com.zenralin.app.ui.shop.activity.ScH5;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 我的积分
 */

public class MyIntegralActivity extends BaseActivity {

    @BindView(R.id.my_integral)
    public TextView tv_my_integral;

    @BindView(R.id.integral_list)
    public RecyclerView mIntegralList;

    private RecyclerViewAdapter adapter;

    @BindView(R.id.no_integral)
    public RelativeLayout mNoIntegral;
    /**
     * Not bound by annotation but found in initPtr, so it is null until initParams has called
     * initPtr; completeRefresh depends on it.
     */
    PtrClassicFrameLayout ptrFrame;
    /**
     * True while the last loaded page is before the server's last page; it gates both the pull-up
     * check and the load-more request in initPtr.
     */
    private boolean hasMore = false;
    private int count = 10;// 每页显示数量
    private int start = 1;//开始页码
    /**
     * The same list instance the adapter reads from; cleared on a page-one load and appended to on
     * every later page.
     */
    private List<IntegralRecord> mList = new ArrayList<>();

    @BindView(R.id.no_has_integral)
    public RelativeLayout no_has_integral;

    @BindView(R.id.has_integral)
    public LinearLayout has_integral;

    private UserInfo mCurrentUser;


    @BindView(R.id.header_right)
    public LinearLayout header_right;

    ShareContent mShareContent;            // 要分享的内容信息
    private ShareDialog mShareDialog;
    /**
     * Both strings go into each new ShareContent, as title and as text.
     */
    String shareTitle = "示例车网";
    String shareContent = "示例车网";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_integral;
    }

    @Override
    protected void initParams() {
        setHeaderCenterText("我的积分");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        setHeaderRightOnClick(false, "", true, R.drawable.fenxiang, false, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                // A fresh ShareContent is built on each click, with the launcher icon as the
                // image.
                mShareContent = new ShareContent(shareTitle, shareContent, new UMImage(MyIntegralActivity.this, R.drawable.ic_launcher), "https://m.app-portal.example/share/point");

                // The dialog is built on the first click with that click's content and reused on
                // later clicks.
                if (mShareDialog == null) {
                    mShareDialog = new ShareDialog(MyIntegralActivity.this, mShareContent, new ShareDialog.OnShareListener() {
                        @Override
                        public void result(boolean isSuccessful) {
                        }
                    });
                    mShareDialog.show();
                } else {
                    mShareDialog.show();
                }


            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Kept hidden until page one of the records comes back non-empty, so sharing is offered
        // only to users who have records.
        header_right.setVisibility(View.GONE);


        initPtr();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mIntegralList.setLayoutManager(linearLayoutManager);
        adapter = new RecyclerViewAdapter(this, mList);
        mIntegralList.setAdapter(adapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume so both requests below use the stored user's latest token.
        mCurrentUser = CurrentUserManager.getCurrentUser();
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                getScore();
                // 重新从第一页加载，页码随之复位
                start = 1;
                // A page-one load clears mList before the request, so returning to this screen
                // never duplicates rows.
                getIntegralRecord("1");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result on to the share API.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share API's hold on this activity.
        UMShareAPI.get(this).release();
    }

    /**
     * 积分规则
     */
    @OnClick(R.id.integral_rule)
    public void rule() {
        Intent web = new Intent(this, ScH5.class);
        web.putExtra("title", "积分规则");
        web.putExtra("url", "https://m.app-portal.example/rules/point");
        startActivity(web);
    }

    /**
     * 签到领积分
     */
    @OnClick(R.id.go_sign)
    public void goSign() {
        // Closes the activities above MainActivity, then switches it to tab 0.
        ActivityManager.getInstance().popActivityUntilOne(MainActivity.class);
        ((MainActivity) ActivityManager.getInstance().getActivityInstanceByClass(MainActivity.class)).SetCurrentTab(0);
    }


    /**
     * 获取积分记录
     */
    private void getIntegralRecord(final String start) {
        // Only a page-one load wipes the list; later pages append to it.
        if (start.equals("1")) {
            mList.clear();
            adapter.notifyDataSetChanged();
        }
        // The page goes out as given and the page size as the text of count, "10".
        RetrofitClient.getRequestApi().getScoreRecord(mCurrentUser.getAccess_token(), "", start, count + "").
                compose(RxSchedulers.<ResponseEntity<List<IntegralRecord>>>applySchedulers()).
                subscribe(new ResponseObserve<List<IntegralRecord>>() {
                    @Override
                    public void onSuccess(ResponseEntity<List<IntegralRecord>> response) {
                        // A non-empty page appends rows and shows the list; an empty page hides
                        // the list and shows the empty view instead.
                        if (response.getData().size() > 0) {
                            mList.addAll(response.getData());
                            // Example: current_page 2 of total_page 3 gives hasMore true; page 3
                            // of 3 gives false, which stops further pull-up loading.
                            hasMore = response.getCurrent_page() < response.getTotal_page();
                            adapter.notifyDataSetChanged();
                            mIntegralList.setVisibility(View.VISIBLE);
                            mNoIntegral.setVisibility(View.GONE);
                        } else {
                            mIntegralList.setVisibility(View.GONE);
                            mNoIntegral.setVisibility(View.VISIBLE);
                        }
                        // Only page one decides between the has-points and no-points layouts and
                        // whether the share button shows.
                        if (response.getCurrent_page() == 1) {
                            if (response.getData().size() > 0) {
                                no_has_integral.setVisibility(View.GONE);
                                has_integral.setVisibility(View.VISIBLE);
                                header_right.setVisibility(View.VISIBLE);

                            } else {
                                no_has_integral.setVisibility(View.VISIBLE);
                                has_integral.setVisibility(View.GONE);
                                header_right.setVisibility(View.GONE);
                            }
                        }
                        completeRefresh();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        ExceptionHandle.handleException(e);
                        // A failed later page undoes the increment from onLoadMoreBegin: failing
                        // page 3 sets start back to 2, so the next pull-up asks for 3 again. The
                        // parameter start shadows the field, hence the qualified name.
                        if (!start.equals("1")) {
                            MyIntegralActivity.this.start = Integer.parseInt(start) - 1;
                        }
                        completeRefresh();
                    }
                });
    }

    private void initPtr() {
        ptrFrame = (PtrClassicFrameLayout) findViewById(R.id.fragment_rotate_header_with_view_group_frame);

        // PtrHandler2 adds pull-up load-more to the frame's pull-down refresh.
        ptrFrame.setPtrHandler(new PtrHandler2() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // start is advanced before the token check so the request and any rollback in
                // onFail refer to the same page.
                if (hasMore) {
                    ++start;
                    HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                        @Override
                        public void success() {
                        getIntegralRecord(start + "");
                        }
                    });
                } else {
                    completeRefresh();
                }
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Pull-up is allowed only when more pages exist and the content is scrolled to its
                // end.
                return hasMore ? PtrDefaultHandler2.checkContentCanBePulledUp(frame, content, footer) : false;
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down refresh is turned off; reloading happens only in onResume.
                return false;
            }
        });
    }

    /**
     * 停止刷新或加载
     */
    public void completeRefresh() {
        // Stops the indicator only if it is running, so calls after a resume-triggered load with
        // no pull in progress do nothing.
        if (ptrFrame.isRefreshing()) {
            ptrFrame.refreshComplete();
        }
    }

    /**
     * 获取我的积分
     */
    private void getScore() {
        // The loading dialog is dismissed in both callbacks.
        mLoading.show();
        RetrofitClient.getRequestApi().getMyIntegral(mCurrentUser.getAccess_token()).
                compose(RxSchedulers.<ResponseEntity<String>>applySchedulers()).
                subscribe(new ResponseObserve<String>() {
                    @Override
                    public void onSuccess(ResponseEntity<String> response) {
                        mLoading.dismiss();

                        // Only a positive total replaces the displayed text; zero, negative,
                        // non-numeric or out-of-int-range data leaves the layout's value.
                        if (isScorePositive(response.getData())) {
                            tv_my_integral.setText(response.getData());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mLoading.dismiss();
                        ExceptionHandle.handleException(e);
                    }
                });
    }

    /**
     * Integer.parseInt throws NumberFormatException on null as well, so null data counts as not
     * positive; "120" gives true, "0" and "12.5" give false.
     */
    private static boolean isScorePositive(String s) {
        try {
            return Integer.parseInt(s) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Binds each IntegralRecord to a row: a title, a coloured whole-number amount, the time, and a
     * click that opens the detail screen.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

        private LayoutInflater mInflater;
        private List<IntegralRecord> mDatas;
        private Context mContext;

        public RecyclerViewAdapter(Context context, List<IntegralRecord> data) {
            mInflater = LayoutInflater.from(context);
            mDatas = data;
            mContext = context;
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = mInflater.inflate(R.layout.item_my_integral_coin, parent, false);
            ViewHolder viewHolder = new ViewHolder(v);
            viewHolder.tv_title = (TextView) v.findViewById(R.id.tv_title);
            viewHolder.tv_time = (TextView) v.findViewById(R.id.tv_time);
            viewHolder.tv_number = (TextView) v.findViewById(R.id.integral_number);
            viewHolder.ll_item = (LinearLayout) v.findViewById(R.id.ll_item);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {

            // Locale.US fixes the decimal separator as '.', which stringToInt looks for; the
            // pattern always prints two decimals, so 12.5 becomes "12.50".
            final DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
            // INCOME shows the fee with '+' in orange; EXPEND with FREEZE shows the fee as given
            // in grey; EXPEND with RETURNED shows its absolute value with '+' in orange.
            if (mDatas.get(position).getMethod().equals("INCOME")) {
                holder.tv_title.setText("积分获取");
                holder.tv_number.setTextColor(Color.parseColor("#FC9C26"));
                holder.tv_number.setText("+" + stringToInt("" + df.format(mDatas.get(position).getFee())));
            } else if (mDatas.get(position).getMethod().equals("EXPEND") && mDatas.get(position).getStatus().equals("FREEZE")) {
                holder.tv_title.setText("积分支出");
                holder.tv_number.setTextColor(getResources().getColor(R.color.sc_main_huise_95));
                holder.tv_number.setText("" + stringToInt("" + df.format(mDatas.get(position).getFee())));
            } else if (mDatas.get(position).getMethod().equals("EXPEND") && mDatas.get(position).getStatus().equals("RETURNED")) {
                holder.tv_title.setText("积分支出(已退还)");
                holder.tv_number.setTextColor(Color.parseColor("#FC9C26"));
                // Example: a fee of -30 becomes "30.00" after abs and format, and is shown as
                // "+30".
                holder.tv_number.setText("+" + stringToInt("" + df.format(Math.abs(mDatas.get(position).getFee()))));
            }
            // created_at holds seconds; multiplying by 1000 gives the milliseconds the date
            // formatter takes.
            final String time = JDateKit.transferLongToDate("yyyy-MM-dd HH:mm:ss", Long.valueOf(mDatas.get(position).getCreated_at()) * 1000L);
            holder.tv_time.setText(time);
            holder.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(MyIntegralActivity.this, ConsumeDetailActivity.class);
                    // The detail screen gets Tag 1 plus the formatted time, id, whole-number
                    // amount and status.
                    i.putExtra("Tag", 1);
                    i.putExtra("time", time);
                    i.putExtra("id", mDatas.get(position).getId());
                    // The amount passed here comes from the raw fee, without the abs or '+' that
                    // the row text applies.
                    i.putExtra("number", "" + stringToInt(df.format(mDatas.get(position).getFee())));
                    i.putExtra("status", mDatas.get(position).getStatus());
                    startActivity(i);
                }
            });
        }

        /**
         * Plain holder; its views are looked up and filled in onCreateViewHolder.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_title;
            TextView tv_number;
            TextView tv_time;
            LinearLayout ll_item;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }

    /**
     * String转int（取小数点前的整数部分）
     */
    public int stringToInt(String string) {
        // Keeps the text before the first '.', so "12.50" gives 12 and "-30.00" gives -30; the
        // input must contain a '.', since indexOf returns -1 otherwise and substring throws.
        String str = string.substring(0, string.indexOf("."));
        int intgeo = Integer.parseInt(str);
        return intgeo;
    }
}
