// Stand-in for Baidu's location SDK (com.baidu.location.BDAbstractLocationListener): the callback a
// LocationClient reports its fixes to.
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
