// Stand-in for Baidu Map SDK (com.baidu.mapapi.map.LogoPosition): where the map's logo sits (the
// stand-in map draws no logo).
package com.baidu.mapapi.map;

public enum LogoPosition {
    logoPostionleftBottom, logoPostionleftTop, logoPostionCenterBottom, logoPostionCenterTop,
    logoPostionRightBottom, logoPostionRightTop
}
