package com.velterex.goo.model;

import java.io.Serializable;
import java.util.List;

/**
 * Server data read by MyRedEnvelopeActivity, RedEnvelopeDetailAdapter.
 */
public class RedPacketUserBean implements Serializable {

    /**
     * Null until set, not an empty list, so callers check before iterating.
     */
    private List<RedPacketRollVo> redPacketRollVo;

    public List<RedPacketRollVo> getRedPacketRollVo() {
        return redPacketRollVo;
    }

    public void setRedPacketRollVo(List<RedPacketRollVo> redPacketRollVo) {
        this.redPacketRollVo = redPacketRollVo;
    }

    /**
     * Static, so each entry serializes on its own without an enclosing bean.
     */
    public static class RedPacketRollVo implements Serializable {

        private String id;
        private String operateDesc;
        private String createTime;
        private String inOutType;
        /**
         * Kept as the raw text. Arithmetic needs parsing first, and a non-numeric amount fails
         * there rather than when it is set.
         */
        private String amount;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOperateDesc() {
            return operateDesc;
        }

        public void setOperateDesc(String operateDesc) {
            this.operateDesc = operateDesc;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getInOutType() {
            return inOutType;
        }

        public void setInOutType(String inOutType) {
            this.inOutType = inOutType;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
