package com.thefinestartist.utils.ui;

import com.thefinestartist.Base;

/**
 * Stand-in for the library's display helper: the screen's width in pixels.
 */
public final class DisplayUtil {

    private DisplayUtil() {
    }

    public static int getWidth() {
        return Base.getContext().getResources().getDisplayMetrics().widthPixels;
    }
}
