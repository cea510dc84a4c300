/*
 * Holds two strings, a target avatar GIF address and a message text, behind plain getters and
 * setters with no checks; both are null until set.
 */
package com.velterex.goo.model;

import java.io.Serializable;

public class VMsgResBean implements Serializable {

    private String targetAvatarGif;
    private String vmessage;

    public String getTargetAvatarGif() {
        return targetAvatarGif;
    }

    public void setTargetAvatarGif(String targetAvatarGif) {
        this.targetAvatarGif = targetAvatarGif;
    }

    public String getVmessage() {
        return vmessage;
    }

    public void setVmessage(String vmessage) {
        this.vmessage = vmessage;
    }
}
