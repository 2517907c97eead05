package com.ixvaza.maker.component.util;

import android.content.Context;
import android.net.Uri;

/**
 * Path of the file behind a picked Uri (agent screens); same rules as {@link FileUtils}.
 */
public class FileUtil {

    /**
     * See {@link FileUtils#getFilePathByUri(Context, Uri)}.
     */
    public static String getFilePathByUri(Context context, Uri uri) {
        // Gives the same result as FileUtils, including null for a null or unresolvable uri.
        return FileUtils.getFilePathByUri(context, uri);
    }
}
