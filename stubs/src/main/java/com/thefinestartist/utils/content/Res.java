package com.thefinestartist.utils.content;

import com.thefinestartist.Base;

/**
 * Stand-in for the library's resource lookups: the application's resources.
 */
public final class Res {

    private Res() {
    }

    public static String getString(int resId) {
        return Base.getContext().getString(resId);
    }

    public static CharSequence getText(int resId) {
        return Base.getContext().getText(resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return Base.getContext().getResources().getDimensionPixelSize(resId);
    }
}
