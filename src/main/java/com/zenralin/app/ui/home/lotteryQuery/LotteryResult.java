/*
 * Shows the outcome of a lottery query passed in through the intent extras: a start date, a
 * sentence naming the user, date and city, and how many consecutive draws that span covers. When
 * the result is "succ" it uses the win styling; otherwise it uses the loss styling. A start date
 * saved earlier in MyApplication.sDataKeeper under the query number replaces the intent's date if
 * its city matches. Tapping the date opens a picker whose choice is saved to that store and
 * recounts the draws. getCount writes the shared count field, so it must run before any text that
 * shows count.
 */
package com.zenralin.app.ui.home.lotteryQuery;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenralin.app.R;
import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.umeng.ShareContent;
import com.zenralin.app.entities.LotteryHistoryBean;
import com.zenralin.app.ui.common.dialog.DatePickerDialog;
import com.zenralin.app.ui.common.dialog.ShareDialog;
import com.umeng.socialize.media.UMImage;

import java.util.Calendar;

public class LotteryResult extends BaseActivity {


    @BindView(R.id.lottery_ly)
    LinearLayout lottery_ly;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.lottery_succ_pic)
    ImageView lottery_succ_pic;
    @BindView(R.id.btn_share)
    TextView btn_share;
    @BindView(R.id.tv_count)
    TextView tv_count;

    private int query_id;
    private String date;
    private String name;
    private String city;
    private String result;
    private ShareDialog mShareDialog;
    private DatePickerDialog datePickerDialog;
    /**
     * Number of draws computed by getCount for the current start date; read by both the initial
     * texts and the date picker callback.
     */
    private int count;
    /**
     * Key into MyApplication.sDataKeeper under which this query's LotteryHistoryBean is stored.
     */
    private String query_no;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lottery_result;
    }

    @Override
    protected void initParams() {
        setHeaderCenterText("结果详情");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                finish();
            }
        });

        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            query_id=extras.getInt("query_id");
            date=extras.getString("query_date");
            name=extras.getString("query_name");
            city=extras.getString("query_city");
            result=extras.getString("query_result");
            query_no=extras.getString("query_no");
            // The saved bean wins over the intent's date only when it was stored for the same
            // city, so a date picked for one city is not shown for another.
            if(MyApplication.sDataKeeper.get(query_no)!=null){
                LotteryHistoryBean lotteryHistoryBean= (LotteryHistoryBean) MyApplication.sDataKeeper.get(query_no);
                if(lotteryHistoryBean.getCity_name().equals(city)){
                    date=lotteryHistoryBean.getLottery_time();
                }
            }
            // Must run before the texts below, since they read the count field it sets.
            getCount(date);
        if(result.equals("succ")){
            tv_date.setText(date);
            tv_name.setText(name+"，"+date+"开始在"+city+"摇号");
            tv_count.setText("连续"+count+"期终于被我摇中了！");
            lottery_succ_pic.setImageResource(R.drawable.yaohao_chenggong);
            lottery_ly.setBackgroundColor(getResources().getColor(R.color.lottery_succ));
        }else{
            tv_date.setText(date);
            tv_name.setText(name+"，"+date+"开始在"+city+"摇号");
            tv_count.setText("连续"+count+"期摇号不中，我也是醉了！");
            btn_share.setText("告诉朋友我有多不爽");
        }


        }
    }

    @OnClick(R.id.tv_date)
    public void lotteryDate() {
        // The picker opens on the date currently shown, not necessarily the one from the intent.
        datePickerDialog = new DatePickerDialog(LotteryResult.this, tv_date.getText().toString(),new DatePickerDialog.DateSelectListener() {
            @Override
            public void selectDate(String s) {
                tv_date.setText(s);
                tv_name.setText(name+"，"+s+"开始在"+city+"摇号");
                // Saves the picked date under query_no so the next visit starts from it.
                if(MyApplication.sDataKeeper.get(query_no)!=null){
                    LotteryHistoryBean lotteryHistoryBean= (LotteryHistoryBean) MyApplication.sDataKeeper.get(query_no);
                    lotteryHistoryBean.setLottery_time(s);
                    // When the stored bean belongs to another city, it is replaced by a new bean
                    // for this city rather than kept.
                    if(!city.equals(lotteryHistoryBean.getCity_name())){
                        lotteryHistoryBean=new LotteryHistoryBean(city,query_no,s);
                    }
                    MyApplication.sDataKeeper.put(query_no,lotteryHistoryBean);
                }else{
                    LotteryHistoryBean lotteryHistoryBean=new LotteryHistoryBean(city,query_no,s);
                    MyApplication.sDataKeeper.put(query_no,lotteryHistoryBean);
                }
                String rst;
                if(result.equals("succ")){
                    rst="期终于被我摇中了！";
                }else{
                    rst="期摇号不中，我也是醉了！";
                }
                getCount(s);
                // The count text is refreshed only for the two listed cities; for any other city
                // the count field changes but the shown text keeps its earlier value.
                switch (city){
                    case "北京":
                        tv_count.setText("连续"+count+rst);
                        break;
                    case "天津":
                        tv_count.setText("连续"+count+rst);
                        break;
                    default:
                        break;
                }
            }
        });
    }


    /**
     * Counts the months from the start date to today, inclusive, then adjusts for the day of month
     * and the city. Expects a four-digit year at positions 0–3 and a two-digit month at 5–6.
     * Example: a start in month 3 of the current year, checked on day 10 of month 5, gives
     * 0+2+1=3. Day 10 is not past 20, so this becomes 2, and Beijing halves it to 1.
     */
    private void getCount(String  s) {
        int year= Integer.parseInt(s.substring(0,4));
        int month= Integer.parseInt(s.substring(5,7));
        Calendar c = Calendar.getInstance();
        int c_year = c.get(Calendar.YEAR);
        int c_month = c.get(Calendar.MONTH)+1;
        int c_day = c.get(Calendar.DAY_OF_MONTH);
        count = 12*(c_year-year)+(c_month-month)+1;
        // A day past the 20th counts the current month's draw as held; otherwise it is dropped.
        if(c_day>20){

        }else{
            count=count-1;
        }
        switch (city){
            case "北京":
                // Beijing counts every other month; integer division rounds down, so 3 becomes 1.
                count=count/2;
                break;
            case "天津":
                break;
            default:
                break;
        }

    }


    ShareContent mShareContent;
    String shareTitle="示例应用";
    String shareContent="示例应用";
    @OnClick(R.id.btn_share)
    public void share() {
        mShareContent = new ShareContent(
                shareTitle,
                shareContent,
                new UMImage(this, R.drawable.icon_share_logo),
                "https://m.app.example/share/friend");

        // The dialog is built once; later taps reuse it with the content it was first built with.
        if (mShareDialog == null) {
            mShareDialog = new ShareDialog(this, mShareContent, new ShareDialog.OnShareListener() {
                @Override
                public void result(boolean isSuccess) {
                }
            });
            mShareDialog.show();
        } else {
            mShareDialog.show();
        }
    }
}
