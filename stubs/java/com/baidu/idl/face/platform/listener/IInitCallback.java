// Stand-in for Baidu face liveness SDK (com.baidu.idl.face.platform.listener.IInitCallback): the
// answer of the SDK's licence check.
package com.baidu.idl.face.platform.listener;

public interface IInitCallback {

    void initSuccess();

    void initFailure(int errCode, String errMsg);
}
