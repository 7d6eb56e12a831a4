package com.zenralin.app.common.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes files under the app's storage folder.
 */
public class FileUtil {
    /** The log file that the settings screen uploads with an error report. */
    private static final String LOG_FILE_NAME = "sczgLog.txt";

    /**
     * Writes the bytes to filePath/fileName, replacing an existing file. The folder is created
     * when missing. Failures are only printed.
     */
    public static void byte2File(byte[] bytes, String filePath, String fileName) {
        File dir = new File(filePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(new File(dir, fileName));
            out.write(bytes);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Appends the text, after a line with the current time, to the app log file
     * (PathUtil.getFileString() + "sczgLog.txt"). Failures are only printed.
     */
    public static void writeTxtToFile(String text) {
        FileWriter writer = null;
        try {
            writer = new FileWriter(new File(PathUtil.getFileString(), LOG_FILE_NAME), true);
            writer.write("\n" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
            writer.write(text);
            writer.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
