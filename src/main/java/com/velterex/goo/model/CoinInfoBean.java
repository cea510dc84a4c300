/*
 * Holds a coin account summary: left, waiting and withdrawable coin counts, a text, a sex string,
 * a withdraw visibility flag, an optional warning tip and a list of coin log rows. CoinLogsBean is
 * static and can be created alone for each row. WarnDto is tied to an enclosing bean. The
 * accessors only store and return values, so any total has to be computed by callers.
 */
package com.velterex.goo.model;

import java.io.Serializable;
import java.util.List;

/**
 * Coin counts are ints that default to 0. The tip DTO is an inner class that is Serializable,
 * so it is serialized along with the bean when tipDto is non-null.
 */
public class CoinInfoBean implements Serializable{

    private int leftCoin;
    private String text;
    private int waitCoin;
    private int withdrawCoin;
    private String sex;
    private WarnDto tipDto;
    /**
     * Defaults to false when never set.
     */
    private boolean showWithdraw;

    public boolean isShowWithdraw() {
        return showWithdraw;
    }

    public void setShowWithdraw(boolean showWithdraw) {
        this.showWithdraw = showWithdraw;
    }

    public int getWithdrawCoin() {
        return withdrawCoin;
    }

    public void setWithdrawCoin(int withdrawCoin) {
        this.withdrawCoin = withdrawCoin;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public WarnDto getTipDto() {
        return tipDto;
    }

    public void setTipDto(WarnDto tipDto) {
        this.tipDto = tipDto;
    }

    /**
     * Declared after the accessors above but behaves like any other field: null until set, and the
     * getter hands out the stored list itself.
     */
    private List<CoinLogsBean> coinLogs;

    public int getLeftCoin() {
        return leftCoin;
    }

    public void setLeftCoin(int leftCoin) {
        this.leftCoin = leftCoin;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getWaitCoin() {
        return waitCoin;
    }

    public void setWaitCoin(int waitCoin) {
        this.waitCoin = waitCoin;
    }

    public List<CoinLogsBean> getCoinLogs() {
        return coinLogs;
    }

    public void setCoinLogs(List<CoinLogsBean> coinLogs) {
        this.coinLogs = coinLogs;
    }

    /**
     * Static, so rows can be created without a CoinInfoBean, as in new
     * CoinInfoBean.CoinLogsBean(), and are serialized without one.
     */
    public static class CoinLogsBean implements Serializable{

        /**
         * amount and id are ints defaulting to 0; nothing here makes the sign of amount match
         * inOutType.
         */
        private int amount;
        /**
         * Kept as a string with no parsing, so its format is whatever was set.
         */
        private String createTime;
        private int id;
        private String inOutType;
        private String operateDesc;

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getInOutType() {
            return inOutType;
        }

        public void setInOutType(String inOutType) {
            this.inOutType = inOutType;
        }

        public String getOperateDesc() {
            return operateDesc;
        }

        public void setOperateDesc(String operateDesc) {
            this.operateDesc = operateDesc;
        }
    }


    /**
     * WarnDto is an inner class and implements Serializable, so it is serialized with
     * CoinInfoBean when present. Each instance also needs an enclosing CoinInfoBean to create.
     */
    public class WarnDto implements Serializable{

        /**
         * All three strings default to null, and each is stored independently, so a button name
         * may be set without a URL.
         */
        private String btnName;
        private String gotoUrl;
        private String msg;

        public String getBtnName() {
            return btnName;
        }

        public void setBtnName(String btnName) {
            this.btnName = btnName;
        }

        public String getGotoUrl() {
            return gotoUrl;
        }

        public void setGotoUrl(String gotoUrl) {
            this.gotoUrl = gotoUrl;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
