/*
 * Holds a double amount, a red packet flag and a red packet limit number.
 */
package com.velterex.goo.model;

/**
 * It does not implement Serializable, so it cannot go through Java object serialization the way
 * the other beans can.
 */
public class ConFirmationBean {
    /**
     * A double holds binary fractions, so an amount such as 0.1 is not stored exactly.
     */
    private double amount;
    private boolean redPacketFlag;
    private int redPacketLimitNumber;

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

    public int getRedPacketLimitNumber() {
        return redPacketLimitNumber;
    }

    public void setRedPacketLimitNumber(int redPacketLimitNumber) {
        this.redPacketLimitNumber = redPacketLimitNumber;
    }
}
