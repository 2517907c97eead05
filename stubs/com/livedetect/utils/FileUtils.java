/*
 * Stand-in for the HTJC liveness SDK's FileUtils (com.livedetect, not served by any registry): the
 * file work of a liveness session, done for real. Frames (480 x 640 NV21, as the camera frames are
 * after turning) are saved as JPEG files in the cache folder, and each saved path is added to the
 * shared list getPicPath() returns; pictures are read, cut, watermarked and written; resources of
 * the SDK are looked up by type and name.
 */
package com.livedetect.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Environment;

import com.dravelin.facedetectv1small.FaceDetect;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {

    private static final int FRAME_WIDTH = 480;
    private static final int FRAME_HEIGHT = 640;

    /** Told when a frame has been saved. */
    public interface FileCallback {
        void onResult();
    }

    private static Context mContext;
    private static int mSaveBitmapIndex;
    private static int tmpIndex;
    private static final List<String> picPath = new ArrayList<String>();
    private static byte[] rgbaBuffer;

    public static void init(Context context) {
        mContext = context != null ? context.getApplicationContext() : null;
    }

    public static void setmContext(Context context) {
        mContext = context;
    }

    public static void setmSaveBitmapIndex(int index) {
        mSaveBitmapIndex = index;
    }

    public static void setTmpIndex(int index) {
        tmpIndex = index;
    }

    public static String getSdcardPath() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    /** Folder of the session's temporary pictures. */
    public static String getCachePath() {
        File dir = mContext != null ? new File(mContext.getCacheDir(), "livedetect")
                : new File(getSdcardPath(), "livedetect/cache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }

    public static String getCrashLogPath() {
        return getSdcardPath() + "/livedetect/log/";
    }

    public static String getBestPicPathForSdcard() {
        return getCachePath() + File.separator + "bestPic.jpg";
    }

    /** The shared list of the paths saved by savePicByBlur and saveActionPic. */
    public static List<String> getPicPath() {
        return picPath;
    }

    /** Deletes the named file in the folder, or every file in it when name is null. */
    public static void deleteFile(String dirPath, String name) {
        if (dirPath == null) {
            return;
        }
        File dir = new File(dirPath);
        if (name != null) {
            new File(dir, name).delete();
            return;
        }
        deleteContents(dir);
    }

    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                deleteContents(f);
            }
            f.delete();
        }
    }

    /** Saves a frame as <index>.jpg in the cache folder (index from setmSaveBitmapIndex). */
    public static void savePicByBlur(byte[] frame, FileCallback callback) {
        String path = getCachePath() + File.separator + mSaveBitmapIndex + ".jpg";
        mSaveBitmapIndex++;
        if (saveFrame(frame, path)) {
            picPath.add(path);
        }
        if (callback != null) {
            callback.onResult();
        }
    }

    /** Saves an action frame as action_<index>.jpg in the cache folder. */
    public static void saveActionPic(byte[] frame) {
        String path = getCachePath() + File.separator + "action_" + tmpIndex + ".jpg";
        tmpIndex++;
        if (saveFrame(frame, path)) {
            picPath.add(path);
        }
    }

    private static boolean saveFrame(byte[] frame, String path) {
        if (frame == null || frame.length < FRAME_WIDTH * FRAME_HEIGHT * 3 / 2) {
            return false;
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        YuvImage image = new YuvImage(frame, ImageFormat.NV21, FRAME_WIDTH, FRAME_HEIGHT, null);
        if (!image.compressToJpeg(new Rect(0, 0, FRAME_WIDTH, FRAME_HEIGHT), 95, jpeg)) {
            return false;
        }
        saveImageByByteAndPath(jpeg.toByteArray(), path);
        return new File(path).exists();
    }

    /** The bytes of the file, or null. */
    public static byte[] imageToByte(String path) {
        if (path == null) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        } finally {
            close(in);
        }
    }

    public static void saveImageByByteAndPath(byte[] data, String path) {
        if (data == null || path == null) {
            return;
        }
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(data);
        } catch (IOException e) {
            LogUtil.e("FileUtils", "cannot write " + path + ": " + e);
        } finally {
            close(out);
        }
    }

    public static Bitmap getBitmapByPath(String path) {
        return path == null ? null : BitmapFactory.decodeFile(path);
    }

    /** Decodes the file at 1/scale of its size. */
    public static Bitmap getBitmapByPathAndScale(String path, int scale) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = Math.max(1, scale);
        return BitmapFactory.decodeFile(path, options);
    }

    /** Decodes the picture bytes at 1/scale of its size. */
    public static Bitmap getBitmapByBytesAndScale(byte[] data, int scale) {
        if (data == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = Math.max(1, scale);
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    /** The picture at path cut to the face box (kept inside the picture). */
    public static Bitmap getCutImage(String path, FaceDetect.THIDFaceRect rect) {
        Bitmap bitmap = getBitmapByPath(path);
        if (bitmap == null || rect == null) {
            return bitmap;
        }
        int left = Math.max(0, rect.left);
        int top = Math.max(0, rect.top);
        int right = Math.min(bitmap.getWidth(), rect.right);
        int bottom = Math.min(bitmap.getHeight(), rect.bottom);
        if (right <= left || bottom <= top) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }

    public static void bitmapToJpeg(Bitmap bitmap, String path) {
        writeJpeg(bitmap, path, 95);
    }

    /** Writes the picture as JPEG to path; sizeLevel (the SDK's size class) is not used here. */
    public static void savePicBySizeAndPath(Bitmap bitmap, int sizeLevel, String path) {
        writeJpeg(bitmap, path, 90);
    }

    private static void writeJpeg(Bitmap bitmap, String path, int quality) {
        if (bitmap == null || path == null) {
            return;
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, jpeg);
        saveImageByByteAndPath(jpeg.toByteArray(), path);
    }

    /** Writes title on the picture at positions {x, y} and saves it to outPath (srcPath when null). */
    public static void addWatermark(String srcPath, String outPath, String title, int[] positions) {
        Bitmap source = getBitmapByPath(srcPath);
        if (source == null || title == null) {
            return;
        }
        Bitmap marked = source.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(Math.max(12, marked.getWidth() / 20));
        int x = positions != null && positions.length > 0 ? positions[0] : 0;
        int y = positions != null && positions.length > 1 ? positions[1] : (int) paint.getTextSize();
        new Canvas(marked).drawText(title, x, y, paint);
        writeJpeg(marked, outPath != null ? outPath : srcPath, 95);
    }

    /** A buffer for one frame as RGBA. */
    public static byte[] getByteForUVCYuvtoRgb() {
        if (rgbaBuffer == null) {
            rgbaBuffer = new byte[FRAME_WIDTH * FRAME_HEIGHT * 4];
        }
        return rgbaBuffer;
    }

    /** The id of the SDK resource type/name ("layout", "htjc_activity_livedetect"); 0 when missing. */
    public static int getResIdByTypeAndName(String type, String name) {
        if (mContext == null) {
            return 0;
        }
        return mContext.getResources().getIdentifier(name, type, mContext.getPackageName());
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
                // nothing more to do with a stream that will not close
            }
        }
    }
}
