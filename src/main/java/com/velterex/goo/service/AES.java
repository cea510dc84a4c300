/*
 * Encrypts and decrypts with AES through javax.crypto, and converts between bytes and uppercase or
 * lowercase hex text. The string-level encrypt and decrypt pick a key string, falling back to
 * MYKEY when it is blank, and cut it to 16 characters. They use that string's raw default-charset
 * bytes as the key and delegate to the byte-level methods. Encryption output is uppercase hex from
 * byte2hex, and decryption reads it back through hex2byte, so the two converters must stay
 * inverses. Failures are caught and turned into fallback return values rather than thrown.
 */
package com.velterex.goo.service;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/*
 * 利用AES对称加密算法对字符串进行加密与解密
 */
public class AES {
    private final static String MYKEY = "YOUR_KEY";
    /**
     * Prints each byte as a signed int, so 0xFF appears as -1.
     */
    public static void printByte(byte[] byteArr)
    {
        for(int i=0;i<byteArr.length;i++)
            System.out.print((int)byteArr[i]+" ");
        System.out.println();
    }

    /**
     * 产生密钥
     * @return	返回密钥的16进制串
     */
    public static String createKey(){
        // Returns null if key generation throws; on success the 16-byte key becomes 32 uppercase
        // hex characters. If that hex is passed to the string encrypt or decrypt, it is not
        // decoded: only its first 16 characters are used as key bytes.
        String strKey = null;
        try {
            KeyGenerator keyGen = KeyGenerator.getInstance("AES");
            keyGen.init(128);
            SecretKey key = keyGen.generateKey();
            byte[] rawKey = key.getEncoded();
            strKey = byte2hex(rawKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strKey;
    }

    /**
     * 加密
     * @param byteContent
     * @param byteKey
     * @return 加密后的字节
     * @throws Exception
     */
    public static byte[] encrypt(byte[] byteContent, byte[] byteKey) throws Exception {
        // SecretKeySpec accepts a key of any length; the length check happens in cipher.init,
        // which throws for keys that are not 16, 24 or 32 bytes.
        SecretKeySpec key = new SecretKeySpec(byteKey, "AES");// 转换密钥，指定加密算法为AES
        Cipher cipher = Cipher.getInstance("AES");// 创建密码器
        cipher.init(Cipher.ENCRYPT_MODE, key);// 使用密码器初始化加密模式
        byte[] result = cipher.doFinal(byteContent);
        return result; // 加密
    }
    /**
     * 解密
     * @param byteContent
     * @param byteKey
     * @return 解密后的字节
     * @throws Exception
     */
    public static byte[] decrypt(byte[] byteContent, byte[] byteKey) throws Exception {
        SecretKeySpec key = new SecretKeySpec(byteKey, "AES");// 转换密钥，指定加密算法为AES
        Cipher cipher = Cipher.getInstance("AES");// 创建密码器
        cipher.init(Cipher.DECRYPT_MODE, key);// 使用密码器初始化解密模式
        byte[] result = cipher.doFinal(byteContent);
        return result; // 解密
    }

    /**
     * 解密
     * @param hexContent	16进制串内容
     * @param hexKey		KEY，为空时使用默认KEY，超过16位时截取前16位
     * @return	返回解密后的字符串，解密异常时返回空串
     */
    public final static String decrypt(String hexContent, String hexKey) {
        if(hexKey==null||hexKey.trim().length()==0){
            hexKey = MYKEY;
        }
        // A 20-character key keeps its first 16 characters, which gives 16 bytes for ASCII text
        // (AES-128). An 8-character key is used as is and gives 8 bytes, so cipher.init throws and
        // the catch below handles it.
        String txtKey = hexKey.length()>16?hexKey.substring(0,16):hexKey;
        try {
            byte[] byteKey = txtKey.getBytes();
            // 解密hexcode
            byte[] decodeContent = decrypt(
                    AES.hex2byte(hexContent),
                    byteKey);
            // Decrypted bytes are decoded with the platform default charset, the same charset
            // content.getBytes() uses in encrypt.
            return new String(decodeContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached for odd-length or non-hex input (hex2byte throws), an invalid key length, or a
        // decryption failure, so callers get an empty string instead of an exception.
        return "";
    }

    /**
     * 加密
     * @param content	原文内容
     * @param hexKey	KEY，为空时使用默认KEY，超过16位时截取前16位
     * @return	返回加密后的16进制串，加密异常时返回原文内容
     */
    public final static String encrypt(String content, String hexKey) {
        if(hexKey==null||hexKey.trim().length()==0){
            hexKey = MYKEY;
        }
        String txtKey = hexKey.length()>16?hexKey.substring(0,16):hexKey;
        try {
            byte[] byteContent = content.getBytes();
            byte[] byteKey = txtKey.getBytes();
            // 加密hexcode
            try {
                String s = byte2hex(encrypt(byteContent, byteKey));
                return s;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On any failure, including a null content, the unencrypted content itself is returned.
        return content;
    }

    /**
     * 字节数组转换成16进制，单个字节不足2位的以0补齐
     * @param b	数组内容
     * @return
     */
    public static String byte2hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        String tmp = null;
        for (int i = 0; i < b.length; i++) {
            // 将每个字节与0xFF进行与运算，然后借助于Integer转化为16进制
            tmp = Integer.toHexString(0xFF & b[i]);
            if (tmp.length() == 1) {
                // append(0) adds the digit "0" to pad single-digit values: byte 10 gives "a" and
                // then "0a", upper-cased to "0A". Byte -1 masks to 255 and gives "FF".
                sb.append(0).append(tmp);
            } else {
                sb.append(tmp);
            }
        }
        return sb.toString().toUpperCase();
    }

    /**
     * 16进制字符串转换成字节数组
     * @param b			16进制串
     * @return			返回字节数组
     * @throws IllegalArgumentException 长度不是偶数时
     */
    public static byte[] hex2byte(String b) {
        // Length is counted in default-charset bytes, which for hex digits equals the character
        // count.
        if ((b.getBytes()).length % 2 != 0) {
            throw new IllegalArgumentException("长度不是偶数");
        }
        byte[] b2 = b.getBytes();
        byte[] b3 = new byte[b2.length / 2];
        for (int n = 0; n < (b2.length); n =n + 2) {
            String item = new String(b2, n, 2);
            // 两位一组，表示一个字节,把这样表示的16进制字符串，还原成一个进制字节
            b3[n / 2] = (byte) Integer.parseInt(item, 16);
        }
        return b3;
    }

    /**
     * byte2lowHex:字节数组转换成16进制，单个字节不足2位的以0补齐
     * @param b	数组内容
     */
    public static String byte2lowHex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        String tmp = null;
        for (int i = 0; i < b.length; i++) {
            // 将每个字节与0xFF进行与运算，然后借助于Integer转化为16进制
            tmp = Integer.toHexString(0xFF & b[i]);
            if (tmp.length() == 1) {
                sb.append("0").append(tmp);
            } else {
                sb.append(tmp);
            }
        }
        // Same as byte2hex but lowercase: bytes {10, -1} give "0aff" instead of "0AFF".
        return sb.toString().toLowerCase();
    }
}
