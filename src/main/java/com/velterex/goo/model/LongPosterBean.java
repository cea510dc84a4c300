/*
 * Holds one QR code URL. The field is public, so callers can read or write it without the
 * accessors.
 */
package com.velterex.goo.model;

import java.io.Serializable;

public class LongPosterBean implements Serializable {
    public String qrCodeUrl;

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }
}
