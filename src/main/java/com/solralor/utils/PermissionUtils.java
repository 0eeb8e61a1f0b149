package com.solralor.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

public class PermissionUtils {

    public static boolean checkPermissionResult(int grantResult) {
        return grantResult == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 0: granted. 1: not granted, and the system will still show its request dialog.
     * -1: denied for good, or never asked.
     * Below Android 6.0 every permission of the manifest is granted at install.
     */
    public static int checkPermission(Activity activity, String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            return 0;
        }
        return activity.shouldShowRequestPermissionRationale(permission) ? 1 : -1;
    }

    // 申请权限，结果回到 Activity 的 onRequestPermissionsResult
    public static void requestPermissions(Activity activity, String permission, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(new String[]{permission}, requestCode);
        }
    }

    // 跳转到系统中本应用的权限设置界面
    public static void gotoPermission(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }
}
