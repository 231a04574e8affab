/*
 * All the work happens in the constructor: creating the object starts a scan of the file's
 * absolute path, with no MIME type and no completion callback.
 */
package com.cyneren.black.wallpapers.hd.dark.background.Helper;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

// Scans one saved file so that it shows up in the gallery.
public class SingleMediaScanner {

    public SingleMediaScanner(Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }
}
