package com.thefinestartist.utils.log;

import android.util.Log;

/**
 * Stand-in for the library's logger: writes to the Android log, optionally between divider lines.
 */
public final class L {

    private static final String TAG = "L";
    private static final String DIVIDER = "────────────────────────────────────────";

    private final boolean _showDivider;

    private L(boolean showDivider) {
        _showDivider = showDivider;
    }

    public static L showDivider(boolean showDivider) {
        return new L(showDivider);
    }

    public static void e(Throwable throwable) {
        Log.e(TAG, throwable.getMessage(), throwable);
    }

    public void d(String message) {
        if (_showDivider) {
            Log.d(TAG, DIVIDER);
        }
        Log.d(TAG, message);
        if (_showDivider) {
            Log.d(TAG, DIVIDER);
        }
    }
}
