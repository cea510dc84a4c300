/*
 * Carries a red-packet receive result as two amounts, a flag and a limit count, each set on its
 * own through its accessors.
 */
package com.velterex.goo.model;

public class RedPacketReceiveBean {

    /**
     * amount : 0.0
     * redAmount : 0.0
     * redPacketFlag : false
     * redPacketLimitNumber : 500
     */

    private double redAmount;
    /**
     * Nothing ties amount to redAmount; each keeps whatever its own setter was given.
     */
    private double amount;
    private boolean redPacketFlag;
    /**
     * Starts at 0 on a new instance, not the 500 of the example above, until it is set.
     */
    private int redPacketLimitNumber;

    public double getRedAmount() {
        return redAmount;
    }

    public void setRedAmount(double redAmount) {
        this.redAmount = redAmount;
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

    public int getRedPacketLimitNumber() {
        return redPacketLimitNumber;
    }

    public void setRedPacketLimitNumber(int redPacketLimitNumber) {
        this.redPacketLimitNumber = redPacketLimitNumber;
    }
}
