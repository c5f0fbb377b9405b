/*
 * Holds an executor, listener, asset path and file, and picks a byte array by Android API level at
 * construction. enqueue hands data to the listener on the executor through DispatchTask. openAsset
 * opens an asset as a stream and calls the listener's onFinished when the asset is stored
 * compressed.
 */
package io.cache;

import android.content.res.AssetManager;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

import m.TaskExecutor;

public final class AssetLoader {
    public byte[] buffer;
    public boolean closed;
    public CharacteristicType[] entries;
    public final Executor executor;
    public final File file;
    public final Listener listener;
    public final String path;
    public final byte[] sdkBytes;

    public AssetLoader(AssetManager assetManager, TaskExecutor executor, Listener listener, String str, File file) {
        byte[] bytes;
        this.executor = executor;
        this.listener = listener;
        this.path = str;
        this.file = file;
        this.closed = false;
        // Selection by SDK level: above 33 nothing; 31 to 33 use api31, 28 to 30 api28, 27 api27
        // and 26 api26; below 26 nothing. For example, level 30 gets api28.
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt > 33) {
            bytes = null;
        } else if (sdkInt >= 31) {
            bytes = VersionBytes.api31;
        } else if (sdkInt >= 28) {
            bytes = VersionBytes.api28;
        } else if (sdkInt >= 27) {
            bytes = VersionBytes.api27;
        } else if (sdkInt >= 26) {
            bytes = VersionBytes.api26;
        } else {
            bytes = null;
        }
        this.sdkBytes = bytes;
    }

    public final FileInputStream openAsset(AssetManager assetManager, String str) throws IOException {
        try {
            return assetManager.openFd(str).createInputStream();
        } catch (FileNotFoundException e) {
            String message = e.getMessage();
            // Any other missing-asset error yields null without notifying the listener.
            if (message == null || !message.contains("compressed")) {
                return null;
            }
            // The asset is stored compressed and cannot be opened as a descriptor
            listener.onFinished();
            return null;
        }
    }

    public final void enqueue(int i, Serializable serializable) {
        // Kind 0 makes DispatchTask call listener.onData(i, serializable) when the executor runs
        // it.
        executor.execute(new DispatchTask(this, i, serializable, 0));
    }
}
