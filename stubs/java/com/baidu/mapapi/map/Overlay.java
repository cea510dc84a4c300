// Stand-in for Baidu Map SDK (com.baidu.mapapi.map.Overlay): something added on the map.
package com.baidu.mapapi.map;

public abstract class Overlay {
}
