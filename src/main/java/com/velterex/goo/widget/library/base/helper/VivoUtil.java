/*
 * Reads one Android system property by running getprop and returning the first line of its output,
 * or null when the process cannot be run or read.
 */
package com.velterex.goo.widget.library.base.helper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class VivoUtil {

    public static String getSystemProperty(String propName) {
        BufferedReader input = null;
        try {
            Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 4096);
            return input.readLine();
        } catch (IOException ex) {
            // 读取失败时返回null
        } finally {
            // input is still null when exec failed before the reader was created.
            if (null != input) {
                try {
                    input.close();
                } catch (IOException e) {
                }
            }
        }
        return null;
    }

}
