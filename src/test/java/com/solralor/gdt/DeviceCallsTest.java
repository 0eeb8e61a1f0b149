/*
 * Checks MainActivity's device-level calls against Robolectric's shadows. Started activities are
 * read back from the application, and disk space comes from registered StatFs stats. Alarms and
 * process kills are read from their shadows. Each test sets the shadow state, makes the call the
 * game would make, then reads what was started, set or returned.
 */
package com.solralor.gdt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;
import android.view.View;

import com.solralor.utils.ClipboardTools;
import com.solralor.utils.NotificationUtil;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowStatFs;

/** The game's calls on the phone itself. */
public class DeviceCallsTest extends GameTestBase {

    @Test
    public void jumpStartInterfaceOpensTheMakersScreenOrTheAppDetails() {
        // A Xiaomi manufacturer opens that maker's autostart screen. Any other name falls back to
        // this app's page in Settings.
        ShadowBuild.setManufacturer("Xiaomi");
        activity.JumpStartInterface("");
        assertEquals("com.miui.securitycenter/com.miui.permcenter.autostart.AutoStartManagementActivity",
                startedActivities().get(0).getComponent().flattenToString());
        ShadowBuild.setManufacturer("other");
        activity.JumpStartInterface("");
        // startedActivities() drained the first launch, so index 0 is now the second one.
        Intent details = startedActivities().get(0);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:com.solralor.gdt", details.getDataString());
    }

    @Test
    public void keyboardHeightIsMeasuredOnScreen() {
        // The test window reserves no space for a keyboard, so the measured height is 0.
        assertEquals("{\"height\":0}", activity.getKeyboardHeight(""));
    }

    @Test
    public void freeDiskSpaceIsReadFromTheStorageOfThePath() {
        // With 4096-byte blocks, 512 free blocks are 2 MiB and 768 are 3 MiB. The answer is
        // therefore free megabytes, taken from the storage the path lies on.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 4096, 512, 512);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 4096, 768, 768);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertEquals("2", activity.GetFreeDiskSpace("/sdcard/game"));
        assertEquals("3", activity.GetFreeDiskSpace("/data/game"));
        // Once external storage is removed, an /sdcard path is measured on the data directory
        // instead.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertEquals("3", activity.GetFreeDiskSpace("/sdcard/game"));
    }

    @Test
    public void clipboardReturnsWhatWasCopied() {
        ClipboardTools.clipboard = null;
        // With the stored clipboard cleared, the call returns the text "null", not an empty
        // string.
        assertEquals("null", activity.getTextFromClipboard(""));
        activity.copyTextToClipboard("invite-123");
        assertEquals("invite-123", activity.getTextFromClipboard(""));
    }

    @Test
    public void hideBottomUIMenuHidesTheBars() {
        activity.HideBottomUIMenu();
        assertEquals(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN, activity.getWindow().getDecorView().getSystemUiVisibility());
    }

    @Test
    public void doRestartSetsTheAlarmAndEndsTheProcess() {
        long before = System.currentTimeMillis();
        // With intTimeMs 50, the alarm must still fall 200 ms after the call; the bounds allow
        // only for time spent inside it.
        activity.doRestart("{\"intTimeMs\":50}");
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC, alarm.getType());
        assertTrue(alarm.getTriggerAtMs() >= before + 200 && alarm.getTriggerAtMs() <= System.currentTimeMillis() + 200);
        assertTrue(activity.isFinishing());
        // The kill is read from ShadowProcess, since the test process keeps running.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void overInStallApkLetsTheInstallerReadTheFile() throws Exception {
        File apk = new File(app.getExternalFilesDir(""), "update.apk");
        Files.write(apk.toPath(), new byte[] {1, 2, 3});
        // The install intent must carry a content URI with read permission. Reading that URI
        // through the resolver must return the bytes just written.
        activity.overInStallApk(apk.getPath());
        Intent install = startedActivities().get(0);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try (InputStream in = app.getContentResolver().openInputStream(install.getData())) {
            assertArrayEquals(new byte[] {1, 2, 3}, in.readAllBytes());
        }
    }

    @Test
    public void helpersReportProcessAndNetwork() {
        // Under Robolectric the app's own process and a network both count as present.
        assertTrue(NotificationUtil.isProcessRunning(app, app.getPackageName()));
        assertTrue(NotificationUtil.hasNetwork(app));
    }
}
