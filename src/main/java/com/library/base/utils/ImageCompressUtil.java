/*
 * Runs synchronously on the caller's thread. It calls the listener's onStart, then either onError
 * or onSuccess with the new JPEG file.
 */
package com.library.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import top.zibin.luban.OnCompressListener;

/**
 * Scales an image down (long side at most 1280 px) into a JPEG in the app's cache dir.
 */
public class ImageCompressUtil {
    private static final int MAX_SIDE = 1280;

    public static void compressImage(Context context, File file, OnCompressListener listener) {
        listener.onStart();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This bounds-only decode fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeFile(file.getPath(), options);
        int sample = 1;
        // Doubles the sample size while the long side still exceeds 1280. A 4000×3000 image gives
        // 2000, then 1000, so the sample is 4 and the result about 1000×750.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            listener.onError(new IOException("cannot decode " + file));
            return;
        }
        File out;
        try {
            // Each call writes a new, uniquely named file at JPEG quality 80.
            out = File.createTempFile("compress_", ".jpg", context.getCacheDir());
            try (FileOutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
            }
        } catch (IOException e) {
            listener.onError(e);
            return;
        } finally {
            // The bitmap is recycled on both success and failure, after the stream is closed.
            bitmap.recycle();
        }
        listener.onSuccess(out);
    }
}
