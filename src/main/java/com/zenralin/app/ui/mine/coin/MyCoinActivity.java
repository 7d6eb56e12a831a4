/*
 * Shows the signed-in user's coin balance and a paged list of coin records, and routes the
 * withdraw button to a withdraw or guide screen depending on the user's first bank card. Each
 * onResume resets paging, checks the token, then fires three independent requests: balance, a
 * purchase flag that may add a header button, and page 1 of the records. Records pile up in mList,
 * which the activity and its adapter share; pull-up load-more moves the page counter forward, and
 * a failed later page moves it back. The ptr frame only loads more; pull-down refresh is switched
 * off.
 */
package com.zenralin.app.ui.mine.coin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.network.utils.PublicNetUtil;
import com.zenralin.app.common.utils.JDateKit;
import com.zenralin.app.common.utils.TypeTransUtil;
import com.zenralin.app.entities.BankCard;
import com.zenralin.app.entities.CoinRecord;
import com.zenralin.app.entities.mine.MyCoinBean;
import com.zenralin.app.ui.shop.activity.ScH5;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的车币
 */
public class MyCoinActivity extends BaseActivity
{
    @BindView(R.id.tv_my_coin)
    public TextView tv_my_coin;
    @BindView(R.id.coin_txt)
    public TextView coin_txt;
    @BindView(R.id.coin_list)
    public RecyclerView mCoinList;
    @BindView(R.id.no_coin)
    public RelativeLayout mNoCoin;
    @BindView(R.id.no_has_coin)
    public RelativeLayout no_has_coin;
    @BindView(R.id.has_coin)
    public LinearLayout has_coin;
    /**
     * Looked up by hand in initPtr rather than bound, so it is non-null only after initParams has
     * run.
     */
    PtrClassicFrameLayout ptrFrame;
    private RecyclerViewAdapter adapter;
    private UserInfo mCurrentUser;//当前登录用户
    /**
     * Set from the last non-empty records page; gates both whether pull-up is allowed and whether
     * onLoadMoreBegin requests another page.
     */
    private boolean hasMore = false;
    /**
     * Page size sent with every records request.
     */
    private int count = 10;
    /**
     * 1-based page number of the last requested records page; onLoadMoreBegin raises it and a
     * failed later page lowers it.
     */
    private int start = 1;
    /**
     * Whole-number balance text filled by getCoin and handed to WithdrawActivity; it stays empty
     * until the balance reply arrives.
     */
    private String coin = "";
    /**
     * Same list instance the adapter reads, so appending here and calling notifyDataSetChanged is
     * enough to show new rows.
     */
    private List<CoinRecord> mList = new ArrayList<>();

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_my_coin;
    }

    @Override
    protected void initParams()
    {
        mCurrentUser = CurrentUserManager.getCurrentUser();
        setHeaderCenterText("我的车币");
        setHeaderBackOnclick(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        initPtr();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Clearing here and again in getCoinRecord("1") keeps a return to this screen from
        // duplicating rows already loaded.
        mList.clear();
        start = 1;
        // The three requests start only after the token check reports success; they run
        // independently, so their replies can arrive in any order.
        HttpUtil.judgeToken(new HttpUtil.CallBackListener()
        {
            @Override
            public void success()
            {
                getCoin();
                getBuyCarIsOrNet();
                getCoinRecord("1");
            }
        });
        // A new layout manager and adapter are attached on every resume, each wrapping the same
        // mList.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mCoinList.setLayoutManager(linearLayoutManager);
        adapter = new RecyclerViewAdapter(this, mList);
        mCoinList.setAdapter(adapter);
    }

    @OnClick(R.id.coin_rule)
    public void rule()
    {
        Intent h5 = new Intent(this, ScH5.class);
        h5.putExtra("title", "车币规则");
        h5.putExtra("url", "https://m.coinapp.example/rules/gold");
        startActivity(h5);
    }

    @OnClick(R.id.ll_withdraw)
    public void withdraw()
    {
        inquiredMyBankCard();
    }

    /**
     * 查询我的银行卡，是否有银行卡，认证是否通过
     */
    private void inquiredMyBankCard()
    {
        // The dialog is dismissed in both callbacks, so a success or a failure always closes it.
        mLoading.show();
        RetrofitClient.getRequestApi().InquireCard(mCurrentUser.getAccess_token())
                .compose(RxSchedulers.<ResponseEntity<List<BankCard>>>applySchedulers())
                .subscribe(new ResponseObserve<List<BankCard>>()
                {
                    @Override
                    public void onSuccess(ResponseEntity<List<BankCard>> info)
                    {
                        mLoading.dismiss();
                        // Only the first card is checked: a status of "pass" opens
                        // WithdrawActivity with the balance and that card, while any other status,
                        // or no card at all, opens WithdrawGuideActivity.
                        if (info.getData().size() != 0)
                        {
                            if ("pass".equals(info.getData().get(0).getAuth().getStatus()))
                            {
                                //提现
                                Intent intent = new Intent(MyCoinActivity.this, WithdrawActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("coin", coin);
                                bundle.putSerializable("bankCard", info.getData().get(0));
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else
                            {
                                Intent intent = new Intent(MyCoinActivity.this, WithdrawGuideActivity.class);
                                startActivity(intent);
                            }
                        } else
                        { //跳转到引导界面
                            Intent intent = new Intent(MyCoinActivity.this, WithdrawGuideActivity.class);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onFail(Throwable e)
                    {
                        mLoading.dismiss();
                        ExceptionHandle.handleException(e);
                    }
                });
    }

    /**
     * This start parameter is the page text and shadows the start field; only the failure path
     * touches the field, through MyCoinActivity.this.start.
     */
    private void getCoinRecord(final String start)
    {
        // Page "1" starts the list over, and every later page is appended to it.
        if (start.equals("1"))
        {
            mList.clear();
        }
        RetrofitClient.getRequestApi().getCoinRecord2(mCurrentUser.getAccess_token(), start, count + "")
                .compose(RxSchedulers.<ResponseEntity<List<CoinRecord>>>applySchedulers())
                .subscribe(new ResponseObserve<List<CoinRecord>>()
                {
                    @Override
                    public void onSuccess(ResponseEntity<List<CoinRecord>> info)
                    {
                        if (info.getData().size() > 0)
                        {
                            mList.addAll(info.getData());
                            // For example, current page 2 of 3 leaves hasMore true, while page 3
                            // of 3 sets it false and disables further pull-ups.
                            hasMore = info.getCurrent_page() < info.getTotal_page();
                            adapter.notifyDataSetChanged();
                            mCoinList.setVisibility(View.VISIBLE);
                            mNoCoin.setVisibility(View.GONE);
                            no_has_coin.setVisibility(View.GONE);
                            has_coin.setVisibility(View.VISIBLE);
                        } else
                        {
                            // An empty reply swaps in the empty-state layouts and leaves hasMore
                            // as it was.
                            mCoinList.setVisibility(View.GONE);
                            mNoCoin.setVisibility(View.VISIBLE);
                            no_has_coin.setVisibility(View.VISIBLE);
                            has_coin.setVisibility(View.GONE);
                        }
                        completeRefresh();
                    }

                    @Override
                    public void onFail(Throwable e)
                    {
                        // Winding the counter back on a failed later page means the next pull-up
                        // asks for the same page again; for example, a failure on page 3 returns
                        // start to 2, and the next load-more requests 3.
                        if (!start.equals("1"))
                        {
                            MyCoinActivity.this.start--;
                        }
                        completeRefresh();
                        ExceptionHandle.handleException(e);
                    }
                });
    }

    private void initPtr()
    {
        ptrFrame = (PtrClassicFrameLayout) findViewById(R.id.fragment_rotate_header_with_view_group_frame);
        ptrFrame.setPtrHandler(new PtrHandler2()
        {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer)
            {
                // Pull-up is allowed only while more pages exist and the content can be pulled up.
                return hasMore ? PtrDefaultHandler2.checkContentCanBePulledUp(frame, content, footer) : false;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout ptrFrameLayout)
            {
                if (hasMore)
                {
                    // The field is raised before the request, and its text becomes the page
                    // argument.
                    start++;
                    getCoinRecord(start + "");
                } else
                {
                    completeRefresh();
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header)
            {
                // Pull-down refresh is disabled, so onRefreshBegin is never expected to run;
                // reloading happens in onResume instead.
                return false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame)
            {
            }
        });
    }

    public void completeRefresh()
    {
        // It only ends a running refresh or load, so calling it when nothing is in progress does
        // nothing.
        if (ptrFrame.isRefreshing())
            ptrFrame.refreshComplete();
    }

    private void getCoin()
    {
        PublicNetUtil publicNetUtil = new PublicNetUtil();
        publicNetUtil.getMyCoin(new PublicNetUtil.CoinBackListener()
        {
            @Override
            public void result(MyCoinBean myCoinBean)
            {
                // The balance string is parsed to a double, then cut to an int; for example,
                // "120.8" becomes "120". The value is kept in coin for the withdraw flow.
                coin = (int) TypeTransUtil.StrintToDouble(myCoinBean.getTotal_gold()) + "";
                tv_my_coin.setText(coin + "");
            }
        });

    }

    private void getBuyCarIsOrNet()
    {
        RetrofitClient.getRequestApi().hasBuyCar(mCurrentUser.getAccess_token()).compose(RxSchedulers.<ResponseEntity<String>>applySchedulers()).subscribe(new ResponseObserve<String>()
        {
            @Override
            public void onSuccess(ResponseEntity<String> info)
            {
                // Only a data value of "1" adds the header record button, which opens
                // AllowanceRecordActivity, and replaces coin_txt's text; any other value leaves
                // the header and text unchanged.
                if (info.getData().equals("1"))
                {
                    setHeaderRightOnClick(true, "记录", false, 0, false, 0, new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            startActivity(new Intent(MyCoinActivity.this, AllowanceRecordActivity.class));
                        }
                    }, new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                        }
                    });
                    coin_txt.setText("暂无车币");
                }
            }

            @Override
            public void onFail(Throwable e)
            {
                ExceptionHandle.handleException(e);
            }
        });
    }

    /**
     * Keeps the digits before the first '.', so "12.50" gives 12; str must contain a '.' and an
     * integer part that Integer.parseInt accepts.
     */
    public int stringToInt(String str)
    {
        String numberText = str.substring(0, str.indexOf("."));
        int intgeo = Integer.parseInt(numberText);
        return intgeo;
    }

    /**
     * Renders the rows of the list it was given; the list is not copied, so changes the activity
     * makes show up after a notify call.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder>
    {

        private LayoutInflater mInflater;
        private List<CoinRecord> mDatas;
        private Context mContext;

        public RecyclerViewAdapter(Context context, List<CoinRecord> datas)
        {
            this.mInflater = LayoutInflater.from(context);
            mDatas = datas;
            mContext = context;
        }

        @Override
        public int getItemCount()
        {
            return mDatas.size();
        }

        @Override

        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            // Child views are looked up once per holder here rather than on each bind.
            View view = mInflater.inflate(R.layout.item_my_integral_coin, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
            viewHolder.tv_title = (TextView) view.findViewById(R.id.tv_title);
            viewHolder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            viewHolder.tv_number = (TextView) view.findViewById(R.id.integral_number);
            return viewHolder;
        }

        public class ViewHolder extends RecyclerView.ViewHolder
        {
            TextView tv_title;
            TextView tv_time;
            TextView tv_number;
            LinearLayout ll_item;

            public ViewHolder(View view)
            {
                super(view);
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position)
        {
            // Math.abs strips the fee's own sign, so the shown sign comes only from the chosen
            // prefix; for example, a fee of -12.5 on an EXPEND/FINISH record shows "-12.50".
            final DecimalFormat df = new DecimalFormat("0.00");
            // Title and amount are cleared first and filled only when method and status are both non-null.
            holder.tv_title.setText("");
            holder.tv_number.setText("");
            if (mDatas.get(position).getMethod() != null && mDatas.get(position).getStatus() != null)
            {
                // Branch order matters: INCOME matches whatever its status is, and the last branch
                // catches any other pair whose summary is non-null, showing the amount with no
                // sign. An EXPEND record with some other status and no summary keeps the blank
                // title and amount.
                if (mDatas.get(position).getMethod().equals("EXPEND") && mDatas.get(position).getStatus().equals("FREEZE"))
                {
                    holder.tv_title.setText("车币支出");
                    holder.tv_number.setTextColor(getResources().getColor(R.color.sc_main_huise_95));
                    holder.tv_number.setText("-" + df.format(Math.abs(mDatas.get(position).getFee())));
                } else if (mDatas.get(position).getMethod().equals("INCOME"))
                {
                    holder.tv_title.setText("车币获取");
                    holder.tv_number.setTextColor(Color.parseColor("#FC9C26"));
                    holder.tv_number.setText("+" + df.format(Math.abs(mDatas.get(position).getFee())));
                } else if (mDatas.get(position).getMethod().equals("EXPEND") && mDatas.get(position).getStatus().equals("RETURNED"))
                {
                    holder.tv_title.setText("车币支出(已退还)");
                    holder.tv_number.setTextColor(Color.parseColor("#FC9C26"));
                    holder.tv_number.setText("+" + df.format(Math.abs(mDatas.get(position).getFee())));
                } else if (mDatas.get(position).getMethod().equals("EXPEND") && mDatas.get(position).getStatus().equals("FINISH"))
                {
                    holder.tv_title.setText(mDatas.get(position).getSummary());
                    holder.tv_number.setTextColor(getResources().getColor(R.color.sc_main_huise_95));
                    holder.tv_number.setText("-" + df.format(Math.abs(mDatas.get(position).getFee())));
                } else if (mDatas.get(position).getSummary() != null)
                {
                    holder.tv_title.setText(mDatas.get(position).getSummary());
                    holder.tv_number.setTextColor(Color.parseColor("#FC9C26"));
                    holder.tv_number.setText(df.format(Math.abs(mDatas.get(position).getFee())) + "");
                }
            }

            // created_at holds seconds; multiplying by 1000 gives the milliseconds the formatter
            // expects.
            final String time = JDateKit.transferLongToDate("yyyy-MM-dd HH:mm", Long.valueOf(mDatas.get(position).getCreated_at()) * 1000);
            holder.tv_time.setText(time);
            // The listener reads the item again at the captured position, then passes its id,
            // status, formatted amount and the time text to ConsumeDetailActivity.
            holder.ll_item.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(MyCoinActivity.this, ConsumeDetailActivity.class);
                    intent.putExtra("Tag", 0);
                    intent.putExtra("id", mDatas.get(position).getId());
                    intent.putExtra("number", df.format(Math.abs(mDatas.get(position).getFee())) + "");
                    intent.putExtra("time", time);
                    intent.putExtra("status", mDatas.get(position).getStatus());
                    startActivity(intent);
                }
            });
        }
    }
}
