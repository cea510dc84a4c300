// Stand-in for Baidu face liveness SDK (com.baidu.idl.face.platform.utils.Base64Utils): base64
// decoding with android.util.Base64 flags.
package com.baidu.idl.face.platform.utils;

import android.util.Base64;

public class Base64Utils {

    private Base64Utils() {
    }

    public static byte[] decode(String str, int flags) {
        return Base64.decode(str, flags);
    }
}
