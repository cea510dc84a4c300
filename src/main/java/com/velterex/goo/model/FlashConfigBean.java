/*
 * Carries two switch values as strings, one for the audio button and one for the video button,
 * each null until its setter runs.
 */
package com.velterex.goo.model;

import java.io.Serializable;

/**
 * 闪聊配置
 */
public class FlashConfigBean implements Serializable {

    /**
     * 音频按钮开关
     */
    private String audioSwitch;
    /**
     * 视频按钮开关
     */
    private String videoSwitch;

    public String getAudioSwitch() {
        return audioSwitch;
    }

    public void setAudioSwitch(String audioSwitch) {
        this.audioSwitch = audioSwitch;
    }

    public String getVideoSwitch() {
        return videoSwitch;
    }

    public void setVideoSwitch(String videoSwitch) {
        this.videoSwitch = videoSwitch;
    }
}
