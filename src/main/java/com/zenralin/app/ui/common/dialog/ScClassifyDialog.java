/*
 * Shows a full-width category picker anchored near the top of the screen, with top-level category
 * names on the left, the selected category's icon, and a grid of its children. The constructor
 * stores the caller's category list, height and top offset. onCreate places the window and binds
 * the views, then init fills both adapters from the first category. Tapping a left row moves the
 * highlight, swaps the icon and replaces the grid's data. Tapping a grid cell opens the commodity
 * search screen with that child's name as keyword and closes the dialog.
 */
package com.zenralin.app.ui.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenralin.app.R;
import com.zenralin.app.entities.MallConditionListBean;
import com.zenralin.app.ui.common.widget.NoScrollListView;
import com.zenralin.app.ui.shop.activity.ScSearchCommodity;

import java.util.ArrayList;
import java.util.List;

public class ScClassifyDialog extends Dialog{
    private Context mContext;
    /**
     * Fixed height in pixels for the content area, supplied by the caller.
     */
    private int mHeight;
    /**
     * Distance in pixels from the top of the screen at which the dialog starts.
     */
    private int mTop;
    /**
     * Starts as the first category's children and is the list first handed to the grid adapter;
     * later selections replace the adapter's data, not this field.
     */
    private List<MallConditionListBean.ChildrenBean> contentList = new ArrayList<MallConditionListBean.ChildrenBean>();
    /**
     * Names only, in mDataList order, so a left row index is also the category index.
     */
    private ArrayList<String> leftlist = new ArrayList<String>();
    /**
     * The constructor replaces this with the caller's list reference.
     */
    private List<MallConditionListBean> mDataList = new ArrayList<>();//category
    private ClassifyContentAdapter classifyContentAdapter;

    TextView sc_classify_frag_lv;
    ImageView sc_classify_img;
    LinearLayout sc_classify_linelay;
    GridView sc_content_gridview;
    private LeftTitleAdapter leftTitleAdapter;
    NoScrollListView leftListView;

    /**
     * context must be an Activity, since onCreate casts it, and DataList must hold at least one
     * category, because init reads its first entry.
     */
    public ScClassifyDialog(Context context, List<MallConditionListBean> DataList, int height,int top) {
        super(context, R.style.FullWidthDialog);
        mContext = context;
        mDataList = DataList;
        mHeight = height;
        mTop = top;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_pop_classify, null);

        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.Dialog_zoom); // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();  //获取对话框当前的参数值
        // With TOP gravity, y is the distance down from the top of the screen, so the dialog
        // starts mTop pixels below it.
        lp.gravity = Gravity.TOP;
        lp.y = mTop;
        DisplayMetrics d = new DisplayMetrics(); // 获取屏幕尺寸
        Activity activity = (Activity) mContext;
        activity.getWindowManager().getDefaultDisplay().getMetrics(d);
        int width = d.widthPixels; // 设置宽度
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Replaces the WRAP_CONTENT height set on the line above with the caller's fixed height,
        // while the width stays the full screen width.
        layoutParams.height = mHeight;
        setContentView(layout, layoutParams);
        leftListView = (NoScrollListView) layout.findViewById(R.id.dialog_classify_leftListView);
        sc_classify_linelay = (LinearLayout) layout.findViewById(R.id.dialog_classify_linelay);
        sc_content_gridview = (GridView) layout.findViewById(R.id.dialog_content_gridview);
        sc_classify_img = (ImageView) layout.findViewById(R.id.dialog_classify_img);
        sc_classify_frag_lv = (TextView) layout.findViewById(R.id.dialog_classify_frag_lv);

        // init needs the views bound above, so it must run after setContentView and the lookups.
        init();

    }
    /**
     * Rebuilds the left names from scratch, clearing first so a repeat call does not duplicate
     * rows.
     */
    public void init(){
        leftlist.clear();
        for (int i=0;i<mDataList.size();i++){
            leftlist.add(mDataList.get(i).getName());
        }
        leftTitleAdapter = new LeftTitleAdapter(mContext, leftlist);
        leftListView.setAdapter(leftTitleAdapter);

        // The first category is shown by default, which matches the left adapter's initial
        // selection of 0.
        contentList = mDataList.get(0).getChildren();
        classifyContentAdapter = new ClassifyContentAdapter(mContext, contentList);
        sc_content_gridview.setAdapter(classifyContentAdapter);
        Glide.with(mContext).load(mDataList.get(0).getIcon()).into(sc_classify_img);

        leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Selection, icon and grid are all indexed by the same position i, which relies on
                // leftlist and mDataList having the same order.
                leftTitleAdapter.setSelectionPosition(i);
                Glide.with(mContext).load(mDataList.get(i).getIcon()).into(sc_classify_img);
                classifyContentAdapter.updateDatas(mDataList.get(i).getChildren());
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }
    class LeftTitleAdapter extends BaseAdapter {
        private List<String> list;
        /**
         * Index of the highlighted row; it starts at 0 so the first category is highlighted before
         * any tap.
         */
        private int selectionPosition = 0;
        private Context context;

        public LeftTitleAdapter(Context context, List<String> list) {
            this.context = context;
            this.list = list;
        }

        //刷新数据
        public void setSelectionPosition(int position) {
            // notifyDataSetChanged redraws the visible rows, so the old highlight is cleared and
            // the new one applied.
            this.selectionPosition = position;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int arg0) {
            return list.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Views are inflated once and reused through the tag-held holder; a recycled view
            // keeps its old colors, so both branches below set them every time.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.sc_classify_left_listview_item, null);
                holder = new ViewHolder();
                holder.sc_classify_left_title_linelay = convertView.findViewById(R.id.sc_classify_left_title_linelay);
                holder.sc_classify_black = convertView.findViewById(R.id.sc_classify_black);
                holder.sc_classify_left_title_textView = convertView.findViewById(R.id.sc_classify_left_title_textView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The selected row gets a black indicator strip and a white label background; the
            // others use two light grey shades.
            if (position == selectionPosition) {
                holder.sc_classify_black.setBackgroundColor(context.getResources().getColor(R.color.black));
                holder.sc_classify_left_title_textView.setBackgroundColor(context.getResources().getColor(R.color.white));
            } else {
                holder.sc_classify_black.setBackgroundColor(context.getResources().getColor(R.color.sc_main_qianhui_10));
                holder.sc_classify_left_title_textView.setBackgroundColor(context.getResources().getColor(R.color.sc_main_qianhui_5));
            }
            holder.sc_classify_left_title_textView.setText(list.get(position));
            return convertView;
        }

        class ViewHolder {
            LinearLayout sc_classify_left_title_linelay;
            TextView sc_classify_black;
            TextView sc_classify_left_title_textView;
        }
    }

    class ClassifyContentAdapter extends BaseAdapter {
        private List<MallConditionListBean.ChildrenBean> datas;
        private Context context;
        public ClassifyContentAdapter(Context c, List<MallConditionListBean.ChildrenBean> datas) {
            this.context = c;
            this.datas = datas;
        }
        /**
         * Swaps in a new list reference and refreshes, with the same effect as updateDatas.
         */
        public void initList(List<MallConditionListBean.ChildrenBean> mDatas) {
            this.datas = mDatas;
            notifyDataSetChanged();
        }


        @Override
        public int getCount() {
             return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new  ViewHolder();
                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(R.layout.sc_classify_frag_item,null);
                viewHolder.sc_classify_frag_item_img_1 = (ImageView) convertView.findViewById(R.id.sc_classify_frag_item_img_1);
                viewHolder.sc_classify_frag_item_tv_1 = (TextView) convertView.findViewById(R.id.sc_classify_frag_item_tv_1);
                convertView.setTag(viewHolder);
            }else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Icon and label are set on every bind, so reused cells never show another child's
            // data.
            Glide.with(context).load(datas.get(position).getIcon()).into(viewHolder.sc_classify_frag_item_img_1);
            viewHolder.sc_classify_frag_item_tv_1.setText(datas.get(position).getName());
            // A new listener is attached on every bind and captures the current position, so a
            // recycled cell opens the right child.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, ScSearchCommodity.class);
                    intent.putExtra("from", "ScClassify");
                    // The child's name is the search keyword, and "from" tells the search screen
                    // where the request came from.
                    intent.putExtra("keyword", datas.get(position).getName());
                    mContext.startActivity(intent);
                    // Closes the picker once the search screen has been started.
                    dismiss();
                }
            });

            return convertView;
        }

        public class ViewHolder{
            ImageView sc_classify_frag_item_img_1;
            TextView sc_classify_frag_item_tv_1;
        }
        /**
         * Replaces the adapter's list with the newly selected category's children, using the list
         * as passed.
         */
        public void updateDatas(List<MallConditionListBean.ChildrenBean> mDatas){
            this.datas =mDatas;
            notifyDataSetChanged();
        }
    }

}
