/*
 * Writes text output to a file in a fixed subfolder of the public Downloads directory, through
 * MediaStore on API 29 and newer and through java.io below that. open obtains an append stream,
 * stores it in stream and reports success or failure to onLog and, as a Boolean, to onResult.
 * rotate closes that stream, zeroes bytesWritten and opens a new file named by
 * ConfigUtils.createLogFileName. stream stays null until an open succeeds, and again after a
 * rotate whose open fails.
 */
package app.serial;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import kotlinx.coroutines.CoroutineScope;
import app.data.LogLevel;
import app.ui.util.ConfigUtils;

/**
 * Appends output to a file under Downloads/ZaltaVel. bytesWritten counts the current file only
 * and restarts at zero with each new file.
 */
public final class FileDataWriter {
    public long bytesWritten;
    public final Context context;
    public final long maxSizeBytes;
    public final kotlin.jvm.functions.Function1 onResult;
    public final kotlin.jvm.functions.Function2 onLog;
    public final String name;
    public OutputStream stream;
    public final String filename;

    public FileDataWriter(Context context, String id, String name, String filename, long maxSizeBytes, CoroutineScope scope, StatusCallback onResult, LogCallback onLog) {
        this.context = context;
        this.name = name;
        this.filename = filename;
        this.maxSizeBytes = maxSizeBytes;
        this.onResult = onResult;
        this.onLog = onLog;
    }

    /**
     * Returns true once an append stream to fileName is in place; on false, stream keeps its
     * previous value, which after rotate is null.
     */
    public final boolean open(String fileName) {
        Context context = this.context;
        kotlin.jvm.functions.Function1 function1 = this.onResult;
        String writerName = this.name;
        kotlin.jvm.functions.Function2 logCallback = this.onLog;
        try {
            int sdkInt = Build.VERSION.SDK_INT;
            // API 29 (Android 10) and newer: a MediaStore Downloads entry is inserted with the
            // display name, a text/plain type and the subfolder as its relative path.
            if (sdkInt >= 29) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("_display_name", fileName);
                contentValues.put("mime_type", "text/plain");
                contentValues.put("relative_path", "Download/ZaltaVel/");
                Uri uriInsert = context.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);
                if (uriInsert == null) {
                    logCallback.invoke(LogLevel.ERROR, "文件输出 [" + writerName + "] 创建文件失败");
                    function1.invoke(Boolean.FALSE);
                    return false;
                }
                // Mode "wa" opens the entry for writing in append mode.
                this.stream = context.getContentResolver().openOutputStream(uriInsert, "wa");
                logCallback.invoke(LogLevel.INFO, "文件输出 [" + writerName + "] 已打开: " + ("下载/ZaltaVel/" + fileName));
                function1.invoke(Boolean.TRUE);
            } else {
                // Below API 29 the subfolder and file are created when missing, and
                // FileOutputStream's append flag keeps any content already in a file of that name.
                File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                File file = new File(externalStoragePublicDirectory, "ZaltaVel");
                if (!file.exists()) {
                    file.mkdirs();
                }
                File file2 = new File(file, fileName);
                if (!file2.exists()) {
                    file2.createNewFile();
                }
                this.stream = new FileOutputStream(file2, true);
                String absolutePath = file2.getAbsolutePath();
                logCallback.invoke(LogLevel.INFO, "文件输出 [" + writerName + "] 已打开: " + absolutePath);
                function1.invoke(Boolean.TRUE);
            }
            return true;
        } catch (IOException e) {
            logCallback.invoke(LogLevel.ERROR, "文件输出 [" + writerName + "] 打开失败: " + e.getMessage());
            function1.invoke(Boolean.FALSE);
            return false;
        }
    }

    /** Closes the current file and continues in a newly named one. */
    public final void rotate() {
        try {
            OutputStream outputStream = this.stream;
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (IOException unused) {
        }
        // A failed close is ignored above, and clearing stream and the counter before open means a
        // failed open leaves no closed stream behind and the next file counts from zero.
        this.stream = null;
        this.bytesWritten = 0L;
        // The rotation notice is logged only when the new file opened; open has already reported
        // the outcome itself.
        if (open(ConfigUtils.createLogFileName())) {
            this.onLog.invoke(LogLevel.INFO, "文件输出 [" + this.name + "] 已达单文件上限，已切换新文件");
        }
    }
}
