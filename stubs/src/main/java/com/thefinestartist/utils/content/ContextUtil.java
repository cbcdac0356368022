package com.thefinestartist.utils.content;

import android.content.Intent;

import com.thefinestartist.Base;

/**
 * Stand-in for the library's ContextUtil: starts an activity from the application context.
 */
public final class ContextUtil {

    private ContextUtil() {
    }

    public static void startActivity(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Base.getContext().startActivity(intent);
    }
}
