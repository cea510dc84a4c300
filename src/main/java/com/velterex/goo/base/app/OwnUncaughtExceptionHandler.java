/*
 * An uncaught-exception handler that logs the exception and its stack frames under the "crash"
 * tag, then ends the app process.
 */
package com.velterex.goo.base.app;

import android.util.Log;

public class OwnUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        StackTraceElement[] stackArray = e.getStackTrace();
        // Only this throwable's own frames are appended; cause exceptions are not walked.
        StringBuilder builder = new StringBuilder(e.toString());
        if (stackArray != null && stackArray.length > 0) {
            for (StackTraceElement stackTraceElement : stackArray) {
                builder.append("\n");
                builder.append(stackTraceElement.toString());
            }
        }
        Log.e("crash", builder.toString());
        // Killing the process ends the app straight after logging; the crash is not passed on to
        // any other handler.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
