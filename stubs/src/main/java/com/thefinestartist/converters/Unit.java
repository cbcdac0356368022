package com.thefinestartist.converters;

import com.thefinestartist.Base;

/**
 * Stand-in for the library's unit converter: density-independent pixels to pixels for the
 * device's screen.
 */
public final class Unit {

    private Unit() {
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Base.getContext().getResources().getDisplayMetrics().density);
    }
}
