/*
 * Reads flags from the private preferences file named after the package, the file the tests write
 * IS_ADS_DISABLED into.
 */
package com.cyneren.black.wallpapers.hd.dark.background.Helper;

import android.content.Context;

public class SharedPrefHelper {

    public static boolean readBoolean(Context context, String key, boolean defaultValue) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }
}
