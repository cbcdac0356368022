package com.thefinestartist.utils.content;

import com.thefinestartist.Base;

/**
 * Stand-in for the library's context lookups: colours from the application's resources.
 */
public final class Ctx {

    private Ctx() {
    }

    public static int getColor(int resId) {
        return Base.getContext().getColor(resId);
    }
}
