/*
 * Describes one purchasable entry for a number of force unlocks: discount text, unit price, unlock
 * count, id and current price. Every value, prices and count included, is kept as a String. Any
 * arithmetic therefore needs parsing outside this class, and that parsing has to cope with null or
 * non-numeric text.
 */
package com.velterex.goo.model;

import java.io.Serializable;

/**
 * 购买强制解锁个数条目bean
 */
public class ForceLockBean implements Serializable {

    /**
     * 折扣描述
     */
    private String discountDesc;
    /**
     * 单价
     */
    private String eachPrice;
    /**
     * 解锁个数
     */
    private String forceCount;
    /**
     * id
     */
    private String id;
    /**
     * 当前价格
     */
    private String price;

    /**
     * The explicit no-argument constructor leaves every field null.
     */
    public ForceLockBean() {
    }

    public String getDiscountDesc() {
        return discountDesc;
    }

    public void setDiscountDesc(String discountDesc) {
        this.discountDesc = discountDesc;
    }

    public String getEachPrice() {
        return eachPrice;
    }

    public void setEachPrice(String eachPrice) {
        this.eachPrice = eachPrice;
    }

    public String getForceCount() {
        return forceCount;
    }

    public void setForceCount(String forceCount) {
        this.forceCount = forceCount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
