/*
 * Robolectric tests of MainActivity's start-up and lifecycle against the stub channel SDK and
 * Unity bridge. The expected strings are the calls the ChannelInterface stub logs and the
 * gameObject.method(message) form that the UnityPlayer stub logs. They cover channel init success
 * and failure, forwarding of lifecycle callbacks, and the three outcomes of the storage-permission
 * request (code 901).
 */
package com.solralor.gdt;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.provider.Settings;

import com.dalan.union.dl_base.channelapi.ChannelInterface;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class StartTest extends GameTestBase {
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void startInitsTheChannel() {
        // onCreate must reach the channel before init.
        assertEquals(Arrays.asList("onCreate", "init"), channel().subList(0, 2));
        // The default initState of 0 succeeds, and exactly one Unity message follows.
        assertEquals(Collections.singletonList("JunhaiSDK.InitSus()"), unity());
    }

    @Test
    public void failedInitSendsInitFailAndLoginWaits() {
        // A nonzero init state makes init fail for the activity built next.
        ChannelInterface.initState = 3;
        MainActivity notReady = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("JunhaiSDK.InitFail()", last(unity()));
        // Login made after a failed init is not passed to the channel, but the sign URL is still
        // kept in the static field.
        notReady.login("http://127.0.0.1:9/");
        assertFalse(channel().contains("login"));
        assertEquals("http://127.0.0.1:9/", MainActivity.ServerSignUrl);
    }

    @Test
    public void lifecycleReachesTheChannel() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().onWindowFocusChanged(false);
        controller.newIntent(new Intent("game"));
        // -1 is Activity.RESULT_OK.
        controller.get().onActivityResult(5, -1, null);
        controller.pause().stop().destroy();
        // containsAll ignores order and any extra calls.
        assertTrue(channel().containsAll(Arrays.asList("onStart", "onResume", "onWindowFocusChanged false",
                "onNewIntent", "onActivityResult 5 -1", "onPause", "onStop", "onDestroy")));
    }

    @Test
    public void storagePermissionResults() {
        // A granted storage request sends a second InitSus after the one from setup.
        activity.onRequestPermissionsResult(901, STORAGE, new int[]{PERMISSION_GRANTED});
        assertEquals(Arrays.asList("JunhaiSDK.InitSus()", "JunhaiSDK.InitSus()"), unity());

        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], true);
        // Denied while a rationale should still be shown, so the permission is requested again
        // with code 901.
        activity.onRequestPermissionsResult(901, STORAGE, new int[]{PERMISSION_DENIED});
        assertEquals(901, shadowOf(activity).getLastRequestedPermission().requestCode);

        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], false);
        // Drains earlier starts so that get(0) below is the settings screen.
        startedActivities();
        // Denied with no rationale to show, so the app's details page in system settings is
        // opened.
        activity.onRequestPermissionsResult(901, STORAGE, new int[]{PERMISSION_DENIED});
        List<Intent> started = startedActivities();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.get(0).getAction());
        assertEquals("package:com.solralor.gdt", started.get(0).getDataString());

        activity.onRequestPermissionsResult(902, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PERMISSION_GRANTED});
        // The microphone result (902) adds no Unity message.
        assertEquals(2, unity().size());
        long forwarded = channel().stream().filter(c -> c.startsWith("onRequestPermissionsResult")).count();
        // All four results reach the channel, whatever their request code.
        assertEquals(4, forwarded);
    }
}
