/*
 * Carries an account string, an amount and a flag for a red packet, with plain accessors and no
 * logic; unlike many beans in this package it does not implement Serializable.
 */
package com.velterex.goo.model;

public class RedPacketInfoBean {

    /**
     * aliAccount : 6666666
     * amount : 10.0
     * redPacketFlag : true
     */

    private String aliAccount;
    /**
     * amount is a double; nothing here rounds it or checks its sign.
     */
    private double amount;
    private boolean redPacketFlag;

    public String getAliAccount() {
        return aliAccount;
    }

    public void setAliAccount(String aliAccount) {
        this.aliAccount = aliAccount;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public boolean isRedPacketFlag() {
        return redPacketFlag;
    }

    public void setRedPacketFlag(boolean redPacketFlag) {
        this.redPacketFlag = redPacketFlag;
    }
}
