/*
 * Wraps a list of roll entries, each with an account, avatar, city, description texts, a money
 * value and an optimum flag. The outer bean only stores and returns the list, without sorting,
 * filtering or copying it, and neither type is Serializable.
 */
package com.velterex.goo.model;

import java.util.List;

public class RedPacketRollBean {

    /**
     * The field name is the plural redPacketRollVos while the accessors use the singular
     * redPacketRollVo, so the field and the bean property carry different names; keep both in mind
     * when renaming either.
     */
    private List<RedPacketRollVo> redPacketRollVos;

    public List<RedPacketRollVo> getRedPacketRollVo() {
        return redPacketRollVos;
    }

    public void setRedPacketRollVo(List<RedPacketRollVo> redPacketRollVos) {
        this.redPacketRollVos = redPacketRollVos;
    }

    /**
     * A non-static inner class, so an instance made with new needs an enclosing RedPacketRollBean
     * and keeps a reference to it.
     */
    public class RedPacketRollVo{
        /**
         * accountId : 35455
         * avatarGif : asdfasdf
         * cityName : 郑州
         * des : 6分钟前在
         * money : 1.0
         * moneyDes : 发了1828元，得3个人最佳
         * optimumDes : 最佳
         * optimumFlag : true
         */

        private String accountId;
        private String avatarGif;
        private String cityName;
        private String des;
        /**
         * money is a double kept apart from moneyDes; the text is not built from the number here.
         */
        private double money;
        private String moneyDes;
        /**
         * nickName is missing from the example above but is read and written like the other
         * fields.
         */
        private String nickName;
        private String optimumDes;
        private boolean optimumFlag;

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public String getAvatarGif() {
            return avatarGif;
        }

        public void setAvatarGif(String avatarGif) {
            this.avatarGif = avatarGif;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public String getMoneyDes() {
            return moneyDes;
        }

        public void setMoneyDes(String moneyDes) {
            this.moneyDes = moneyDes;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getOptimumDes() {
            return optimumDes;
        }

        public void setOptimumDes(String optimumDes) {
            this.optimumDes = optimumDes;
        }

        public boolean isOptimumFlag() {
            return optimumFlag;
        }

        public void setOptimumFlag(boolean optimumFlag) {
            this.optimumFlag = optimumFlag;
        }
    }
}
