// Stand-in for NetEase NIM UIKit (cache.DataCacheManager): builds the caches after login. User information lives in the
// in-process IM service, so there is nothing to load.
package com.netease.nim.uikit.cache;

public class DataCacheManager {
    public static void buildDataCache() {
    }
}
