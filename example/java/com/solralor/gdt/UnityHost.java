/*
 * The start example: plays the game's (Unity's) part under Robolectric. It launches MainActivity,
 * then makes the calls listed in a file by name, as the game's C# code does, and prints what each
 * returns, what the activity sends back to Unity, what the app starts, schedules and posts.
 *
 * Run: mvn -q test -Dtest=UnityHost -Dcalls=example/calls.txt
 * A line of the file is a method name, or a name, a space and the one string argument;
 * "wait MS" lets that much device time pass; "#" lines and blank lines are skipped.
 * "{now}" or "{now+MS}" in an argument stands for the epoch milliseconds of that moment.
 */
package com.solralor.gdt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class UnityHost {
    private static final Pattern NOW = Pattern.compile("\\{now(?:\\+(\\d+))?\\}");

    private final Application app = RuntimeEnvironment.getApplication();
    private final Map<Class<?>, ServiceController<?>> services = new HashMap<>();
    private final Set<Notification> notifications = new HashSet<>();
    private final Set<Integer> jobs = new HashSet<>();
    private MainActivity activity;
    private ShadowActivity.PermissionsRequest lastRequest;
    private int unitySeen;
    private boolean finishReported;

    @Test
    public void play() throws Exception {
        registerFreeSpace(Environment.getExternalStorageDirectory());
        registerFreeSpace(Environment.getDataDirectory());
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));

        System.out.println("> launch MainActivity");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        report();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "example/calls.txt")))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            int space = line.indexOf(' ');
            String name = space < 0 ? line : line.substring(0, space);
            String arg = space < 0 ? null : withNow(line.substring(space + 1));
            if (name.equals("wait")) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(arg)));
            } else {
                call(name, arg);
            }
            report();
        }
    }

    private static String withNow(String arg) {
        Matcher m = NOW.matcher(arg);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            long offset = m.group(1) == null ? 0 : Long.parseLong(m.group(1));
            m.appendReplacement(out, String.valueOf(System.currentTimeMillis() + offset));
        }
        return m.appendTail(out).toString();
    }

    /** Calls the method by name, as Unity's AndroidJavaObject.Call does. */
    private void call(String name, String arg) throws Exception {
        int threads = Thread.activeCount();
        for (Method method : MainActivity.class.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() <= 1) {
                Object result = method.getParameterCount() == 0 ? method.invoke(activity)
                        : method.invoke(activity, arg == null ? "" : arg);
                if (method.getReturnType() != void.class) {
                    System.out.println("  returned: " + result);
                }
                // answers from the network come on another thread: wait up to a second for them
                long end = System.currentTimeMillis() + 1000;
                while (Thread.activeCount() > threads && System.currentTimeMillis() < end) {
                    Thread.sleep(20);
                }
                return;
            }
        }
        System.out.println("  no such method");
    }

    /** Lets the main looper run, does the device's part, and prints what happened. */
    private void report() {
        boolean busy = true;
        while (busy) {
            shadowOf(Looper.getMainLooper()).idle();
            busy = startServices() | answerPermission();
        }
        List<ShadowLog.LogItem> unity = ShadowLog.getLogsForTag("Unity");
        for (; unitySeen < unity.size(); unitySeen++) {
            // the stand-in player logs at INFO what the game receives; the app's own logs share the tag
            if (unity.get(unitySeen).type == Log.INFO) {
                System.out.println("  to Unity: " + unity.get(unitySeen).msg);
            }
        }
        for (Intent intent = shadowOf(app).getNextStartedActivity(); intent != null;
             intent = shadowOf(app).getNextStartedActivity()) {
            System.out.println("  activity started: " + intent);
        }
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (StatusBarNotification posted : nm.getActiveNotifications()) {
            Notification n = posted.getNotification();
            if (notifications.add(n)) {
                System.out.println("  notification " + posted.getId() + ": "
                        + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " / "
                        + n.extras.getCharSequence(Notification.EXTRA_TEXT));
            }
        }
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            if (jobs.add(job.getId())) {
                System.out.println("  job scheduled: " + job.getService().getClassName()
                        + " every " + job.getIntervalMillis() + " ms");
            }
        }
        if (activity.isFinishing() && !finishReported) {
            finishReported = true;
            System.out.println("  activity finished");
        }
    }

    /** Creates and starts each service that the app starts: one instance a class, as on a device. */
    @SuppressWarnings("unchecked")
    private boolean startServices() {
        boolean started = false;
        for (Intent intent = shadowOf(app).getNextStartedService(); intent != null;
             intent = shadowOf(app).getNextStartedService()) {
            started = true;
            System.out.println("  service started: " + intent.getComponent().getClassName()
                    + (intent.getExtras() == null ? "" : " " + intent.getExtras()));
            try {
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
                ServiceController<?> controller = services.get(cls);
                if (controller == null) {
                    controller = Robolectric.buildService(cls, intent).create();
                    services.put(cls, controller);
                }
                controller.withIntent(intent).startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                System.out.println("  no such service");
            }
        }
        return started;
    }

    /** The player taps Allow on each permission request. */
    private boolean answerPermission() {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || request == lastRequest) {
            return false;
        }
        lastRequest = request;
        System.out.println("  permission asked (" + request.requestCode + "): " + String.join(", ", request.requestedPermissions));
        shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return true;
    }

    private static void registerFreeSpace(File folder) {
        File here = new File(".");
        int blocks = (int) (here.getTotalSpace() / ShadowStatFs.BLOCK_SIZE);
        int free = (int) (here.getUsableSpace() / ShadowStatFs.BLOCK_SIZE);
        ShadowStatFs.registerStats(folder, blocks, free, free);
    }
}
