package com.solralor.gdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.media.MediaRecorder;
import android.provider.Settings;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** Microphone permission, recording and playback, answered to RecordTool. */
public class VoiceTest extends GameTestBase {
    private static final String AUDIO = Manifest.permission.RECORD_AUDIO;
    private static final String CHECK = "{\"method\":\"CheckAudioPower\",\"params\":\"\"}";

    private String record(String fileName, int seconds) {
        String root = app.getCacheDir() + "/voice/";
        activity.StartRecording("{\"rootPath\":\"" + root + "\",\"fileName\":\"" + fileName
                + "\",\"maxRecordLength\":" + seconds + "}");
        return root + fileName;
    }

    private MediaRecorder recorder() {
        Object util = ReflectionHelpers.getField(activity, "mRecorder");
        return ReflectionHelpers.getField(util, "mMediaRecorder");
    }

    @Test
    public void audioPowerIsCheckedAndRequested() {
        assertEquals("false", activity.LazyCall(CHECK));
        assertEquals("1", activity.LazyCall("{\"method\":\"requestAudioPower\",\"params\":\"\"}"));
        assertEquals(902, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(AUDIO, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(AUDIO);
        assertEquals("true", activity.LazyCall(CHECK));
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
        assertEquals(1, unity().size());
    }

    @Test
    public void recordingStartsOnceStopsAndCancels() {
        shadowOf(app).grantPermissions(AUDIO);
        String path = record("a.amr", 90);
        record("b.amr", 10);
        assertEquals(path, shadowOf(recorder()).getOutputPath());
        assertEquals(60000, shadowOf(recorder()).getMaxDuration());
        assertEquals("RecordTool.OnStartRecording()", last(unity()));
        assertEquals(2, unity().size());

        activity.StopRecording();
        String stopped = last(unity());
        assertTrue(stopped, stopped.matches("RecordTool\\.OnStopRecording\\(\\d+\\)"));
        activity.StopRecording();
        assertEquals("RecordTool.OnStopRecording(0)", last(unity()));

        record("c.amr", 10);
        activity.CancelRecording();
        assertEquals("RecordTool.OnCancelRecording()", last(unity()));
    }

    @Test
    public void playbackStartsAndStops() {
        String path = app.getCacheDir() + "/voice/a.amr";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1000, 0));
        activity.PlayRecord("{\"rootPath\":\"" + app.getCacheDir() + "/voice/\",\"fileName\":\"a.amr\"}");
        assertEquals("RecordTool.OnPlayingRecord()", last(unity()));
        activity.StopPlayRecord();
        assertEquals("RecordTool.OnStopPlayRecord()", last(unity()));
    }
}
