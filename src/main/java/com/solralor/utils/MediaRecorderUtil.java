/*
 * Records microphone audio to a file and plays recordings back for a Unity game, reporting start,
 * stop, cancel and playback events by UnitySendMessage to the RecordTool object. Each instance
 * holds one MediaRecorder and one MediaPlayer, releases them after a recording or a playback ends,
 * and creates them again on the next call. The isRecording flag gates StartRecording,
 * CancelRecording, StopRecording and GetCurAmplitude, and startTime lets StopRecording report the
 * elapsed milliseconds. Destroy releases both objects and clears the flag.
 */
package com.solralor.utils;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.io.File;

public class MediaRecorderUtil {
    private static final String UnityTAG = "JunHaiUnityActivity";
    private static final String UNITY_GAMEOBJECT_CALLBACK = "RecordTool";
    /**
     * Maximum recording length in milliseconds, passed to setMaxDuration; it is 10 seconds until
     * StartRecording sets it.
     */
    private int recordLen = 10000;
    private MediaRecorder mMediaRecorder = null;
    private long startTime = 0L;
    private Boolean isRecording = false;
    private MediaPlayer mMediaPlayer = null;

    public MediaRecorderUtil() {
    }

    /**
     * Converts seconds to milliseconds and caps the result at 60000, so 30 gives 30000 and 90
     * gives 60000.
     */
    private void SetMaxRecordLength(int timeSeconds) {
        this.recordLen = timeSeconds * 1000;
        if (this.recordLen > 60000) {
            this.recordLen = 60000;
        }

    }

    /**
     * The folder and file name are concatenated directly, so folderPath must end with a separator.
     * The call is ignored while a recording is running or when either string is empty.
     */
    public void StartRecording(String folderPath, String fileName, int maxRecordTime) {
        if (!this.isRecording) {
            if (!folderPath.isEmpty()) {
                if (!fileName.isEmpty()) {
                    this.SetMaxRecordLength(maxRecordTime);

                    try {
                        // The flag is set before prepare so that a second call during setup is
                        // ignored. If anything below throws, it is cleared and the recorder released.
                        this.isRecording = true;
                        if (this.mMediaRecorder == null) {
                            this.mMediaRecorder = new MediaRecorder();
                        }

                        File folderDir = new File(folderPath);
                        if (!folderDir.exists()) {
                            folderDir.mkdirs();
                        }

                        String recordingFilePath = folderPath + fileName;
                        // Source, format and encoder are set before the output file, duration and
                        // prepare, and start follows prepare, as the MediaRecorder state machine
                        // requires.
                        this.mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                        this.mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
                        this.mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                        this.mMediaRecorder.setAudioEncodingBitRate(4000);
                        this.mMediaRecorder.setAudioSamplingRate(8000);
                        this.mMediaRecorder.setOutputFile(recordingFilePath);
                        this.mMediaRecorder.setMaxDuration(this.recordLen);
                        this.mMediaRecorder.getMaxAmplitude();
                        this.mMediaRecorder.prepare();
                        this.mMediaRecorder.start();
                        this.startTime = System.currentTimeMillis();
                        // When the recorder reports its max duration limit, StopRecording runs as
                        // if Unity had called it, releasing the recorder and reporting the elapsed
                        // time.
                        this.mMediaRecorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                            @Override
                            public void onInfo(MediaRecorder mr, int what, int extra) {
                                // 达到最大录音时长
                                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                                    MediaRecorderUtil.this.StopRecording();
                                }

                            }
                        });
                        // Unity hears OnStartRecording only after start succeeded; on failure
                        // nothing is sent and the exception is only logged.
                        this.sendMessageToUnity("OnStartRecording", "");
                    } catch (Exception e) {
                        this.isRecording = false;
                        this.DisposeRecorder();
                        Log.i(UnityTAG, e.toString());
                    }
                }
            }
        }
    }

    /**
     * Releases the recorder like StopRecording but sends OnCancelRecording with no duration, and
     * does nothing when no recording runs.
     */
    public void CancelRecording() {
        if (this.isRecording && this.mMediaRecorder != null) {
            this.DisposeRecorder();
            this.isRecording = false;
            this.sendMessageToUnity("OnCancelRecording", "");
        }
    }

    /**
     * Sends OnStopRecording in both branches: the elapsed milliseconds since start (a stop 4500 ms
     * after start sends "4500"), or "0" when no recording was active.
     */
    public void StopRecording() {
        if (this.isRecording && this.mMediaRecorder != null) {
            // The stop time is taken before DisposeRecorder, so the time spent stopping and
            // releasing is not counted.
            long stopTime = System.currentTimeMillis();
            this.DisposeRecorder();
            this.isRecording = false;
            this.sendMessageToUnity("OnStopRecording", String.valueOf(stopTime - this.startTime));
        } else {
            this.sendMessageToUnity("OnStopRecording", "0");
        }

    }

    /**
     * Plays folderPath + fileName and reuses the player if one exists; any current playback is
     * stopped, and reset returns the player to the idle state that setDataSource requires.
     */
    public void PlayRecord(String folderPath, String fileName) {
        if (this.mMediaPlayer == null) {
            this.mMediaPlayer = new MediaPlayer();
        }

        try {
            if (this.mMediaPlayer.isPlaying()) {
                this.mMediaPlayer.stop();
            }

            this.mMediaPlayer.reset();
            this.mMediaPlayer.setDataSource(folderPath + fileName);
            this.mMediaPlayer.prepare();
            this.mMediaPlayer.start();
            this.mMediaPlayer.setVolume(1.0F, 1.0F);
            // On completion, StopPlayRecord releases the player and tells Unity playback ended; a
            // failure during setup only releases the player and logs, with no message to Unity.
            this.mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    MediaRecorderUtil.this.StopPlayRecord();
                }
            });
            this.sendMessageToUnity("OnPlayingRecord", "");
        } catch (Exception e) {
            this.DisposePlayer();
            Log.i(UnityTAG, e.toString());
        }

    }

    public void StopPlayRecord() {
        try {
            this.DisposePlayer();
            this.sendMessageToUnity("OnStopPlayRecord", "");
        } catch (Exception e) {
            this.DisposePlayer();
            Log.i(UnityTAG, e.toString());
        }

    }

    /**
     * Maps the peak amplitude since the last getMaxAmplitude call to 0..1: the raw value is
     * divided by 600 with integer division, then 20·log10 of that is divided by 24 and capped at
     * 1. Raw 6000 gives 10, then 20, then about 0.83; any raw value below 1200 gives at most 1
     * after division and returns 0.
     */
    public float GetCurAmplitude() {
        if (this.mMediaRecorder == null) {
            return 0.0F;
        } else {
            int amplitude = this.mMediaRecorder.getMaxAmplitude() / 600;
            if (this.isRecording && amplitude > 1) {
                float volumeRate = (float)(20.0D * Math.log10(amplitude)) / 24.0F;
                return volumeRate > 1.0F ? 1.0F : volumeRate;
            } else {
                return 0.0F;
            }
        }
    }

    /**
     * Clears the error listener, then stops and resets; the finally block releases and nulls the
     * recorder whatever happens, so the next StartRecording creates a new one.
     */
    private void DisposeRecorder() {
        if (this.mMediaRecorder != null) {
            this.mMediaRecorder.setOnErrorListener(null);

            // stop() throws when nothing was recorded yet; the recorder is released all the same.
            try {
                this.mMediaRecorder.stop();
                this.mMediaRecorder.reset();
            } catch (Exception e) {
                e.printStackTrace();
                Log.i(UnityTAG, e.toString());
            } finally {
                this.mMediaRecorder.release();
                this.mMediaRecorder = null;
            }
        }

    }

    /**
     * Stops and resets only while playing, then releases and nulls the player so the next
     * PlayRecord builds a fresh one.
     */
    private void DisposePlayer() {
        if (this.mMediaPlayer != null) {
            try {
                if (this.mMediaPlayer.isPlaying()) {
                    this.mMediaPlayer.stop();
                    this.mMediaPlayer.reset();
                }

                this.mMediaPlayer.release();
                this.mMediaPlayer = null;
            } catch (Exception e) {
                e.printStackTrace();
                Log.i(UnityTAG, e.toString());
            }
        }

    }

    public void Destroy() {
        this.DisposeRecorder();
        this.DisposePlayer();
        this.isRecording = false;
    }

    /**
     * Unity routes the message to the method named by method on the RecordTool GameObject;
     * failures are logged, not thrown.
     */
    private void sendMessageToUnity(String method, String message) {
        try {
            UnityPlayer.UnitySendMessage(UNITY_GAMEOBJECT_CALLBACK, method, message);
        } catch (Exception e) {
            Log.i("MediaRecorderUnit", "SendUnityMessage Failed: " + e.getMessage());
        }

    }
}
