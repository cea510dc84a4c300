/*
 * Wraps a single VMsgResBean reference, which is null until set and returned exactly as stored.
 */
package com.velterex.goo.model;

import java.io.Serializable;

public class ConsumeResBean implements Serializable {
    private VMsgResBean vmessageRes;

    public VMsgResBean getVmessageRes() {
        return vmessageRes;
    }

    public void setVmessageRes(VMsgResBean vmessageRes) {
        this.vmessageRes = vmessageRes;
    }
}
