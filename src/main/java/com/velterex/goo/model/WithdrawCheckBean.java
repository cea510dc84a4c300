/*
 * Serializable holder for a withdrawal check result: an int result code, title, content and image,
 * two button labels with two URLs, bank card fields, mobile and realName. It also holds the
 * amount, fee and limit values with their display texts. Every accessor stores or returns its
 * field unchanged, so no amount is computed or validated here.
 */
package com.velterex.goo.model;

import java.io.Serializable;

public class WithdrawCheckBean implements Serializable {

    /**
     * btnName1/gotoUrl1 and btnName2/gotoUrl2 share only a numeric suffix; nothing in the class
     * ties a label to a URL.
     */
    private String btnName1;
    private String btnName2;
    /**
     * bankCardId and showBankCardName are independent, so changing the card id does not refresh
     * the shown name.
     */
    private String bankCardId;
    private String content;
    private String gotoUrl1;
    private String gotoUrl2;
    private String image;
    private String mobile;
    private String realName;
    /**
     * Defaults to 0 when never set, so an absent result cannot be told apart from an explicit 0.
     */
    private int result;
    private String showBankCardName;
    private String showWithdrawAmountText;
    private String title;
    /**
     * Amounts are strings, so adding handfee to withdrawAmount or comparing against limitAmount
     * needs parsing first. Plain string comparison would order "100" before "20".
     */
    private String withdrawAmount;
    private String handfee;//手续费
    private String limitAmount;//限额
    /**
     * The show texts are separate display strings; setting withdrawAmount or limitAmount leaves
     * showWithdrawAmountText and showLimitAmountText untouched.
     */
    private String showLimitAmountText;

    public String getHandfee() {
        return handfee;
    }

    public void setHandfee(String handfee) {
        this.handfee = handfee;
    }

    public String getLimitAmount() {
        return limitAmount;
    }

    public void setLimitAmount(String limitAmount) {
        this.limitAmount = limitAmount;
    }

    public String getShowLimitAmountText() {
        return showLimitAmountText;
    }

    public void setShowLimitAmountText(String showLimitAmountText) {
        this.showLimitAmountText = showLimitAmountText;
    }

    public String getBankCardId() {
        return bankCardId;
    }

    public void setBankCardId(String bankCardId) {
        this.bankCardId = bankCardId;
    }

    public String getBtnName1() {
        return btnName1;
    }

    public void setBtnName1(String btnName1) {
        this.btnName1 = btnName1;
    }

    public String getBtnName2() {
        return btnName2;
    }

    public void setBtnName2(String btnName2) {
        this.btnName2 = btnName2;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getGotoUrl1() {
        return gotoUrl1;
    }

    public void setGotoUrl1(String gotoUrl1) {
        this.gotoUrl1 = gotoUrl1;
    }

    public String getGotoUrl2() {
        return gotoUrl2;
    }

    public void setGotoUrl2(String gotoUrl2) {
        this.gotoUrl2 = gotoUrl2;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getShowBankCardName() {
        return showBankCardName;
    }

    public void setShowBankCardName(String showBankCardName) {
        this.showBankCardName = showBankCardName;
    }

    public String getShowWithdrawAmountText() {
        return showWithdrawAmountText;
    }

    public void setShowWithdrawAmountText(String showWithdrawAmountText) {
        this.showWithdrawAmountText = showWithdrawAmountText;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWithdrawAmount() {
        return withdrawAmount;
    }

    public void setWithdrawAmount(String withdrawAmount) {
        this.withdrawAmount = withdrawAmount;
    }
}
