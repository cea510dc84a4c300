// Stand-in for Baidu face liveness SDK (com.baidu.idl.face.platform.LivenessTypeEnum): the liveness
// actions a check may ask for.
package com.baidu.idl.face.platform;

public enum LivenessTypeEnum {
    Eye, Mouth, HeadUp, HeadDown, HeadLeft, HeadRight
}
