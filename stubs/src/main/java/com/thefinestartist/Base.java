package com.thefinestartist;

import android.content.Context;

/**
 * Stand-in for the utils library of com.thefinestartist (not served by any registry here): holds
 * the application context through which Res, Ctx, ContextUtil, Unit and DisplayUtil look things
 * up. The application hands it over at start.
 */
public final class Base {

    private static Context _context;

    private Base() {
    }

    public static void initialize(Context context) {
        _context = context.getApplicationContext();
    }

    public static Context getContext() {
        return _context;
    }
}
