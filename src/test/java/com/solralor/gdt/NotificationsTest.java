/*
 * Robolectric tests of the game's local notifications: some are posted at once, some are stored as
 * a JSON list in notification_cache.txt, and the services OnLineService, KeepLiveService and
 * MyJobService show stored entries when they fall due and start one another. The helpers build a
 * stored entry, look up a posted notification by id, take the queued service-start intents, and
 * set which services the activity manager reports as running. Stored entries are timed from
 * System.currentTimeMillis(), and the tests move time forward by advancing the main looper, so
 * delayed showings only fire inside idleFor. startedServices() consumes the queue, so each call
 * returns only the starts made since the previous call.
 */
package com.solralor.gdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.solralor.service.KeepLiveService;
import com.solralor.service.MyJobService;
import com.solralor.service.OnLineService;
import com.solralor.utils.CommonTool;
import com.solralor.utils.NotificationData;
import com.solralor.utils.NotificationUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

/** Notifications shown now, stored for later, and the services that show them. */
public class NotificationsTest extends GameTestBase {
    /**
     * The tests write and read this file directly with CommonTool, so it must be the cache that
     * SetNotificationContent fills and decodeNotificationDataList reads.
     */
    private static final String FILE = "notification_cache.txt";

    /**
     * For example, entry(2, 5) gives
     * {"id":2,"title":"T2","content":"C2","tickerText":"K","callType":1,"time":5}, so a title of
     * "T"+id shows which entry was posted. callType is always 1 here, and tests that need another
     * value replace that text.
     */
    private static String entry(int id, long time) {
        return "{\"id\":" + id + ",\"title\":\"T" + id + "\",\"content\":\"C" + id
                + "\",\"tickerText\":\"K\",\"callType\":1,\"time\":" + time + "}";
    }

    private Notification posted(int id) {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Gives null when no notification with that id is showing, which the assertNull checks
        // rely on.
        return shadowOf(nm).getNotification(id);
    }

    private List<String> startedServices() {
        List<String> started = new ArrayList<>();
        // Each getNextStartedService call removes the intent it returns. The service classes live
        // outside the app package com.solralor.gdt, so getShortClassName keeps the full name,
        // which is why the expected lists use full class names.
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            started.add(i.getComponent().getShortClassName());
        }
        return started;
    }

    /**
     * Replaces the whole running list with exactly these classes, so any service that is not
     * listed counts as stopped.
     */
    private void running(Class<?>... services) {
        List<ActivityManager.RunningServiceInfo> infos = new ArrayList<>();
        for (Class<?> service : services) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(app, service);
            infos.add(info);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(infos);
    }

    @Test
    public void startServiceStartsTheThreeServices() {
        activity.StartService("");
        assertEquals(Arrays.asList("com.solralor.service.OnLineService", "com.solralor.service.KeepLiveService",
                "com.solralor.service.MyJobService"), startedServices());
    }

    @Test
    public void onLineServiceShowsEachEntryAtItsTime() {
        long now = System.currentTimeMillis();
        // Entry 2 falls due in 60 s and entry 1 fell due 1 s ago, and they are listed out of time
        // order.
        activity.SetNotificationContent("[" + entry(2, now + 60000) + "," + entry(1, now - 1000) + "]");
        ServiceController<OnLineService> service = Robolectric.buildService(OnLineService.class).create().startCommand(0, 1);
        assertNotNull(posted(1));
        assertNull(posted(2));
        // 61 s is just past entry 2's 60 s delay, so its delayed showing fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("T2", posted(2).extras.getString(Notification.EXTRA_TITLE));
        // Once both entries have been shown, none is left stored.
        assertEquals(Collections.emptyList(), NotificationUtil.decodeNotificationDataList(app));

        activity.SetNotificationContent("[" + entry(3, now + 60000) + "]");
        service.startCommand(0, 2);
        // Sent after the restart, CLEAR_DATA is expected to cancel entry 3's pending showing but
        // leave its stored copy in place, so it is never posted yet still decodes below.
        service.withIntent(new Intent(app, OnLineService.class).putExtra("CMD", "CLEAR_DATA")).startCommand(0, 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertNull(posted(3));
        assertEquals(1, NotificationUtil.decodeNotificationDataList(app).size());
    }

    @Test
    public void keepLiveServiceStartsOnLineServiceWhenStopped() {
        ServiceController<KeepLiveService> service = Robolectric.buildService(KeepLiveService.class).create().startCommand(0, 1);
        // Nothing is listed as running yet, so the keep-alive service has to start OnLineService.
        assertEquals(Collections.singletonList("com.solralor.service.OnLineService"), startedServices());
        running(OnLineService.class);
        service.startCommand(0, 2);
        // With OnLineService listed as running, the second start command starts nothing.
        assertEquals(Collections.emptyList(), startedServices());
    }

    @Test
    public void jobServiceSchedulesItselfAndRestartsWhatStopped() {
        MyJobService service = Robolectric.buildService(MyJobService.class).create().startCommand(0, 1).get();
        // Takes the first pending job and expects it to target MyJobService with a period of 15 ×
        // 60 × 1000 = 900000 ms.
        JobInfo job = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs().get(0);
        assertEquals(MyJobService.class.getName(), job.getService().getClassName());
        assertEquals(15 * 60 * 1000L, job.getIntervalMillis());

        running(OnLineService.class);
        // Only OnLineService is listed as running, so the job is expected to restart only
        // KeepLiveService. The job parameters are not needed, so null is passed.
        service.onStartJob(null);
        assertEquals(Collections.singletonList("com.solralor.service.KeepLiveService"), startedServices());
    }

    @Test
    public void notifyUserPostsWithTheCallTypeDefaults() {
        // callType 2 maps to vibrate only; below, 4 maps to every default and 5 to none.
        activity.NotifyUser("{\"id\":7,\"title\":\"Energy full\",\"content\":\"Come back\",\"tickerText\":\"E\",\"callType\":2,\"time\":0}");
        Notification n = posted(7);
        assertEquals("Energy full", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Come back", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(Notification.DEFAULT_VIBRATE, n.defaults);
        activity.NotifyUser(entry(8, 0).replace("\"callType\":1", "\"callType\":4"));
        assertEquals(Notification.DEFAULT_ALL, posted(8).defaults);
        activity.NotifyUser(entry(9, 0).replace("\"callType\":1", "\"callType\":5"));
        assertEquals(0, posted(9).defaults);

        // The id is passed as a string.
        activity.CancelNotification("7");
        assertNull(posted(7));
    }

    @Test
    public void storedContentIsReturnedAndPausesTheService() {
        activity.SetNotificationContent("[" + entry(1, 5) + "]");
        // The stored array comes back wrapped under the key "notifying".
        assertEquals("{\"notifying\":[" + entry(1, 5) + "]}", activity.GetNotificationContent(""));
        // Storing or reading the content is expected to have queued a CLEAR_DATA start, and the
        // test checks only the first queued start.
        Intent clear = shadowOf(app).getNextStartedService();
        assertEquals("CLEAR_DATA", clear.getStringExtra("CMD"));
        // Content that does not parse leaves an empty cache instead of keeping the earlier list.
        activity.SetNotificationContent("[oops");
        assertEquals("", CommonTool.readFile(app, FILE));
    }

    @Test
    public void decodeSortsByTimeAndStopsAtAMalformedEntry() {
        // The third entry has only an id. Entries 1 and 2 before it are kept and entry 4 after it
        // is dropped, even though entry 4 has the earliest time (5). The kept entries are sorted
        // by time, so 10 (id 2) comes before 30 (id 1).
        CommonTool.writeFile(app, FILE, "{\"notifying\":[" + entry(1, 30) + "," + entry(2, 10) + ",{\"id\":3},"
                + entry(4, 5) + "]}");
        List<NotificationData> list = NotificationUtil.decodeNotificationDataList(app);
        assertEquals(2, list.size());
        assertEquals(2, list.get(0).getId());
        assertEquals(1, list.get(1).getId());
    }
}
