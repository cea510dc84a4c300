/*
 * Holds a user's pocket account as plain data: an account id, balances and withdrawal account
 * details as strings, an int status, and a list of log entries of the nested type. Every member is
 * a getter or setter over one field, with no checks or conversion. The nested entry type is also
 * Serializable, so the whole object graph, including the list, can be serialized together.
 */
package com.velterex.goo.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or retyping a field changes that id, and earlier serialized forms will then fail to
 * read.
 */
public class UserPocketBean implements Serializable{

    private String accountId;
    private String desc;
    /**
     * Balances are kept as strings, so any sum or comparison needs the caller to parse them first;
     * each reads as null until set.
     */
    private String pocketBalance;
    /**
     * An int with no range check, so it reads as 0 until set.
     */
    private int vmessageStatus;
    /**
     * The property name keeps the capital D, so it is a different name from the nested entry's
     * withdrawAccount.
     */
    private String withDrawAccount;
    private String withDrawAccountName;
    private String withdrawableBalance;
    /**
     * The getter returns and the setter stores this same list reference with no copy, so a
     * caller's edits show up here; it is null until set.
     */
    private List<PocketLogListBean> pocketLogList;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPocketBalance() {
        return pocketBalance;
    }

    public void setPocketBalance(String pocketBalance) {
        this.pocketBalance = pocketBalance;
    }

    public int getVmessageStatus() {
        return vmessageStatus;
    }

    public void setVmessageStatus(int vmessageStatus) {
        this.vmessageStatus = vmessageStatus;
    }

    public String getWithDrawAccount() {
        return withDrawAccount;
    }

    public void setWithDrawAccount(String withDrawAccount) {
        this.withDrawAccount = withDrawAccount;
    }

    public String getWithDrawAccountName() {
        return withDrawAccountName;
    }

    public void setWithDrawAccountName(String withDrawAccountName) {
        this.withDrawAccountName = withDrawAccountName;
    }

    public String getWithdrawableBalance() {
        return withdrawableBalance;
    }

    public void setWithdrawableBalance(String withdrawableBalance) {
        this.withdrawableBalance = withdrawableBalance;
    }

    public List<PocketLogListBean> getPocketLogList() {
        return pocketLogList;
    }

    public void setPocketLogList(List<PocketLogListBean> pocketLogList) {
        this.pocketLogList = pocketLogList;
    }

    /**
     * One entry of the pocket log list; being static, it needs no outer instance and can be built
     * on its own.
     */
    public static class PocketLogListBean implements Serializable {

        private String accountId;
        /**
         * The amount is text, like the balances above, and is not parsed here.
         */
        private String amount;
        private String createTime;
        private int id;
        /**
         * operation, operationType, withdrawSource and withdrawStatus are raw ints with no range
         * check, each 0 until set.
         */
        private int operation;
        private int operationType;
        private String withdrawAccount;
        private String withdrawAccountName;
        /**
         * Null until set; nothing in this class ties it to withdrawStatus.
         */
        private String withdrawFailureReason;
        private int withdrawSource;
        private int withdrawStatus;

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getOperation() {
            return operation;
        }

        public void setOperation(int operation) {
            this.operation = operation;
        }

        public int getOperationType() {
            return operationType;
        }

        public void setOperationType(int operationType) {
            this.operationType = operationType;
        }

        public String getWithdrawAccount() {
            return withdrawAccount;
        }

        public void setWithdrawAccount(String withdrawAccount) {
            this.withdrawAccount = withdrawAccount;
        }

        public String getWithdrawAccountName() {
            return withdrawAccountName;
        }

        public void setWithdrawAccountName(String withdrawAccountName) {
            this.withdrawAccountName = withdrawAccountName;
        }

        public String getWithdrawFailureReason() {
            return withdrawFailureReason;
        }

        public void setWithdrawFailureReason(String withdrawFailureReason) {
            this.withdrawFailureReason = withdrawFailureReason;
        }

        public int getWithdrawSource() {
            return withdrawSource;
        }

        public void setWithdrawSource(int withdrawSource) {
            this.withdrawSource = withdrawSource;
        }

        public int getWithdrawStatus() {
            return withdrawStatus;
        }

        public void setWithdrawStatus(int withdrawStatus) {
            this.withdrawStatus = withdrawStatus;
        }
    }


}
