// Stand-in for Huawei HMS push (com.huawei.hms.support.common.ActivityMgr), a push service that
// does not exist here: init only keeps the application.
package com.huawei.hms.support.common;

import android.app.Application;

public enum ActivityMgr {
    INST;

    private Application application;

    public void init(Application application) {
        this.application = application;
    }
}
