/*
 * Groups a banner, a consume type, a close value and a list of CoinPGBean options; the list
 * reference is stored and returned unchanged.
 */
package com.velterex.goo.model;

import java.io.Serializable;
import java.util.List;

public class CoinPopBean implements Serializable {

    private String banner;
    private String consumeType;
    private String close;
    /**
     * Null until set, not empty, so callers check it before iterating.
     */
    private List<CoinPGBean> consumeCoinDtos;

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getConsumeType() {
        return consumeType;
    }

    public void setConsumeType(String consumeType) {
        this.consumeType = consumeType;
    }

    public String getClose() {
        return close;
    }

    public void setClose(String close) {
        this.close = close;
    }

    public List<CoinPGBean> getConsumeCoinDtos() {
        return consumeCoinDtos;
    }

    public void setConsumeCoinDtos(List<CoinPGBean> consumeCoinDtos) {
        this.consumeCoinDtos = consumeCoinDtos;
    }


}
