/** Stand-in for the maker's shared library (not served): permission requests; nothing here asks for permissions, so results are only logged. */
package com.velritec3.globallibs.permission;

import android.app.Activity;
import android.util.Log;

import java.util.Arrays;

public class PermissionTool {
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Log.d("PermissionTool", "request " + requestCode + ": " + Arrays.toString(permissions) + " -> " + Arrays.toString(grantResults));
    }
}
