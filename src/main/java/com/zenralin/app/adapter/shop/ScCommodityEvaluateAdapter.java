/*
 * Builds one review row per ScCommodityEvaluateBean. Each row shows the avatar, nickname, content
 * and formatted creation time, plus filled stars for the describe score and up to nine attachment
 * thumbnails that open PhotoViewActivity at the tapped index. getView ignores convertView and
 * inflates item_reserver_evaluate into a new ViewHolder on every call. Each row therefore starts
 * from the layout's default star images and picture visibility. updateDatas replaces the list and
 * redraws all rows.
 */
package com.zenralin.app.adapter.shop;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenralin.app.R;
import com.zenralin.app.common.utils.DateUtils;
import com.zenralin.app.common.utils.TypeTransUtil;
import com.zenralin.app.entities.shop.ScCommodityEvaluateBean;
import com.zenralin.app.ui.main.PhotoViewActivity;

import java.util.ArrayList;
import java.util.List;

public class ScCommodityEvaluateAdapter extends BaseAdapter {
    private Context mContext;
    private List<ScCommodityEvaluateBean> mDatas;
    /**
     * The holder gathers the five star views and the nine picture views into lists, so loops can
     * address them by index.
     */
    class ViewHolder{
        ImageView img_user_head,img_star1,img_star2,img_star3,img_star4,img_star5,img_pic1,img_pic2,img_pic3,img_pic4,img_pic5,img_pic6,img_pic7,img_pic8,img_pic9;
        TextView tv_user_name,tv_sent_time,tv_content;
        ArrayList<ImageView> starList = new ArrayList<>();
        ArrayList<ImageView> picList = new ArrayList<>();
    }
    public ScCommodityEvaluateAdapter(Context context, List<ScCommodityEvaluateBean> data){
        mContext = context;
        mDatas = data;
    }

    public void updateDatas(List<ScCommodityEvaluateBean> data){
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
        // Because the view and holder are built fresh on each call, nothing set on one row can
        // carry over to another.
        ViewHolder holder = new ViewHolder();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_reserver_evaluate,null);
        //头像
        holder.img_user_head = (ImageView)view.findViewById(R.id.img_user_head);
        //用户名
        holder.tv_user_name = (TextView)view.findViewById(R.id.tv_username);
        //发表时间
        holder.tv_sent_time = (TextView)view.findViewById(R.id.tv_sendTime);
        //评论内容
        holder.tv_content = (TextView)view.findViewById(R.id.tv_evaluate_content);
        //五颗星
        holder.img_star1 = (ImageView) view.findViewById(R.id.img_evaluate_star1);
        holder.img_star2 = (ImageView) view.findViewById(R.id.img_evaluate_star2);
        holder.img_star3 = (ImageView) view.findViewById(R.id.img_evaluate_star3);
        holder.img_star4 = (ImageView) view.findViewById(R.id.img_evaluate_star4);
        holder.img_star5 = (ImageView) view.findViewById(R.id.img_evaluate_star5);
        // The order of these adds fixes the indexes: star1 is index 0 and star5 is index 4, so
        // filling the first n entries fills stars from the left.
        holder.starList.add(holder.img_star1);
        holder.starList.add(holder.img_star2);
        holder.starList.add(holder.img_star3);
        holder.starList.add(holder.img_star4);
        holder.starList.add(holder.img_star5);
        //评论图片
        //九宫格图片
        holder.img_pic1=(ImageView)view.findViewById(R.id.iv_pic1);
        holder.img_pic2=(ImageView)view.findViewById(R.id.iv_pic2);
        holder.img_pic3=(ImageView)view.findViewById(R.id.iv_pic3);
        holder.img_pic4=(ImageView)view.findViewById(R.id.iv_pic4);
        holder.img_pic5=(ImageView)view.findViewById(R.id.iv_pic5);
        holder.img_pic6=(ImageView)view.findViewById(R.id.iv_pic6);
        holder.img_pic7=(ImageView)view.findViewById(R.id.iv_pic7);
        holder.img_pic8=(ImageView)view.findViewById(R.id.iv_pic8);
        holder.img_pic9=(ImageView)view.findViewById(R.id.iv_pic9);
        // The pictures follow the same rule: attachment i is drawn into img_pic(i+1).
        holder.picList.add(holder.img_pic1);
        holder.picList.add(holder.img_pic2);
        holder.picList.add(holder.img_pic3);
        holder.picList.add(holder.img_pic4);
        holder.picList.add(holder.img_pic5);
        holder.picList.add(holder.img_pic6);
        holder.picList.add(holder.img_pic7);
        holder.picList.add(holder.img_pic8);
        holder.picList.add(holder.img_pic9);

        // An empty avatar, nickname or content leaves the layout's default in place. Each getter
        // must return non-null, because equals is called on its result.
        if(!mDatas.get(position).getAvatar().equals("")){
            Glide.with(mContext).load(mDatas.get(position).getAvatar()).into(holder.img_user_head);
        }

        if(!mDatas.get(position).getNickname().equals("")){
            holder.tv_user_name.setText(mDatas.get(position).getNickname().toString().trim());
        }

        if(!mDatas.get(position).getContent().equals("")){
            // The text is trimmed and then every newline is removed, so "Good\nvalue " is shown as
            // "Goodvalue".
            String content = mDatas.get(position).getContent().toString().trim().replaceAll("\n","");
            holder.tv_content.setText(content);
        }

        holder.tv_sent_time.setText(DateUtils.time(mDatas.get(position).getCreated_at()));

        // The score string is converted by TypeTransUtil.StrintToInt, and that many stars from the
        // left get evaluate_yes. For example, "3" fills indexes 0 to 2, and stars 3 and 4 keep the
        // layout's image. Scores from 0 to 5 map directly onto the five stars.
        for (int i = 0;i<TypeTransUtil.StrintToInt(mDatas.get(position).getDescribe_score());i++){
            holder.starList.get(i).setImageResource(R.drawable.evaluate_yes);
        }
        // Attachment i goes into picture slot i and is made visible, so with two attachments slots
        // 0 and 1 show, and slots 2 to 8 keep the layout's visibility.
        for (int i = 0;i<mDatas.get(position).getAttachments().size();i++){
            Glide.with(mContext).load(mDatas.get(position).getAttachments().get(i)).into(holder.picList.get(i));
            holder.picList.get(i).setVisibility(View.VISIBLE);
            // An anonymous class can capture only effectively final locals, so the loop index is
            // copied here to record which thumbnail was tapped.
            final int finalI = i;
            holder.picList.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PhotoViewActivity.class);
                    // putStringArrayListExtra needs an ArrayList, so the attachments list is cast
                    // to one. The list is read from mDatas when the thumbnail is clicked, not when
                    // the row is bound.
                    intent.putStringArrayListExtra("image_path_list",
                            (ArrayList<String>) mDatas.get(position).getAttachments());
                    intent.putExtra("position",finalI);
                    mContext.startActivity(intent);
                }
            });
        }
        return view;
    }
}
