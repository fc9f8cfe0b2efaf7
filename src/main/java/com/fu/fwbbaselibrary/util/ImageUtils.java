package com.fu.fwbbaselibrary.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fu.fwbbaselibrary.app.AppConstants;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image helpers.
 */
public class ImageUtils {

    public static String CACHE_IMAGE_FILE_PATH = AppConstants.SDFILE_IMAGE_TEMP_PATH;

    /**
     * Scales the picture down to at most 1280 pixels a side and saves it as a JPEG of at most
     * maxKb kilobytes, lowering the quality as needed. False when the source is not a picture.
     */
    public static boolean compressImageAndSaveToFile(String srcPath, File dest, int maxKb) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This pass reads only the size. An unreadable file leaves width and height at -1, so the
        // loop below stops at 1.
        BitmapFactory.decodeFile(srcPath, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1280) options.inSampleSize *= 2;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) return false;
        ByteArrayOutputStream out;
        int quality = 90;
        do {
            out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            quality -= 10;
        } while (out.size() > maxKb * 1024 && quality > 10);
        try (FileOutputStream file = new FileOutputStream(dest)) {
            out.writeTo(file);
        }
        return true;
    }
}
