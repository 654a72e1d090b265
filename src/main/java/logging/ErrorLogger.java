/*
 * Writes a throwable to the error log with its stack trace; a null message is logged as the text
 * null.
 */
package logging;

import android.util.Log;

public final class ErrorLogger {
    public static void log(Throwable error) {
        Log.e("ErrorLogger", String.valueOf(error.getMessage()), error);
    }

    private ErrorLogger() {
    }
}
