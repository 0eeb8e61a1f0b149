/*
 * Shows the game's cached notifications when their time comes, using a main-thread handler as its
 * only timer. Each ordinary start command reloads the list through NotificationUtil, shows the due
 * entries and posts one callback for the next entry's time. Shown entries are dropped and the rest
 * are written back under "notifying". A CLEAR_DATA command forgets the list without touching the
 * file. Clearing the handler at every start and on destroy keeps at most one callback chain
 * pending.
 */
package com.solralor.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.solralor.utils.CommonTool;
import com.solralor.utils.NotificationData;
import com.solralor.utils.NotificationUtil;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏不在前台时，按时间显示游戏存下的通知（notification_cache.txt）。
 * Each one shown is removed from the file, so that a restart does not show it twice.
 */
public class OnLineService extends Service {
    private static final String TAG = "OnLineService";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<NotificationData> notifyList = new LinkedList<>();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Drops the callback posted by an earlier start, so two starts never leave two timers.
        handler.removeCallbacksAndMessages(null);
        if (intent != null && "CLEAR_DATA".equals(intent.getStringExtra("CMD"))) {
            // 游戏回到前台，自己读取缓存，这里不再显示；文件保持不变
            notifyList.clear();
        } else {
            notifyList = NotificationUtil.decodeNotificationDataList(this);
            showDue(System.currentTimeMillis());
        }
        return START_STICKY;
    }

    /**
     * Shows every entry due at now, writes the rest back and schedules the next one. The list is
     * sorted by time, so the next one is the first left.
     */
    private void showDue(long now) {
        int shown = 0;
        // Example: with entries at now-5000, now and now+60000, the first two are shown, and one
        // remains to be scheduled 60000 ms ahead.
        while (!notifyList.isEmpty() && notifyList.get(0).getTime() <= now) {
            NotificationUtil.notifyUser(this, notifyList.remove(0));
            shown++;
        }
        if (shown > 0) {
            // The file is rewritten only when something was removed, so a start with nothing due
            // leaves it as it was.
            saveList();
        }
        if (!notifyList.isEmpty()) {
            final long next = notifyList.get(0).getTime();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Uses the scheduled time as now, so every entry sharing that time is shown in
                    // this run and later ones get their own post.
                    showDue(next);
                }
            }, next - now);
        }
    }

    private void saveList() {
        try {
            JSONArray rest = NotificationUtil.encodeNotificationDataList(notifyList);
            JSONObject obj = new JSONObject();
            // An empty list is still written as an empty array, so a later decode finds the key.
            obj.put("notifying", rest == null ? new JSONArray() : rest);
            CommonTool.writeFile(this, NotificationUtil.notificationFileName, obj.toString());
        } catch (JSONException e) {
            Log.d(TAG, e.toString());
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
