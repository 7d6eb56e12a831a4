/*
 * Writes one crash log file per distinct stack trace to external log storage, counting how often
 * that trace has recurred. save renders the throwable and its cause chain to text and hashes it
 * with the parenthesised file and line parts removed, so the hash names the log file. It then
 * reads the previous count from the existing file, deletes the file, and writes a fresh one from
 * CrashSnapshot with the raised count.
 */
package com.zenralin.app.im.crash;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nim.uikit.common.util.storage.StorageType;
import com.netease.nim.uikit.common.util.storage.StorageUtil;
import com.netease.nim.uikit.common.util.string.MD5;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Has only a static entry point and no state, so calls share nothing but the files on disk.
 */
class CrashSaver {
    public static final void save(Context context, Throwable mThrowable, boolean isExit) {
        // Without external storage nothing is written and the throwable is silently dropped.
        if (StorageUtil.isExternalStorageExist()) {
            Writer mWriter = null;
            PrintWriter mPrinter = null;
            String mInfo = "";
            try {
                mWriter = new StringWriter();
                mPrinter = new PrintWriter(mWriter);
                // printStackTrace already prints nested causes, and the loop prints each cause
                // again in turn, so mInfo holds every cause block more than once.
                mThrowable.printStackTrace(mPrinter);
                Throwable mCause = mThrowable.getCause();
                while (mCause != null) {
                    mCause.printStackTrace(mPrinter);
                    mCause = mCause.getCause();
                }
                // If rendering fails, mInfo stays empty, and the hash below is then taken of an
                // empty string.
                mInfo = mWriter.toString();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (mWriter != null) {
                    try {
                        mWriter.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (mPrinter != null) {
                    mPrinter.close();
                }
            }

            // The regex removes every "(...)" group, such as "(Foo.java:42)", so two crashes that
            // differ only in line numbers or source files produce the same hash and share one log
            // file.
            String MD5_Info = MD5.getStringMD5(mInfo.replaceAll("\\([^\\(]*\\)", ""));
            if (!TextUtils.isEmpty(MD5_Info)) {
                SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date mDate = new Date();
                String time = mDateFormat.format(mDate);
                BufferedWriter mBufferedWriter = null;
                try {
                    // The file name is the hash plus ".crashlog" under the log storage type, which
                    // ties the file's identity to the trace.
                    File mFile = new File(StorageUtil.getWritePath(MD5_Info + ".crashlog", StorageType.TYPE_LOG));
                    File pFile = mFile.getParentFile();
                    if (!pFile.exists()) {
                        pFile.mkdirs();
                    }
                    // A first occurrence, or a file whose count cannot be parsed, starts at 1.
                    int count = 1;
                    if (mFile.exists()) {
                        LineNumberReader reader = null;
                        try {
                            reader = new LineNumberReader(new FileReader(mFile));
                            // A first line of "count: 3" gives pos at the colon, " 3" is trimmed
                            // and parsed, and count becomes 4; an empty file makes readLine return
                            // null, which throws and is caught below, leaving count at 1.
                            final String line = reader.readLine();
                            if (line.startsWith("count")) {
                                int pos = line.indexOf(":");
                                if (pos != -1) {
                                    String count_str = line.substring(pos + 1);
                                    if (count_str != null) {
                                        count = Integer.parseInt(count_str.trim());
                                        count++;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            if (reader != null) {
                                try {
                                    reader.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // The old file is deleted and recreated, so only the latest snapshot
                        // survives and the count is the only history carried over.
                        mFile.delete();
                    }
                    mFile.createNewFile();
                    mBufferedWriter = new BufferedWriter(new FileWriter(mFile, true));
                    // The count is read back only from the file's first line, and only if that
                    // line starts with "count" and has a number after a colon.
                    String countInfo = CrashSnapshot.snapshot(context, isExit, time, mInfo, count);
                    mBufferedWriter.append(countInfo);
                    mBufferedWriter.flush();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (mBufferedWriter != null) {
                        try {
                            mBufferedWriter.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }
}
