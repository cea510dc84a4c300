// Stand-in for NetEase NIM SDK (media.record.AudioRecorder): a device stand-in. There is no microphone here: a recording is an
// empty file in the cache directory whose length is the time between start and end.
package com.netease.nimlib.sdk.media.record;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

public class AudioRecorder {
    private final Context context;
    private final RecordType recordType;
    private final int maxDuration;
    private final IAudioRecordCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private File audioFile;
    private long startTime;
    private boolean recording;

    public AudioRecorder(Context context, RecordType recordType, int maxDuration, IAudioRecordCallback callback) {
        this.context = context;
        this.recordType = recordType;
        this.maxDuration = maxDuration;
        this.callback = callback;
    }

    public void startRecord() {
        if (recording) {
            return;
        }
        callback.onRecordReady();
        audioFile = new File(context.getCacheDir(), "audio_" + System.currentTimeMillis() + recordType.getFileSuffix());
        try {
            audioFile.createNewFile();
        } catch (IOException e) {
            callback.onRecordFail();
            return;
        }
        recording = true;
        startTime = System.currentTimeMillis();
        callback.onRecordStart(audioFile, recordType);
        handler.postDelayed(maxTimeRunnable, maxDuration * 1000L);
    }

    private final Runnable maxTimeRunnable = new Runnable() {
        @Override
        public void run() {
            if (recording) {
                callback.onRecordReachedMaxTime(maxDuration);
            }
        }
    };

    public boolean isRecording() {
        return recording;
    }

    public void completeRecord(boolean cancel) {
        if (!recording) {
            return;
        }
        recording = false;
        handler.removeCallbacks(maxTimeRunnable);
        if (cancel) {
            audioFile.delete();
            callback.onRecordCancel();
        } else {
            callback.onRecordSuccess(audioFile, System.currentTimeMillis() - startTime, recordType);
        }
    }

    public void handleEndRecord(boolean isSuccess, int duration) {
        if (!recording && audioFile == null) {
            return;
        }
        recording = false;
        handler.removeCallbacks(maxTimeRunnable);
        if (isSuccess) {
            callback.onRecordSuccess(audioFile, duration * 1000L, recordType);
        } else {
            callback.onRecordFail();
        }
    }
}
