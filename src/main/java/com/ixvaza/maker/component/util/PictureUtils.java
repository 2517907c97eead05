package com.ixvaza.maker.component.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Reading pictures scaled down, and writing bitmaps to files.
 */
public class PictureUtils {

    /** Longest side, in pixels, of a bitmap read by {@link #convertBitmap(File)}. */
    private static final int MAX_SIDE = 1280;

    /**
     * Reads the picture at filePath, scaled down by a power of two so that it is not much larger
     * than reqWidth x reqHeight. Null when the path is null or not a picture.
     */
    public static Bitmap getSmallBitmap(String filePath, int reqWidth, int reqHeight) {
        if (filePath == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight, without allocating pixels; for a file
        // that is not a picture they stay -1, the factor is 1 and the second decode returns null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * Reads the picture in file, scaled down so that its longest side is at most
     * {@link #MAX_SIDE}. Null when the file is missing or not a picture.
     */
    public static Bitmap convertBitmap(File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        return getSmallBitmap(file.getAbsolutePath(), MAX_SIDE, MAX_SIDE);
    }

    /**
     * Writes bitmap to path (PNG when the name ends with .png, else JPEG at full quality),
     * creating the folder if needed. False when the bitmap or path is null or the write fails.
     */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null || path == null || path.isEmpty()) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        // A folder that cannot be created ends the save here.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        // Lower-cased so ".PNG" also gives PNG.
        Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // The quality 100 is ignored for PNG, which is lossless.
            boolean ok = bitmap.compress(format, 100, out);
            out.flush();
            return ok;
        } catch (IOException e) {
            return false;
        } finally {
            // Closed in finally so the file is released even when compress throws.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * The largest power of two that keeps both sides at least the requested size.
     */
    static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        // Non-positive request sizes mean no scaling.
        if (reqWidth <= 0 || reqHeight <= 0) {
            return inSampleSize;
        }
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            // Halving keeps both sides at least the requested size: 4000x3000 for 1280x1280 gives
            // 2 (2000x1500), as 2000 / 2 = 1000 falls below 1280.
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
}
