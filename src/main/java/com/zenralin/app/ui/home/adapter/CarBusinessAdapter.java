/*
 * Shows car-business posts in a RecyclerView, one row per CarBusinessMsgBean, and turns taps into
 * callbacks or new screens. onBindViewHolder reads the bean at the row's index for every view: pin
 * marker, avatar, name, relative post time, career, content, optional position text, a picture
 * grid, and a delete icon. Time labels depend on isYesterday and isToday, which both rebuild
 * today's local midnight through clearCalendar. Picture taps go through startPhotoView, which
 * opens PhotoViewActivity. Delete taps pass the post id to the listener given to the constructor.
 */
package com.zenralin.app.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zenralin.app.R;
import com.zenralin.app.common.utils.DateUtils;
import com.zenralin.app.entities.home.CarBusinessMsgBean;
import com.zenralin.app.ui.home.bean.TextMoreTextView;
import com.zenralin.app.ui.main.PhotoViewActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class CarBusinessAdapter extends RecyclerView.Adapter<CarBusinessAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * Scratch values for the current bind only; each bind overwrites them before reading them, so
     * nothing carries over between rows.
     */
    private int seconds, minutes, hours;
    private List<CarBusinessMsgBean> mList;
    /**
     * Current time in epoch seconds, refreshed at the start of every bind.
     */
    private long currTime;
    /**
     * Reused buffer that startPhotoView clears and refills on every picture tap.
     */
    private List<String> picList = new ArrayList<>();
    private ClickDeleteCallBackListener clickDeleteCallBackListener;


    /**
     * Receives the server id of the post whose delete icon was tapped, not its row position.
     */
    public interface ClickDeleteCallBackListener {
        void clickDeleteCallBack(int id);
    }

    public CarBusinessAdapter(Context mContext, List<CarBusinessMsgBean> mList, ClickDeleteCallBackListener clickDeleteCallBackListener) {
        this.mContext = mContext;
        this.mList = mList;
        this.clickDeleteCallBackListener = clickDeleteCallBackListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_adapter_car_business, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        currTime = (int) (System.currentTimeMillis() / 1000);
        //判断当前项目是否需要置顶
        if (1 == mList.get(position).getIs_hot()) {
            holder.ivSetUp.setVisibility(View.VISIBLE);
        } else {
            holder.ivSetUp.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(mList.get(position).getCommerce_avatar())) {
            Glide.with(mContext).load(mList.get(position).getCommerce_avatar()).into(holder.civPortrait);
        }
        holder.tvName.setText(mList.get(position).getCommerce_nickname());
        // Age of the post in whole seconds, then truncated to whole minutes and hours. For a post
        // 7,800 seconds old this gives 130 minutes and 2 hours.
        seconds = (int) (currTime - mList.get(position).getCreated_at());
        minutes = seconds / 60;
        hours = seconds / 3600;
        // Yesterday is tested first, with created_at converted to milliseconds. A post from today
        // shows its largest whole unit, which is 2 hours in the example above. Any other time
        // falls through to the full date from DateUtils.timesNew. A created_at later than now
        // gives a negative age: it passes isToday but fails both unit checks, so it shows the
        // just-now text.
        if (isYesterday(mList.get(position).getCreated_at() * 1000L)) {
            holder.tvTime.setText("昨天" + DateUtils.timeMinute(String.valueOf(mList.get(position).getCreated_at())));
        } else if (isToday(mList.get(position).getCreated_at() * 1000L)) {
            if (1 <= hours) {
                holder.tvTime.setText(hours + "小时前");
            } else if (1 <= minutes) {
                holder.tvTime.setText(minutes + "分钟前");
            } else {
                holder.tvTime.setText("刚刚（低于1分钟）");
            }
        } else {
            holder.tvTime.setText(DateUtils.timesNew(String.valueOf(mList.get(position).getCreated_at())));

        }
        holder.tvSeller.setText(mList.get(position).getCommerce_career());
        //展开全文
        holder.tvCarBusinessItemMore.setText(mList.get(position).getContent());
        if (StringUtils.isNotEmpty(mList.get(position).getPosition())) {
            holder.tvSendAddress.setVisibility(View.VISIBLE);
            holder.tvSendAddress.setText(mList.get(position).getPosition());
        } else {
            holder.tvSendAddress.setVisibility(View.GONE);
        }

        // getAttachment must not return null, because size() is called on the result directly.
        List<String> picBeanList = mList.get(position).getAttachment();
        // One picture gets a single-column grid with AlbumTypeOneAdapter. Two or more get three
        // columns with AlbumTypeTwoAdapter, so four pictures fill one row plus one cell of the
        // next. An empty list still installs a one-column AlbumTypeTwoAdapter, which replaces
        // whatever a recycled holder showed before.
        if (picBeanList.size() > 0) {
            if (picBeanList.size() <= 1) {
                // Vertical scrolling is turned off so the inner grid does not scroll on its own
                // inside the row.
                holder.rvPic.setLayoutManager(new GridLayoutManager(mContext, 1) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                AlbumTypeOneAdapter adapter = new AlbumTypeOneAdapter(mContext, picBeanList, new AlbumTypeOneAdapter.TypeOneCallBack() {
                    @Override
                    public void typeOneItemClick(int position) {
                        startPhotoView(position, picBeanList);
                    }
                });
                holder.rvPic.setAdapter(adapter);
            } else {
                holder.rvPic.setLayoutManager(new GridLayoutManager(mContext, 3) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                AlbumTypeTwoAdapter adapter = new AlbumTypeTwoAdapter(mContext, picBeanList, new AlbumTypeTwoAdapter.TypeTwoCallBack() {
                    @Override
                    public void typeItemClick(int position) {
                        startPhotoView(position, picBeanList);
                    }
                });
                holder.rvPic.setAdapter(adapter);
            }
        } else {
            holder.rvPic.setLayoutManager(new GridLayoutManager(mContext, 1) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            AlbumTypeTwoAdapter adapter = new AlbumTypeTwoAdapter(mContext, picBeanList, new AlbumTypeTwoAdapter.TypeTwoCallBack() {
                @Override
                public void typeItemClick(int position) {
                    startPhotoView(position, picBeanList);
                }
            });
            holder.rvPic.setAdapter(adapter);
        }


        //判断此信息是否为当前用户发布的信息,是的话就显示删除按钮
        holder.IvCarBusinessDelete.setVisibility(1 == mList.get(position).getIs_person() ? View.VISIBLE : View.GONE);
        // The listener is attached even when the icon is hidden. It reads mList at click time, so
        // it reports the id stored at this index at that moment.
        holder.IvCarBusinessDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickDeleteCallBackListener.clickDeleteCallBack(mList.get(position).getId());
            }
        });
    }

    /**
     * Copies the row's URLs into picList and opens PhotoViewActivity at the tapped index with
     * deletion turned off; the cast holds because picList is created as an ArrayList.
     */
    private void startPhotoView(int position, List<String> picBeanList) {
        picList.clear();
        for (int i = 0; i < picBeanList.size(); i++) {
            picList.add(picBeanList.get(i));

        }
        Intent intent = new Intent(mContext, PhotoViewActivity.class);
        intent.putStringArrayListExtra("image_path_list", (ArrayList<String>) picList);
        intent.putExtra("position", position);
        intent.putExtra("is_delete", false);
        mContext.startActivity(intent);

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * The fields are package-private so the matching _ViewBinding class can assign them when
     * ButterKnife.bind runs in the constructor.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_set_up)
        ImageView ivSetUp;
        @BindView(R.id.civ_portrait)
        CircleImageView civPortrait;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_seller)
        TextView tvSeller;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_send_address)
        TextView tvSendAddress;
        @BindView(R.id.rv_pic)
        RecyclerView rvPic;
        @BindView(R.id.id_iv_car_business_delete)
        ImageView IvCarBusinessDelete;
        @BindView(R.id.id_tv_car_business_item_more)
        TextMoreTextView tvCarBusinessItemMore;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * 判断指定日期是否是昨天
     */
    private boolean isYesterday(long time) {
        // Builds today's local midnight, then the midnight one day before it. Only times strictly
        // between the two count, so a post made exactly at either midnight is excluded. Example:
        // at 10:00 on day D, a post at 23:00 on day D-1 returns true.
        Calendar c = Calendar.getInstance();
        clearCalendar(c, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND);
        long todayStamp = c.getTimeInMillis();

        c.add(Calendar.DAY_OF_MONTH, -1);
        long yesterdayStamp = c.getTimeInMillis();

        return time > yesterdayStamp && time < todayStamp;
    }

    /**
     * True for any time after today's local midnight, including future times.
     */
    private boolean isToday(long time) {
        Calendar c = Calendar.getInstance();
        clearCalendar(c, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND);
        long todayStamp = c.getTimeInMillis();
        return time > todayStamp;
    }

    /**
     * Sets each listed field of the calendar to zero; callers use it to drop the time of day.
     */
    private static void clearCalendar(Calendar c, int... fields) {
        for (int f : fields) {
            c.set(f, 0);
        }
    }
}
