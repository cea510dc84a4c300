package com.velterex.goo.model;

import java.io.Serializable;

public class SuccessPop3Bean implements Serializable {

    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
