// Stand-in for Baidu face liveness SDK (com.baidu.idl.face.platform.model.ImageInfo): an image a
// liveness check took, as base64 (the stand-in never takes one).
package com.baidu.idl.face.platform.model;

public class ImageInfo {

    private String base64;

    public String getBase64() {
        return base64;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }
}
