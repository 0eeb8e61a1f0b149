/*
 * Tests of microphone use through MainActivity: checking and requesting the RECORD_AUDIO
 * permission (code 902) through LazyCall, recording with MediaRecorder, and playback with
 * MediaPlayer, each expected to answer the game with a RecordTool message. record() sends the JSON
 * that StartRecording reads and returns the path the recorder should write to. recorder() reaches
 * the activity's private recorder by reflection. DeviceRecorder replaces the recorder shadow in
 * one test so that start and stop throw the way they can on a device.
 */
package com.solralor.gdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.media.MediaRecorder;
import android.provider.Settings;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** Microphone permission, recording and playback, answered to RecordTool. */
public class VoiceTest extends GameTestBase {
    private static final String AUDIO = Manifest.permission.RECORD_AUDIO;
    /**
     * LazyCall needs both method and params, since a call without params returns "null".
     */
    private static final String CHECK = "{\"method\":\"CheckAudioPower\",\"params\":\"\"}";

    private String record(String fileName, int seconds) {
        // The trailing slash matters because the path is formed as root + fileName.
        String root = app.getCacheDir() + "/voice/";
        activity.StartRecording("{\"rootPath\":\"" + root + "\",\"fileName\":\"" + fileName
                + "\",\"maxRecordLength\":" + seconds + "}");
        return root + fileName;
    }

    private MediaRecorder recorder() {
        // Reads private fields by name, so renaming mRecorder or mMediaRecorder fails only at run
        // time.
        Object util = ReflectionHelpers.getField(activity, "mRecorder");
        return ReflectionHelpers.getField(util, "mMediaRecorder");
    }

    @Test
    public void audioPowerIsCheckedAndRequested() {
        // No permission is granted by default.
        assertEquals("false", activity.LazyCall(CHECK));
        assertEquals("1", activity.LazyCall("{\"method\":\"requestAudioPower\",\"params\":\"\"}"));
        assertEquals(902, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(AUDIO, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(AUDIO);
        assertEquals("true", activity.LazyCall(CHECK));
        // An unknown method, or a request missing params, returns the string "null", not a Java
        // null.
        assertEquals("null", activity.LazyCall("{\"method\":\"other\",\"params\":\"\"}"));
        assertEquals("null", activity.LazyCall("{\"method\":\"CheckAudioPower\"}"));
    }

    @Test
    public void recordingWithoutPermissionAsksAgainOrOpensSettings() {
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(AUDIO, true);
        record("a.amr", 10);
        assertEquals(902, shadowOf(activity).getLastRequestedPermission().requestCode);

        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(AUDIO, false);
        startedActivities();
        record("a.amr", 10);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, startedActivities().get(0).getAction());
        // Only setup's InitSus is present: no RecordTool message is sent while permission is
        // missing.
        assertEquals(1, unity().size());
    }

    @Test
    public void recordingStartsOnceStopsAndCancels() {
        shadowOf(app).grantPermissions(AUDIO);
        String path = record("a.amr", 90);
        // Sent while already recording and expected to be ignored: the output path stays a.amr and
        // only one new message is added.
        record("b.amr", 10);
        assertEquals(path, shadowOf(recorder()).getOutputPath());
        // 90 s was requested, but the limit is capped at 60 s, i.e. 60000 ms.
        assertEquals(60000, shadowOf(recorder()).getMaxDuration());
        assertEquals("RecordTool.OnStartRecording()", last(unity()));
        assertEquals(2, unity().size());

        activity.StopRecording();
        String stopped = last(unity());
        assertTrue(stopped, stopped.matches("RecordTool\\.OnStopRecording\\(\\d+\\)"));
        activity.StopRecording();
        // A stop with nothing recording reports length 0.
        assertEquals("RecordTool.OnStopRecording(0)", last(unity()));

        record("c.amr", 10);
        activity.CancelRecording();
        assertEquals("RecordTool.OnCancelRecording()", last(unity()));
    }

    /**
     * A device's recorder: stop() right after start() has no data and throws, and start() throws
     * while the microphone is busy.
     */
    @Implements(MediaRecorder.class)
    public static class DeviceRecorder extends ShadowMediaRecorder {
        /**
         * Static so the test can set and read them. failed holds the shadow whose start or stop
         * threw.
         */
        static boolean micBusy;
        static DeviceRecorder failed;

        @Implementation
        @Override
        protected void start() {
            if (micBusy) {
                failed = this;
                throw new IllegalStateException("start failed");
            }
            super.start();
        }

        @Implementation
        @Override
        protected void stop() {
            // Every stop throws, so any recording stopped under this shadow fails.
            failed = this;
            throw new RuntimeException("stop failed");
        }
    }

    @Test
    @Config(shadows = DeviceRecorder.class)
    public void failedStartOrStopReleasesTheRecorder() {
        shadowOf(app).grantPermissions(AUDIO);
        DeviceRecorder.micBusy = true;
        record("a.amr", 10);
        // After the failed start the recorder has been released, and no OnStartRecording message
        // is sent.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, DeviceRecorder.failed.getState());
        assertEquals("JunhaiSDK.InitSus()", last(unity()));

        DeviceRecorder.micBusy = false;
        record("b.amr", 10);
        assertEquals("RecordTool.OnStartRecording()", last(unity()));
        activity.StopRecording();
        // After the failed stop the recorder is released, so the next recording must use a new
        // one, which records to c.amr.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, DeviceRecorder.failed.getState());
        String path = record("c.amr", 10);
        assertEquals(path, shadowOf(recorder()).getOutputPath());
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(recorder()).getState());
    }

    @Test
    public void playbackStartsAndStops() {
        String path = app.getCacheDir() + "/voice/a.amr";
        // MediaInfo(1000, 0) means 1000 ms long and prepared at once. The data source must match
        // the rootPath + fileName given to PlayRecord, or the shadow player has no media for it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1000, 0));
        activity.PlayRecord("{\"rootPath\":\"" + app.getCacheDir() + "/voice/\",\"fileName\":\"a.amr\"}");
        assertEquals("RecordTool.OnPlayingRecord()", last(unity()));
        activity.StopPlayRecord();
        assertEquals("RecordTool.OnStopPlayRecord()", last(unity()));
    }
}
