/*
 * A reusable picker for a list of strings. The title, a from tag, a parentItem number and the
 * items all come from the intent. A tap posts a SelectContent event carrying from, parentItem and
 * either the row index or its text, then closes the screen, so the caller receives the choice
 * through EventBus.
 */
package com.zenralin.app.ui.main;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenralin.app.R;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.event.SelectContent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CommonSelectDataActivity extends BaseActivity {
    @BindView(R.id.data_list)
    public RecyclerView recyclerView;
    private List<String> mData = new ArrayList<>();
    private RecyclerViewAdapter adapter;
    private String from;
    private Integer parentItem;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_content;
    }

    @Override
    protected void initParams() {
        // String.valueOf turns a missing extra into the text "null", so title and from are never
        // null and from.equals below cannot throw.
        String title = String.valueOf(getIntent().getExtras().get("title"));
        setHeaderCenterText(title);
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        from = String.valueOf(getIntent().getExtras().get("from"));
        // May be null when the extra is absent; it is passed into the event unchanged.
        parentItem = (Integer) getIntent().getExtras().get("parentItem");
        // The caller must supply "datas"; getItemCount calls size on this list.
        mData=getIntent().getStringArrayListExtra("datas");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new RecyclerViewAdapter(this, mData);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requires the adapter to exist already, so initParams must have run before the first
        // onResume.
        adapter.notifyDataSetChanged();
    }
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

        private LayoutInflater mInflater;
        private List<String> rDatas;
        private Context mContext;

        public RecyclerViewAdapter(Context context, List<String> datas){
            mInflater = LayoutInflater.from(context);
            rDatas=datas;
            mContext=context;
        }

        @Override
        public int getItemCount(){
            return rDatas.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
            View itemView;
            itemView = mInflater.inflate(R.layout.item_common_content, parent, false);
            ViewHolder viewHolder = new ViewHolder(itemView);
            viewHolder.item_content_ly = (LinearLayout)itemView.findViewById(R.id.item_content_ly);
            viewHolder.item_content_tv = (TextView)itemView.findViewById(R.id.item_content_tv);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position){
            holder.item_content_tv.setText(rDatas.get(position));
            holder.item_content_ly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // the insurance screen expects the selected index, others the selected text
                    if(from.equals("BusinessInsuranceActivity")) {
                        // The index is sent as text, for example the third row sends "2".
                        EventBus.getDefault().post(new SelectContent(from,parentItem, position + ""));
                    }else {
                        EventBus.getDefault().post(new SelectContent(from,parentItem, rDatas.get(position)));
                    }
                    // Closing right after posting means each visit delivers a single selection.
                    finish();
                }
            });
        }


        public class ViewHolder extends RecyclerView.ViewHolder{

            LinearLayout item_content_ly;
            TextView item_content_tv;

            public ViewHolder(final View itemView){
                super(itemView);
            }
        }


    }
}
