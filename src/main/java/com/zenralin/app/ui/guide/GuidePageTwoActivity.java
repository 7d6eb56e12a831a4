/*
 * Second guide screen: ten interest labels in a five-column grid, which the user toggles into the
 * shared static list SelectContent.selectLabel. On the enter button the token is checked first,
 * and only then does setData send car_status and the selected labels joined by commas. car_status
 * is taken from the extra that GuidePageFirstActivity passes. A successful reply clears the
 * selection, returns to MainActivity and switches it to its first tab. The shared list is also
 * cleared in initParams, so selections never carry over from an earlier visit.
 */
package com.zenralin.app.ui.guide;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenralin.app.R;
import com.zenralin.app.common.activity.ActivityManager;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.requeatParam.ParamBuilder;
import com.zenralin.app.common.network.requeatParam.RequestParam;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.event.SelectContent;
import com.zenralin.app.ui.main.MainActivity;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class GuidePageTwoActivity extends BaseActivity {
    @BindView(R.id.guide_recycleview)
    RecyclerView recycleview;
    private RecyclerViewAdapter qAdapter;
    private List<String> pData = new ArrayList<>();
    /**
     * Read once when the activity is created; setData takes the access token from this object.
     */
    UserInfo userInfo = CurrentUserManager.getCurrentUser();
    /**
     * Only a default until initParams reads the value passed in the intent.
     */
    private int car_status = 1;//1准备购车2已购车3转让车辆4暂无意向


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guide_two;
    }

    @Override
    protected void initParams() {
        // Both lists are cleared first, so rebuilding the screen cannot duplicate labels or keep
        // old choices.
        pData.clear();
        SelectContent.selectLabel.clear();
        pData.add("价格");
        pData.add("品牌");
        pData.add("配置");
        pData.add("外观");
        pData.add("内饰");
        pData.add("空间");
        pData.add("维保");
        pData.add("质量");
        pData.add("动力");
        pData.add("口碑");

        // getInt yields 0 if the bundle lacks the key.
        car_status = getIntent().getExtras().getInt("car_status");
        // Five columns lay the ten labels out in two rows.
        RecyclerView.LayoutManager mLayoutManager =
                new GridLayoutManager(this, 5);
        recycleview.setLayoutManager(mLayoutManager);
        qAdapter = new RecyclerViewAdapter(this, pData);
        recycleview.setAdapter(qAdapter);
    }

    public void setData(){
        RequestParam param = ParamBuilder.buildParam();
        param.append("car_status",car_status+"");
        // Joins the labels in the order they were selected; example: 品牌 then 价格 gives "品牌,价格", and
        // no selection sends an empty string.
        StringBuffer str = new StringBuffer();
        for (int i=0;i<SelectContent.selectLabel.size();i++){
            if (i==0){
                str.append(SelectContent.selectLabel.get(i));
            }else {
                str.append(","+SelectContent.selectLabel.get(i));
            }
        }
        param.append("follow",str+"");
        RetrofitClient.getShoppingApi().setSubscribe(userInfo.getAccess_token(),param.toHashMap()).compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<String>() {
                    @Override
                    public void onSuccess(ResponseEntity<String> response) {
                        SelectContent.selectLabel.clear();
                        // Then looks up the MainActivity instance and switches it to tab 0.
                        ActivityManager.getInstance().popActivityUntilOne(MainActivity.class);
                        ((MainActivity)ActivityManager.getInstance().getActivityInstanceByClass(MainActivity.class)).SetCurrentTab(0);
                    }
                    @Override
                    public void onFail(Throwable throwable) {
                        // Failures go to ExceptionHandle and leave the selection as it is, so the
                        // user can send it again.
                        ExceptionHandle.handleException(throwable);
                    }
                });
    }

    @OnClick(R.id.guide_enter_main)
    public void EnterMain(){
        // setData runs only from the success callback, so no request is made until the token check
        // passes.
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                setData();
            }
        });

    }

    /**
     * Adapter over pData; each row is a label whose click toggles it in the shared selection.
     */
    public class RecyclerViewAdapter
            extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

        private LayoutInflater mInflater;
        private List<String> mDatas;
        private Context mContext;

        public RecyclerViewAdapter(Context context, List<String> datas) {
            mInflater = LayoutInflater.from(context);
            mDatas = datas;
            mContext = context;
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.item_guide_page,
                    parent, false);
            final ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.ly_label = (LinearLayout) view.findViewById(R.id.ly_label);
            viewHolder.guide_label = (TextView) view.findViewById(R.id.guide_label);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
            // The click listener captures this position; pData is the same list as mDatas, so the
            // index names the label shown.
            viewHolder.itemView.setTag(position);
            viewHolder.guide_label.setText(mDatas.get(position));
            viewHolder.ly_label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Labels are unique strings, so contains and remove by value keep at most one
                    // entry per label; selected rows turn white on black, unselected ones grey.
                    if (SelectContent.selectLabel.contains(pData.get(position))){
                        SelectContent.selectLabel.remove(pData.get(position));
                        viewHolder.guide_label.setTextColor(getResources().getColor(R.color.sc_main_huise_90));
                        viewHolder.guide_label.setBackgroundResource(R.drawable.guide_page_grey_border);
                    }else {
                        viewHolder.guide_label.setTextColor(getResources().getColor(R.color.white));
                        viewHolder.guide_label.setBackgroundResource(R.drawable.guide_page_black_border);
                        SelectContent.selectLabel.add(pData.get(position));
                    }
                }
            });

        }


        public class ViewHolder extends RecyclerView.ViewHolder {
            LinearLayout ly_label;
            TextView guide_label;

            /**
             * Its two views are filled in by onCreateViewHolder after construction.
             */
            public ViewHolder(View itemView) {
                super(itemView);
            }
        }


    }
}
