package pl.fenretro.vistula.ui.messages.list;

import android.graphics.Typeface;

/**
 * The fonts of a list row's title and lead, unread and read, and the colour of a closed item.
 */
public class TypefaceList {
    public Typeface title;
    public Typeface lead;
    public Typeface titleRead;
    public Typeface leadRead;
    public int closedColor;
}
