/*
 * Manages local notifications for the app. decodeNotificationDataList rebuilds a time-sorted
 * NotificationData list from a JSON cache file read through CommonTool.readFile,
 * encodeNotificationDataList turns a list back into a JSON array, and notifyUser and
 * cancelNotification post and remove notifications by integer id. jumpStartInterface opens a
 * manufacturer-specific auto-start settings screen and falls back to app details or general
 * settings. The remaining static checks query running services, running processes and the active
 * network, and share no state with the rest.
 */
package com.solralor.utils;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.solralor.gdt.MainActivity;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationUtil {
    /**
     * File name read through CommonTool from the external files directory; decode expects it to
     * hold an object whose "notifying" key is the array of entries.
     */
    public static final String notificationFileName = "notification_cache.txt";



    /**
     * An empty or unparsable file makes the JSONObject constructor throw, which is caught and
     * yields an empty list; entries parsed before a later failure are kept.
     */
    public static List<NotificationData> decodeNotificationDataList(Context context) {
        List<NotificationData> result = new LinkedList<>();
        String jstring = CommonTool.readFile(context, notificationFileName);

        try {
            JSONObject cacheObject = new JSONObject(jstring);
            JSONArray notifyingArray = cacheObject.getJSONArray("notifying");

            for(int i = 0; i < notifyingArray.length(); ++i) {
                JSONObject jsonObject = notifyingArray.getJSONObject(i);
                result.add(new NotificationData(jsonObject));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Sorted ascending by getTime; equal times compare as 0, and because Collections.sort is
        // stable, times 300, 100, 100 become 100, 100, 300 with the two 100 entries in file order.
        Collections.sort(result, new Comparator<NotificationData>() {
            public int compare(NotificationData t1, NotificationData t2) {
                if (t1.getTime() > t2.getTime()) {
                    return 1;
                } else {
                    return t1.getTime() < t2.getTime() ? -1 : 0;
                }
            }
        });
        return result;
    }

    /**
     * Returns null rather than an empty array for a null or empty list, so callers must check; an
     * exception mid-list returns the entries converted so far.
     */
    public static JSONArray encodeNotificationDataList(List<NotificationData> list) {
        if (list != null && !list.isEmpty()) {
            JSONArray jsonArray = new JSONArray();

            try {
                Iterator<NotificationData> iterator = list.iterator();

                while(iterator.hasNext()) {
                    NotificationData data = iterator.next();
                    jsonArray.put(data.toJsonObject());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return jsonArray;
        } else {
            return null;
        }
    }

    // 给用户发送指定的信息通知
    public static void notifyUser(Context context, NotificationData data) {
        // A null data is ignored; otherwise its fields go to the private overload, which posts
        // under data.getId().
        if (data != null) {
            notifyUser(context, data.getId(), data.getTitle(), data.getContent(), data.getTickerText(), data.getCallType());
        }

    }

    // 获取手机类型，方便分别给各种品牌的手机设置白名单和启动权限
    private static String getMobileType() {
        // Lowercased so the switch in jumpStartInterface can compare against lowercase case
        // labels.
        return Build.MANUFACTURER.toLowerCase();
    }

    // 要使通知显示，必须设置一个图标
    private static int getSmallIcon(Context context) {
        // Stays 0 when the package lookup fails.
        int smallIcon = 0;

        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            smallIcon = applicationInfo.icon;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return smallIcon;
    }

    // 给用户发送通知
    private static void notifyUser(Context context, int id, String title, String content, String tickerString, int callType) {
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(context);
        builder.setContentTitle(title);
        builder.setContentText(content);
        //如果要使通知显示，必须设置一个图标，否则通知不显示
        builder.setSmallIcon(getSmallIcon(context));
        builder.setWhen(System.currentTimeMillis());//通知弹出时间
        builder.setTicker(tickerString);//通知来时，状态栏显示的提示内容
        builder.setAutoCancel(true);//点击后删除通知
        // callType values 1 to 4 pick sound, vibrate, lights or all defaults; any other value sets
        // no defaults.
        switch(callType) {
            case 1:
                builder.setDefaults(Notification.DEFAULT_SOUND);
                break;
            case 2:
                builder.setDefaults(Notification.DEFAULT_VIBRATE);
                break;
            case 3:
                builder.setDefaults(Notification.DEFAULT_LIGHTS);
                break;
            case 4:
                builder.setDefaults(Notification.DEFAULT_ALL);
        }

        Intent intent = new Intent(context, MainActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT means every notification shares one
        // PendingIntent that opens MainActivity.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        Notification notification = builder.build();//针对API 16以上版本
        // Posting with an id that is already shown replaces that notification; cancelNotification
        // removes it by the same id.
        notificationManager.notify(id, notification);
    }

    // 跳转到各种品牌手机的自启动界面
    public static void jumpStartInterface(Context context) {
        Intent intent = new Intent();

        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Log.d("Unity", "*********  当前手机型号为： " + getMobileType());
            // The lowercased manufacturer picks a known auto-start screen by component or action;
            // unknown values open this app's details settings.
            switch(getMobileType()) {
                case "huawei":
                    intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"));
                    break;
                case "vivo":
                    intent.setComponent(ComponentName.unflattenFromString("com.iqoo.secure/.safeguard.PurviewTabActivity"));
                    break;
                case "xiaomi":
                    intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
                    break;
                case "samsung":
                    intent.setComponent(new ComponentName("com.samsung.android.sm_cn", "com.samsung.android.sm.ui.ram.AutoRunActivity"));
                    break;
                case "oppo":
                    intent.setComponent(ComponentName.unflattenFromString("com.oppo.safe/.permission.startup.StartupAppListActivity"));
                    // This branch resolves a probe intent and, when nothing matches, switches to
                    // an alternative component before starting.
                    Intent probeIntent = new Intent();
                    probeIntent.setClassName("com.oppo.safe/.permission.startup", "StartupAppListActivity");
                    if (context.getPackageManager().resolveActivity(probeIntent, 0) == null) {
                        intent.setComponent(ComponentName.unflattenFromString("com.coloros.safecenter/.startupapp.StartupAppListActivity"));
                    }
                    break;
                case "ulong":
                    intent.setComponent(new ComponentName("com.yulong.android.coolsafe", ".ui.activity.autorun.AutoRunListActivity"));
                    break;
                case "meizu":
                    intent.setComponent(ComponentName.unflattenFromString("com.meizu.safe/.permission.PermissionMainActivity"));
                    break;
                case "letv":
                    intent.setAction("com.letv.android.permissionautoboot");
                    break;
                default:
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            }

            context.startActivity(intent);
        } catch (Exception e) {
            // If the chosen screen does not exist, startActivity throws and the general settings
            // screen opens instead.
            context.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }

    }

    public static void cancelNotification(Context context, int id) {
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(id);
    }

    /**
     * Scans at most 100 running services for an exact class-name match and stops at the first hit.
     */
    public static boolean isServiceWork(Context context, String className) {
        boolean result = false;
        ActivityManager myManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(100);
        if (runningService.size() > 0) {
            for(int i = 0; i < runningService.size(); ++i) {
                if (runningService.get(i).service.getClassName().equals(className)) {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Matches running app processes by exact process name and returns true at the first match.
     */
    public static boolean isProcessRunning(Context mContext, String processName) {
        boolean isRunning = false;
        ActivityManager am = (ActivityManager)mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processList = am.getRunningAppProcesses();
        Iterator<ActivityManager.RunningAppProcessInfo> iterator = processList.iterator();

        while(iterator.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = iterator.next();
            if (info.processName.equals(processName)) {
                isRunning = true;
                break;
            }
        }

        return isRunning;
    }

    /**
     * True only when an active network exists and reports itself connected.
     */
    public static boolean hasNetwork(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetInfo != null && activeNetInfo.isConnected();
    }
}
