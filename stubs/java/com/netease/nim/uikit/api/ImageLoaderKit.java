// Stand-in for NetEase NIM UIKit (the UIKit's image loader): images are loaded by Glide as they are shown, so there is no cache to build.
package com.netease.nim.uikit.api;

public class ImageLoaderKit {
    public void buildImageCache() {
    }
}
