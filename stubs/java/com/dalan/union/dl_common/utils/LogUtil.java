/*
 * Replacement for the channel SDK's logger.
 */
package com.dalan.union.dl_common.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "dl_common";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
