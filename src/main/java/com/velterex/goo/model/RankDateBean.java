package com.velterex.goo.model;

import java.io.Serializable;
import java.util.List;

/**
 * Server data read by InviteAdapter, ShareConfigPresenter, ShareInfoActivity.
 */
public class RankDateBean implements Serializable {

    /**
     * Every field is null until set. The getters return what was stored with no default, so
     * callers check before use.
     */
    private String period;
    private List<String> periodBouns;
    private List<String> periods;
    private String rankText;
    /**
     * A primitive, so a status that was never set reads 0 and cannot be told apart from a real 0.
     */
    private int periodStatus;
    /**
     * Whatever List is set here must itself be Serializable, such as ArrayList, or serializing the
     * bean fails.
     */
    private List<RanksBean> ranks;

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public List<String> getPeriodBouns() {
        return periodBouns;
    }

    public void setPeriodBouns(List<String> periodBouns) {
        this.periodBouns = periodBouns;
    }

    public List<String> getPeriods() {
        return periods;
    }

    public void setPeriods(List<String> periods) {
        this.periods = periods;
    }

    public String getRankText() {
        return rankText;
    }

    public void setRankText(String rankText) {
        this.rankText = rankText;
    }

    public int getPeriodStatus() {
        return periodStatus;
    }

    public void setPeriodStatus(int periodStatus) {
        this.periodStatus = periodStatus;
    }

    public List<RanksBean> getRanks() {
        return ranks;
    }

    public void setRanks(List<RanksBean> ranks) {
        this.ranks = ranks;
    }

    /**
     * Static, so each entry serializes without an enclosing RankDateBean.
     */
    public static class RanksBean implements Serializable {

        /**
         * Kept as text, so sorting positions as strings puts "10" before "2"; parse them first.
         */
        private String position;
        private String avatarGif;
        private String nickName;
        private String inviteText;
        private String shareCode;

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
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

        public String getInviteText() {
            return inviteText;
        }

        public void setInviteText(String inviteText) {
            this.inviteText = inviteText;
        }

        public String getShareCode() {
            return shareCode;
        }

        public void setShareCode(String shareCode) {
            this.shareCode = shareCode;
        }
    }
}
