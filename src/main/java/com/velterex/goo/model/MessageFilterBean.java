/*
 * Carries a set of message filter criteria as a serializable bean whose accessors only read and
 * assign fields. Income, age and height each come as a left and right bound, but nothing here
 * checks that left does not exceed right. The text income field is not linked to the two numeric
 * income bounds.
 */
package com.velterex.goo.model;

import java.io.Serializable;

public class MessageFilterBean implements Serializable {
    private int incomeLeft;
    private int incomeRight;
    private String income;
    /**
     * Bean introspection derives the property names vip and real from the isVip/setVip and
     * isReal/setReal accessors, while the fields themselves are named isVip and isReal.
     */
    private boolean isVip;
    private boolean isReal;
    private String type;
    private int ageLeft;
    private int ageRight;
    /**
     * An int, so an unset distance reads 0, the same as an explicit 0.
     */
    private int distance;
    private int heightLeft;
    private int heightRight;

    public int getIncomeLeft() {
        return incomeLeft;
    }

    public void setIncomeLeft(int incomeLeft) {
        this.incomeLeft = incomeLeft;
    }

    public int getIncomeRight() {
        return incomeRight;
    }

    public void setIncomeRight(int incomeRight) {
        this.incomeRight = incomeRight;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean isVip) {
        this.isVip = isVip;
    }

    public boolean isReal() {
        return isReal;
    }

    public void setReal(boolean isReal) {
        this.isReal = isReal;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getAgeLeft() {
        return ageLeft;
    }

    public void setAgeLeft(int ageLeft) {
        this.ageLeft = ageLeft;
    }

    public int getAgeRight() {
        return ageRight;
    }

    public void setAgeRight(int ageRight) {
        this.ageRight = ageRight;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getHeightLeft() {
        return heightLeft;
    }

    public void setHeightLeft(int heightLeft) {
        this.heightLeft = heightLeft;
    }

    public int getHeightRight() {
        return heightRight;
    }

    public void setHeightRight(int heightRight) {
        this.heightRight = heightRight;
    }
}
