package com.velterex.goo.model;

import java.io.Serializable;
import java.util.List;

/**
 * Server data read by AllInviteFragment, EffectInviteFragment, InviteFriendActivity, InviteFriendPresenter and others.
 */
public class InviteFriendsBean implements Serializable {

    /**
     * The getter returns this list itself. It stays null unless set and may be empty.
     */
    private List<FriendsBean> friends;
    private String topText;

    public List<FriendsBean> getFriends() {
        return friends;
    }

    public void setFriends(List<FriendsBean> friends) {
        this.friends = friends;
    }

    public String getTopText() {
        return topText;
    }

    public void setTopText(String topText) {
        this.topText = topText;
    }

    /**
     * Must stay Serializable, since InviteFriendsBean serializes this list along with it.
     */
    public static class FriendsBean implements Serializable {

        /**
         * A long that defaults to 0 when never set.
         */
        private long time;
        private String avatarGif;
        private String nickName;
        private String statusText;
        /**
         * Defaults to false when never set.
         */
        private boolean checkStatusStrong;

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public String getAvatarGif() {
            return avatarGif;
        }

        public void setAvatarGif(String avatarGif) {
            this.avatarGif = avatarGif;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getStatusText() {
            return statusText;
        }

        public void setStatusText(String statusText) {
            this.statusText = statusText;
        }

        public boolean isCheckStatusStrong() {
            return checkStatusStrong;
        }

        public void setCheckStatusStrong(boolean checkStatusStrong) {
            this.checkStatusStrong = checkStatusStrong;
        }
    }
}
