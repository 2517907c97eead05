package com.ixvaza.maker.component.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Taking and picking photos, and shrinking them for upload.
 */
public class PhotoUtils {

    /** Largest size, in KB, of a JPEG made by {@link #compressImage(Bitmap)}. */
    private static final int MAX_IMAGE_KB = 100;

    /**
     * Opens the camera to write its photo to dir + fileName (the folder is created if missing);
     * the result comes to onActivityResult with requestCode. From Android 7 the file is shared
     * through the FileProvider of authority packageName + ".fileprovider".
     */
    public static void openCamera(Activity activity, String dir, String fileName, int requestCode) {
        File folder = new File(dir);
        // The camera can only create the file in an existing folder.
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(folder, fileName);
        Uri uri;
        // From Android 7 a file Uri passed to another app throws FileUriExposedException, so a
        // content Uri is used; the authority must match a provider declared in the manifest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The grants let the camera app write the photo through the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the gallery to pick one image; its Uri comes back in the result data.
     */
    public static void openPic(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Re-encodes image as JPEG, lowering the quality in steps of 10 until it is at most
     * {@link #MAX_IMAGE_KB} KB (or the quality reaches 10), and decodes the result. Null for null.
     */
    public static Bitmap compressImage(Bitmap image) {
        if (image == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Integer division: 100.9 KB counts as 100 and ends the loop. Quality goes 100, 90, ...
        // down to 10, so at most 10 encodings.
        while (baos.size() / 1024 > MAX_IMAGE_KB && quality > 10) {
            // Without the reset the next JPEG would be appended to the previous bytes.
            baos.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        // The result has the same width and height as image; only the JPEG quality is lower.
        return BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, null);
    }
}
