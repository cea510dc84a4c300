/*
 * Acts as the OkHttp logging sink and writes each line the interceptor emits to Logcat under the
 * tag HTTP. A line that looks like a whole JSON object or array is first unescaped by
 * decodeUnicode and then indented by formatJson. Output is split into 3800-character pieces
 * because Logcat truncates long lines.
 */
package com.velterex.goo.widget.library.http;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLogger implements HttpLoggingInterceptor.Logger {

    @Override
    public void log(String message) {
        // Only the first and last characters are tested; the text between them is not validated
        // before decoding.
        if ((message.startsWith("{") && message.endsWith("}"))
                || (message.startsWith("[") && message.endsWith("]"))) {
            message = decodeUnicode(message);
            message = formatJson(message);
        }
        message += "\n";
        int strLength = message.length();
        // Logcat truncates long lines, so print in chunks
        int N = strLength / 3800;
        // Example: 8000 characters give N = 2, so the loop logs 0-3800 and 3800-7600 and the tail
        // logs 7600-8000; 3799 characters give N = 0 and a single call.
        if (N > 0) {
            int offset = 0;
            for (int i = 0; i < N; i++) {
                int end = offset + 3800;
                // N is the floor of length / 3800, so this guard holds on every pass of the loop.
                if (offset < strLength && end <= strLength) {
                    Log.d("HTTP", message.substring(offset, end));
                    offset = end;
                }
            }
            // Logs the remainder shorter than 3800; when the length is an exact multiple, nothing
            // is left and this step is skipped.
            if (offset < strLength) {
                Log.d("HTTP", message.substring(offset, strLength));
            }
        } else {
            Log.d("HTTP", message);
        }
    }

    /**
     * 格式化json字符串
     *
     * @param json 需要格式化的json串
     * @return 格式化后的json串
     */
    private String formatJson(String json) {
        if (json == null || "".equals(json)) return "";
        StringBuilder result = new StringBuilder();
        int currentIndex = 0;
        char currentChar = 0;
        char preChar = 0;
        // Example: {"a":1,"b":[2]} comes out as { on the first line, then "a":1, and "b":[ one tab
        // in, 2 two tabs in, ] one tab in, and } at column zero.
        for (int i = 0; i < json.length(); i++) {
            preChar = currentChar;
            currentChar = json.charAt(i);
            switch (currentChar) {
                case '{':
                case '[':
                    result.append(currentChar);
                    result.append('\n');
                    currentIndex++;
                    addIndentBlank(result, currentIndex);
                    break;
                case '}':
                case ']':
                    result.append('\n');
                    // Unbalanced input can push the depth below zero; addIndentBlank then adds no
                    // tabs.
                    currentIndex--;
                    addIndentBlank(result, currentIndex);
                    result.append(currentChar);
                    break;
                case ',':
                    result.append(currentChar);
                    if (preChar != '\\') {
                        result.append('\n');
                        addIndentBlank(result, currentIndex);
                    }
                    break;
                default:
                    result.append(currentChar);
            }
        }
        return result.toString();
    }

    /**
     * 添加缩进
     *
     * @param stringBuilder StringBuilder
     * @param currentIndex  添加数量
     */
    private void addIndentBlank(StringBuilder stringBuilder, int currentIndex) {
        for (int i = 0; i < currentIndex; i++) {
            stringBuilder.append('\t');
        }
    }

    private String decodeUnicode(final String theString) {
        char aChar;
        int len = theString.length();
        StringBuffer outBuffer = new StringBuffer(len);
        for (int x = 0; x < len; ) {
            aChar = theString.charAt(x++);
            if (aChar == '\\') {
                aChar = theString.charAt(x++);
                if (aChar == 'u') {
                    // Read the xxxx
                    int value = 0;
                    for (int i = 0; i < 4; i++) {
                        aChar = theString.charAt(x++);
                        switch (aChar) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                value = (value << 4) + aChar - '0';
                                break;
                            case 'a':
                            case 'b':
                            case 'c':
                            case 'd':
                            case 'e':
                            case 'f':
                                value = (value << 4) + 10 + aChar - 'a';
                                break;
                            case 'A':
                            case 'B':
                            case 'C':
                            case 'D':
                            case 'E':
                            case 'F':
                                value = (value << 4) + 10 + aChar - 'A';
                                break;
                            default:
                                throw new IllegalArgumentException(
                                        "Malformed   \\uxxxx   encoding.");
                        }

                    }
                    // Four hex digits fit one UTF-16 unit, so a character outside the basic plane
                    // arrives as two escapes and is rebuilt by two appends.
                    outBuffer.append((char) value);
                } else {
                    if (aChar == 't')
                        aChar = '\t';
                    else if (aChar == 'r')
                        aChar = '\r';
                    else if (aChar == 'n')
                        aChar = '\n';
                    else if (aChar == 'f')
                        aChar = '\f';
                    outBuffer.append(aChar);
                }
            } else
                outBuffer.append(aChar);
        }
        return outBuffer.toString();
    }
}
