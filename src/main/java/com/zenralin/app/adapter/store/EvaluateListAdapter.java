/*
 * Displays a list of store reviews in a RecyclerView, one row per EvaluateItemBean: avatar,
 * nickname, date, comment text, a star score and a grid of attached pictures. onBindViewHolder
 * fills a row and gives its grid a new ImageAdapter built from that review's attachment list.
 * Tapping a picture in the grid opens PhotoViewActivity with the review's full picture list and
 * the tapped index. The adapter keeps the list passed to its constructor, so the item count
 * follows that list's size.
 */
package com.zenralin.app.adapter.store;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zenralin.app.R;
import com.zenralin.app.common.utils.ImageLoader;
import com.zenralin.app.common.utils.JDateKit;
import com.zenralin.app.entities.store.EvaluateItemBean;
import com.zenralin.app.ui.common.widget.NoScrollGridView;
import com.zenralin.app.ui.main.PhotoViewActivity;
import com.zenralin.app.ui.mine.reserve.StarBar;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class EvaluateListAdapter extends RecyclerView.Adapter<EvaluateListAdapter.ViewHolder>{
    private List<EvaluateItemBean> data;
    private Context context;
    private LayoutInflater mInflater;
    public EvaluateListAdapter(Context context,List<EvaluateItemBean> data){
        this.context=context;
        this.data=data;
        this.mInflater=LayoutInflater.from(this.context);
    }
    @Override
    public EvaluateListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {View view = mInflater.inflate(R.layout.item_store_evaluate, null,false);
        ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(EvaluateListAdapter.ViewHolder holder, int position) {

        // A holder marked as not recyclable is not reused for another position after it leaves the
        // screen, so each bind fills a holder that no other review has used.
        holder.setIsRecyclable(false);
        ImageLoader.LoadImage(data.get(position).getAvatar(),holder.ivUserHead);
        // A null or empty nickname is replaced by a fixed anonymous-user label.
        holder.tvUserName.setText(StringUtils.isNotEmpty(data.get(position).getNickname())?data.get(position).getNickname():"匿名用户");
        holder.tvSendTime.setText(JDateKit.timedateYMD(data.get(position).getCreated_at()));
        holder.tvEvaluateContent.setText(StringUtils.isNotEmpty(data.get(position).getComment())?data.get(position).getComment():"");
        // Each bind builds a new grid adapter. The attachment list must not be null, because
        // ImageAdapter.getCount reads its size.
        ImageAdapter imageAdapter=new ImageAdapter(context,data.get(position).getAttachment());
        holder.gvEvaluateImage.setAdapter(imageAdapter);
        imageAdapter.notifyDataSetChanged();
        // A null or empty score falls back to "5", a full rating. Any other text must parse as a
        // float: "4.5" gives 4.5f, while non-numeric text throws NumberFormatException.
        holder.sbStoreEvaluate.setStarMark(Float.parseFloat(StringUtils.isNotEmpty(data.get(position).getScore())?data.get(position).getScore():"5"));
        holder.sbStoreEvaluate.setTouchable(false);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivUserHead)
        ImageView ivUserHead;//用户头像
        @BindView(R.id.tvUserName)
        TextView tvUserName;//用户名
        @BindView(R.id.tvSendTime)
        TextView tvSendTime;//评论时间
        @BindView(R.id.sbStoreEvaluate)
        StarBar sbStoreEvaluate;
        @BindView(R.id.tvEvaluateContent)
        TextView tvEvaluateContent;//评价内容
        @BindView(R.id.gvEvaluateImage)
        NoScrollGridView gvEvaluateImage;//评价内容图片
        @BindView(R.id.ll_evaluate_pic)
        LinearLayout llEvaluatePic;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
    /**
     * Supplies the picture cells of one review's grid, one cell per image URL in imageData.
     * getItem returns null, so a cell's view is its only link to its URL.
     */
    class ImageAdapter extends BaseAdapter{
        private List<String> imageData;
        private Context context;
        private LayoutInflater mInflater;
        public ImageAdapter(Context context,List<String> data){
            this.context=context;
            this.imageData=data;
            this.mInflater=LayoutInflater.from(this.context);
        }
        @Override
        public int getCount() {
            return imageData.size()
                    ;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // convertView is ignored, so every call inflates a new cell and attaches a new click
            // listener.
            View view=mInflater.inflate(R.layout.item_store_evaluate_image,null);
             ImageView iv=(ImageView)view.findViewById(R.id.ivEvluatePic);
            Glide.with(context).load(imageData.get(position)).into(iv);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(ImageAdapter.this.context, PhotoViewActivity.class);
                    // The cast requires the attachment list to be an ArrayList; any other List
                    // type throws ClassCastException when the picture is tapped.
                    intent.putStringArrayListExtra("image_path_list", (ArrayList<String>) imageData);
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                }
            });
            return view;
        }
    }
}
