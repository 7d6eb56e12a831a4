// Stand-in for PictureSelector's com.luck.picture.lib.PictureSelectionModel in its android.support form (only
// AndroidX builds are served): the settings of one image request.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;

/**
 * Collects the settings of a request and starts Android's picker for images.
 */
public class PictureSelectionModel {

    private final Activity mActivity;
    private int mMaxSelectNum = Integer.MAX_VALUE;
    private int mSelectionMode = PictureConfig.MULTIPLE;
    private boolean mCompress;

    PictureSelectionModel(Activity activity) {
        mActivity = activity;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        mMaxSelectNum = maxSelectNum;
        return this;
    }

    /**
     * {@link PictureConfig#SINGLE} or {@link PictureConfig#MULTIPLE}.
     */
    public PictureSelectionModel selectionMode(int selectionMode) {
        mSelectionMode = selectionMode;
        return this;
    }

    /**
     * Whether the result holds compressed JPEG copies instead of the picked files.
     */
    public PictureSelectionModel compress(boolean compress) {
        mCompress = compress;
        return this;
    }

    /**
     * Opens the picker; its answer reaches the activity's onActivityResult with this request
     * code, to be read with {@link PictureSelector#obtainMultipleResult(Intent)}.
     */
    public void forResult(int requestCode) {
        boolean single = mSelectionMode == PictureConfig.SINGLE;
        PictureSelector.setRequest(mActivity, single ? 1 : mMaxSelectNum, mCompress);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !single);
        mActivity.startActivityForResult(intent, requestCode);
    }
}
