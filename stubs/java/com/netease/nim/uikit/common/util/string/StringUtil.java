// Stand-in for NetEase NIM UIKit (common.util.string.StringUtil): string helpers.
package com.netease.nim.uikit.common.util.string;

public class StringUtil {
    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    public static String removeBlanks(String content) {
        if (content == null) {
            return null;
        }
        StringBuilder buff = new StringBuilder();
        for (char c : content.toCharArray()) {
            if (c != ' ' && c != '\n' && c != '\r' && c != '\t') {
                buff.append(c);
            }
        }
        return buff.toString();
    }

    /** The length of text counting every CJK (non-ASCII) character as two. */
    public static int counterChars(String text) {
        if (text == null) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < text.length(); i++) {
            count += text.charAt(i) > 0x7f ? 2 : 1;
        }
        return count;
    }
}
