/*
 * Wraps AES for request parameters, using locationUrl as the key text. AES.decrypt catches its own
 * failures and returns an empty string rather than uri, and encryptParams returns uri unchanged on
 * failure.
 */
package com.velterex.goo.service;

/**
 * @Description 描述
 * 请求参数加密解密
 */
public class ParamSignatureUtils {

    /**
     * AES解密
     */
    public static String decryptParams(String uri, String locationUrl) {
        //解密
        try {
            return AES.decrypt(uri, locationUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uri;
    }

    public static String encryptParams(String uri, String locationUrl) {
        return AES.encrypt(uri, locationUrl);
    }

}
