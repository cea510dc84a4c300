// Stand-in for NetEase NIM SDK (robot.model.RobotAttachment): the payload of a robot message (no robot sends any here).
package com.netease.nimlib.sdk.robot.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class RobotAttachment implements MsgAttachment {
    /**
     * This is never set in this stub, so toJson always writes false. The SDK reads it from the
     * received attachment instead.
     */
    private boolean robotSend;

    public boolean isRobotSend() {
        return robotSend;
    }

    @Override
    public String toJson(boolean send) {
        return "{\"robotSend\":" + robotSend + "}";
    }
}
