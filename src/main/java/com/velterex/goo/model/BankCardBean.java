package com.velterex.goo.model;

import java.io.Serializable;
import java.util.List;

/**
 * Server data read by BankAdapter, BankAdministrationActivity.
 */
public class BankCardBean implements Serializable {

    /**
     * One name for the whole bean, shared by every card in bankCards.
     */
    private String realName;
    /**
     * May be null rather than empty. The getter returns this same list.
     */
    private List<UserBankCard> bankCards;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public List<UserBankCard> getBankCards() {
        return bankCards;
    }

    public void setBankCards(List<UserBankCard> bankCards) {
        this.bankCards = bankCards;
    }

    public static class UserBankCard implements Serializable {

        private String bankCardId;
        private String showBankCardName;
        private String bankName;
        private String showBankCardNo;
        /**
         * A String, not a boolean, so a default card is recognised by comparing text. Null when
         * not set.
         */
        private String checkDefault;

        public String getBankCardId() {
            return bankCardId;
        }

        public void setBankCardId(String bankCardId) {
            this.bankCardId = bankCardId;
        }

        public String getShowBankCardName() {
            return showBankCardName;
        }

        public void setShowBankCardName(String showBankCardName) {
            this.showBankCardName = showBankCardName;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getShowBankCardNo() {
            return showBankCardNo;
        }

        public void setShowBankCardNo(String showBankCardNo) {
            this.showBankCardNo = showBankCardNo;
        }

        public String getCheckDefault() {
            return checkDefault;
        }

        public void setCheckDefault(String checkDefault) {
            this.checkDefault = checkDefault;
        }
    }
}
