/*
 * Full-screen image viewer built in code: a black FrameLayout holds a ViewPager, a centred count
 * label and, in delete mode, a delete label. The activity owns imagePathList, copied from the
 * intent; the inner adapter reads it for its page count and sources, and deleteCurrent edits it
 * and then tells the adapter to rebuild. showIndex keeps the label in step with the pager, and
 * finish hands the edited list back only in delete mode.
 */
package com.zenralin.app.ui.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Full-screen pictures, swiped through one by one, from the "image_path_list" extra (paths or
 * URLs), starting at "position". With "is_delete" true the current picture can be removed; on
 * leaving, the remaining list goes back to the caller as "image_path_list" with RESULT_OK. A tap
 * on a picture closes the screen.
 */
public class PhotoViewActivity extends AppCompatActivity {

    /**
     * The activity's own copy of the sources; deleting removes entries from this list only, not
     * from the intent's list.
     */
    private ArrayList<String> imagePathList = new ArrayList<String>();
    /**
     * Read once from is_delete; it decides both whether the delete label exists and whether finish
     * sets a result.
     */
    private boolean isDelete;
    private ViewPager viewPager;
    private TextView tvIndex;
    private PhotoPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing extra leaves the list empty: the pager then has no pages and the label is
        // blank.
        ArrayList<String> list = intent.getStringArrayListExtra("image_path_list");
        if (list != null) {
            imagePathList.addAll(list);
        }
        int position = intent.getIntExtra("position", 0);
        isDelete = intent.getBooleanExtra("is_delete", false);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);

        viewPager = new ViewPager(this);
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        int padding = dp(16);
        tvIndex = new TextView(this);
        tvIndex.setTextColor(Color.WHITE);
        tvIndex.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvIndex.setPadding(padding, padding, padding, padding);
        root.addView(tvIndex, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));

        if (isDelete) {
            TextView tvDelete = new TextView(this);
            tvDelete.setText("删除");
            tvDelete.setTextColor(Color.WHITE);
            tvDelete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvDelete.setPadding(padding, padding, padding, padding);
            root.addView(tvDelete, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteCurrent();
                }
            });
        }
        setContentView(root);

        adapter = new PhotoPagerAdapter();
        // The adapter is attached after the view tree is built, and it reads imagePathList each
        // time the pager asks for pages.
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex();
            }
        });
        // Only a start index inside the list is applied: position 5 with 3 pictures, or -1, leaves
        // the first picture shown; false jumps there without the slide animation.
        if (position >= 0 && position < imagePathList.size()) {
            viewPager.setCurrentItem(position, false);
        }
        // Sets the label directly once, since staying on page 0 produces no page-change callback.
        showIndex();
    }

    /**
     * Shows a 1-based position over the total: index 2 of 5 gives 3/5; an empty list shows
     * nothing.
     */
    private void showIndex() {
        if (imagePathList.isEmpty()) {
            tvIndex.setText("");
        } else {
            tvIndex.setText((viewPager.getCurrentItem() + 1) + "/" + imagePathList.size());
        }
    }

    /**
     * Removing the last picture left closes the screen.
     */
    private void deleteCurrent() {
        if (imagePathList.isEmpty()) {
            return;
        }
        int current = viewPager.getCurrentItem();
        // remove(int) removes by index: with pictures A, B and C on index 1, A and C are left.
        imagePathList.remove(current);
        if (imagePathList.isEmpty()) {
            // This path exists only in delete mode, so going through finish passes the empty list
            // back to the caller.
            finish();
            return;
        }
        // Because getItemPosition returns POSITION_NONE, this makes the pager drop and rebuild its
        // pages for the shorter list.
        adapter.notifyDataSetChanged();
        // Keeps the same index unless it fell off the end: deleting index 2 of 3 moves to index 1
        // (2/2), while deleting index 0 of 3 stays at 0 and shows what was the second picture
        // (1/2).
        viewPager.setCurrentItem(Math.min(current, imagePathList.size() - 1), false);
        // Refreshes the label directly because the selected index can stay the same, as in the
        // index 0 case, when no page-change callback would update it.
        showIndex();
    }

    @Override
    public void finish() {
        // Outside delete mode no result is set, so the caller gets the activity's default
        // RESULT_CANCELED.
        if (isDelete) {
            Intent data = new Intent();
            // A tap on a picture, deleting the last picture and the default back handling all end
            // here, so in delete mode each of these exits returns the current list.
            data.putStringArrayListExtra("image_path_list", imagePathList);
            setResult(RESULT_OK, data);
        }
        super.finish();
    }

    /**
     * Rounds dp to the nearest pixel: 16 dp at density 3 is 48, plus 0.5 gives 48.5, truncated to
     * 48.
     */
    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Reads the current list size, so after a removal the count shrinks once
            // notifyDataSetChanged runs.
            return imagePathList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its own ImageView, the one instantiateItem returns.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(PhotoViewActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Glide loads the path or URL into the view, and the request is tied to this
            // activity's lifecycle.
            Glide.with(PhotoViewActivity.this).load(imagePathList.get(position)).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on a picture goes through finish, so in delete mode the list is still
                    // returned.
                    finish();
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view the pager passes back, which is the same object instantiateItem
            // returned.
            container.removeView((View) object);
        }

        /**
         * Makes the pager rebuild every page after a removal.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
