/*
 * A Baidu map PoiInfo whose constructor fills name and address with fixed texts saying the
 * location is kept secret and not shown.
 */
package com.velterex.goo.model;

import com.baidu.mapapi.search.core.PoiInfo;

public class SecretivePoiInfo extends PoiInfo {

    public SecretivePoiInfo() {
        super();
        this.name = "位置保密";
        this.address = "不显示位置";
    }

}
