package com.zenralin.app.ui.live.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenralin.app.R;
import com.zenralin.app.entities.live.AnchorInfoBean;

import java.util.List;

/**
 * An anchor's coming lives: picture with a countdown to the start, the summary and a remind
 * button. Each row runs its own one-second countdown; cancelAllTimers stops them all and must be
 * called when the screen goes away. A tap on the row reports the notice id; a tap on the button
 * reports the notice id with its current remind state (0 not reminded, 1 reminded).
 */
public class AdvanceAdapter extends RecyclerView.Adapter<AdvanceAdapter.ViewHolder> {

    private Context mContext;
    private List<AnchorInfoBean.ForeNoticesBean> mList;
    private AdvanceCallBack mCallBack;
    /**
     * Running countdowns by the hash of the view showing them, so a recycled row stops its old one.
     */
    private SparseArray<CountDownTimer> timers = new SparseArray<CountDownTimer>();

    public AdvanceAdapter(Context context, List<AnchorInfoBean.ForeNoticesBean> list, AdvanceCallBack callBack) {
        mContext = context;
        mList = list;
        mCallBack = callBack;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int padding = dp(10);
        LinearLayout card = new LinearLayout(mContext);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundColor(Color.WHITE);
        RecyclerView.LayoutParams cardLp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        cardLp.bottomMargin = padding;
        card.setLayoutParams(cardLp);

        FrameLayout top = new FrameLayout(mContext);
        card.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(180)));
        ImageView ivAdvance = new ImageView(mContext);
        ivAdvance.setScaleType(ImageView.ScaleType.CENTER_CROP);
        top.addView(ivAdvance, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView tvTime = new TextView(mContext);
        tvTime.setTextColor(Color.WHITE);
        tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tvTime.setBackgroundColor(Color.parseColor("#80000000"));
        tvTime.setPadding(padding, padding / 2, padding, padding / 2);
        top.addView(tvTime, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));

        LinearLayout bottom = new LinearLayout(mContext);
        bottom.setOrientation(LinearLayout.HORIZONTAL);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        bottom.setPadding(padding, padding, padding, padding);
        card.addView(bottom, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView tvTitle = new TextView(mContext);
        tvTitle.setTextColor(Color.parseColor("#333333"));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        bottom.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView tvRemind = new TextView(mContext);
        tvRemind.setGravity(Gravity.CENTER);
        tvRemind.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        bottom.addView(tvRemind, new LinearLayout.LayoutParams(dp(72), dp(28)));

        return new ViewHolder(card, ivAdvance, tvTime, tvTitle, tvRemind);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final AnchorInfoBean.ForeNoticesBean bean = mList.get(position);
        Glide.with(mContext).load(bean.getThumbnail()).into(holder.ivAdvance);
        holder.tvTitle.setText(bean.getSummary());

        final int is_remind = bean.getIs_remind();
        holder.tvRemind.setText(is_remind == 0 ? "提醒我" : "已提醒");
        holder.tvRemind.setTextColor(is_remind == 0 ? mContext.getResources().getColor(R.color.pink)
                : mContext.getResources().getColor(R.color.white));
        holder.tvRemind.setBackground(is_remind == 0 ? mContext.getResources().getDrawable(R.drawable.ic_unattention_advance)
                : mContext.getResources().getDrawable(R.drawable.ic_attention));

        startCountDown(holder, bean.getStart_at());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallBack.setItemOnClick(position, bean.getId());
            }
        });
        holder.tvRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallBack.setRemindOnClick(position, bean.getId(), is_remind);
            }
        });
    }

    /**
     * start_at is in epoch seconds. A start 90061 s away shows 1天:1时:1分:1秒; a start already past
     * shows nothing.
     */
    private void startCountDown(final ViewHolder holder, long startAt) {
        int key = holder.tvTime.hashCode();
        CountDownTimer old = timers.get(key);
        if (old != null) {
            old.cancel();
            timers.remove(key);
        }
        long left = startAt - System.currentTimeMillis() / 1000;
        if (left <= 0) {
            holder.tvTime.setText("");
            holder.tvTime.setVisibility(View.GONE);
            return;
        }
        holder.tvTime.setVisibility(View.VISIBLE);
        holder.tvTime.setText(timeText(left));
        CountDownTimer timer = new CountDownTimer(left * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                holder.tvTime.setText(timeText(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                holder.tvTime.setText("");
                holder.tvTime.setVisibility(View.GONE);
            }
        }.start();
        timers.put(key, timer);
    }

    private static String timeText(long seconds) {
        long day = seconds / (24 * 3600);
        long hour = seconds % (24 * 3600) / 3600;
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;
        return "倒计时（" + day + "天:" + hour + "时:" + minute + "分:" + second + "秒）";
    }

    /**
     * Stops every running countdown.
     */
    public void cancelAllTimers() {
        for (int i = 0; i < timers.size(); i++) {
            timers.valueAt(i).cancel();
        }
        timers.clear();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    private int dp(float value) {
        return (int) (value * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivAdvance;
        TextView tvTime;
        TextView tvTitle;
        TextView tvRemind;

        public ViewHolder(View itemView, ImageView ivAdvance, TextView tvTime, TextView tvTitle, TextView tvRemind) {
            super(itemView);
            this.ivAdvance = ivAdvance;
            this.tvTime = tvTime;
            this.tvTitle = tvTitle;
            this.tvRemind = tvRemind;
        }
    }

    public interface AdvanceCallBack {
        void setItemOnClick(int pos, int anvance_id);

        void setRemindOnClick(int pos, int forenotice_id, int is_remind);
    }
}
