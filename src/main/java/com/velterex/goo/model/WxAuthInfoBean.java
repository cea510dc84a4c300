/*
 * Serializable holder for four status and message strings, with a toString that prints all of
 * them.
 */
package com.velterex.goo.model;

import java.io.Serializable;

public class WxAuthInfoBean implements Serializable {

    private String authStatus;
    /**
     * authVMessage and vmessage are separate fields, and setting one leaves the other unchanged.
     */
    private String authVMessage;
    private String desc;
    private String vmessage;

    public String getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    public String getAuthVMessage() {
        return authVMessage;
    }

    public void setAuthVMessage(String authVMessage) {
        this.authVMessage = authVMessage;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getVmessage() {
        return vmessage;
    }

    public void setVmessage(String vmessage) {
        this.vmessage = vmessage;
    }

    @Override
    public String toString() {
        // String concatenation turns a null field into the text null. An unset authStatus
        // therefore prints as authStatus='null', the same as a field holding the string "null".
        return "WxAuthInfoBean{" +
                "authStatus='" + authStatus + '\'' +
                ", authVMessage='" + authVMessage + '\'' +
                ", desc='" + desc + '\'' +
                ", vmessage='" + vmessage + '\'' +
                '}';
    }
}
