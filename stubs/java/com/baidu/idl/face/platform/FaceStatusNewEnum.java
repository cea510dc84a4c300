// Stand-in for Baidu face liveness SDK (com.baidu.idl.face.platform.FaceStatusNewEnum): how a
// liveness check ended. The stand-in only ever ends with LicenseRefused, since its licence check
// always refuses.
package com.baidu.idl.face.platform;

public enum FaceStatusNewEnum {
    OK, DetectRemindCodeTimeout, FaceLivenessActionCodeTimeout, LicenseRefused
}
