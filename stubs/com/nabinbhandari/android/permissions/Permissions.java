// Stand-in for the permissions library, which no registry here serves: only what the app calls.
package com.nabinbhandari.android.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class Permissions {

    // Calls onGranted when the permission is held; otherwise asks the system for it.
    public static void check(Context context, String permission, String rationale, PermissionHandler handler) {
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            handler.onGranted();
        } else {
            // Unlike the library, which explains rationale and calls the handler once the user
            // answers, this stub ignores rationale and never calls back after a request.
            ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, 0);
        }
    }
}
