/*
 * Displays a PDF named by intent extras and lets the user share it. initParams reads the extras,
 * closes the screen when no url is given, then calls readPdf. readPdf opens a cached copy named
 * after the title; if none exists, it downloads the file on a background task, saves it and calls
 * readPdf again. The share button opens a share dialog whose email option asks for an address.
 * After a token check, the address is posted with the document id and the user's access token.
 */
package com.zenralin.app.ui.common.filereader;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.barteksc.pdfviewer.PDFView;
import com.zenralin.app.R;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.requeatParam.ParamBuilder;
import com.zenralin.app.common.network.requeatParam.RequestParam;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.umeng.ShareContent;
import com.zenralin.app.common.utils.ByteUtil;
import com.zenralin.app.common.utils.FileUtil;
import com.zenralin.app.common.utils.PathUtil;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.ui.common.dialog.EmailShareDialog;
import com.zenralin.app.ui.common.dialog.ShareDialog;
import com.zenralin.app.user.CurrentUserManager;
import com.umeng.socialize.media.UMImage;

import java.io.File;

public class PdfReaderActivity extends BaseActivity {

    @BindView(R.id.header_left)
    LinearLayout header_left;
    @BindView(R.id.header_center_txt)
    TextView header_center_txt;
    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.rl_share)
    RelativeLayout rl_share;
    @BindView(R.id.ry_title)
    RelativeLayout ry_title;

    private Boolean isLoadUrl=false;
    private String from="";
    private String file_url="";
    private String title="";
    /**
     * Stays 0 when the extras carry no id; it is sent as the document id in sendEmail.
     */
    private int id;
    private ShareDialog mShareDialog;
    /**
     * Replaced in initParams before the share listener is set, so shares use the later text.
     */
    private String shareContent = "送车中国";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_reader;
    }

    @Override
    protected void initParams() {
        Bundle b = this.getIntent().getExtras();
        if (b != null) {
            if (b.containsKey("from")) {
                from = b.getString("from");
            }
            if(b.containsKey("id")){
                id=b.getInt("id");
            }
            if (b.containsKey("url")) {
                file_url = b.getString("url");
            }
            if(b.containsKey("title")){
                title=b.getString("title");
            }
        }

        header_center_txt.setText(title);
        header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });

        // finish does not stop this method, so the return is what keeps readPdf from running when
        // there is no url.
        if(file_url.equals("")){
            finishActivity();
            return;
        }
        // The literal title "no" hides the whole title bar; it is still used as the cache file
        // name.
        if (title.equals("no")) {
            ry_title.setVisibility(View.GONE);
        }

        readPdf();
        rl_share.setVisibility(View.VISIBLE);
        shareContent = "想要了解更多精彩活动，欢迎下载送车中国APP～";
        initShareListener();

    }

    private void readPdf() {
        try {
            String path = PathUtil.getFileString();
            // The cache is keyed only by title, so a later url with the same title opens the file
            // already saved.
            File file = new File(path, title + ".pdf");
            // File.length returns 0 for a missing file, so both a missing file and an empty one
            // lead to a download.
            if (file.length() <= 0) {
                cacheFile(title, file_url);
            } else {
                pdfView.fromFile(file)
                        .defaultPage(0)
                        .load();
            }
        } catch (Exception e) {
            // Catches failures thrown while building the path or starting the load.
            ToastUtil.show(this, "协议网址错误");
        }
    }

    public void finishActivity() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and finishes the activity directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void cacheFile(final String title, final String url) {
        mLoading.show();
        // The download runs off the main thread, and onPostExecute runs on the main thread, where
        // the views and the loading indicator can be touched.
        new AsyncTask<Void, Void, byte[]>() {
            @Override
            protected byte[] doInBackground(Void... voids) {
                return ByteUtil.getFileByteFromUrl(url);
            }

            @Override
            protected void onPostExecute(byte[] filebyte) {
                mLoading.dismiss();
                // A null or empty download only hides the loading indicator; nothing is shown and
                // no message appears.
                if (filebyte != null && filebyte.length > 0) {
                    FileUtil.byte2File(filebyte, PathUtil.getFileString(), title + ".pdf");
                    // On this second pass, readPdf finds the saved file and loads it.
                    readPdf();
                }

            }
        }.execute();

    }

    private void initShareListener() {
        rl_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareContent mShareContent = new ShareContent(title, shareContent,
                        new UMImage(PdfReaderActivity.this, R.drawable.icon_share_logo_orange), file_url);
                // The dialog is built once, on the first tap, and reused with the content it was
                // built with. That content stays correct because title and file_url do not change
                // after initParams.
                if (mShareDialog == null) {
                    mShareDialog = new ShareDialog(PdfReaderActivity.this, mShareContent, 6, new ShareDialog.OnEmailShareListener() {
                        @Override
                        public void click() {
                            EmailShareDialog emailShareDialog = new EmailShareDialog(PdfReaderActivity.this, new EmailShareDialog.BtnDialogListener() {
                                @Override
                                public void OnConfirm(String email) {
                                    // Only confirm sends the email; cancel does nothing.
                                    sendEmail(email);
                                }

                                @Override
                                public void OnCancle() {

                                }
                            });
                            emailShareDialog.show();
                        }
                    });
                    mShareDialog.show();
                } else {
                    mShareDialog.show();
                }
            }
        });
    }


    private void sendEmail(final String email){
        mLoading.show();
        // The request is sent only from judgeToken's success callback. The loading indicator is
        // dismissed by the request's success or failure handler.
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                RequestParam mParams = ParamBuilder.buildParam();
                mParams.append("email", email);
                // Posts the email in the parameter map, together with the document id and the
                // current user's access token.
                RetrofitClient.getMineApi().sendEmail(id, CurrentUserManager.getCurrentUser().getAccess_token(), mParams.toHashMap())
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(new ResponseObserve<String>() {
                            @Override
                            public void onSuccess(ResponseEntity<String> response) {
                                mLoading.dismiss();
                                ToastUtil.show(PdfReaderActivity.this,"分享成功");
                            }

                            @Override
                            public void onFail(Throwable e) {
                                mLoading.dismiss();
                                ExceptionHandle.handleException(e);
                            }
                        });
            }
        });
    }
}
