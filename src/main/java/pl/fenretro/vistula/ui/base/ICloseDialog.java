/*
 * Callback through which a closing dialog hands a boolean result to its listener.
 */
package pl.fenretro.vistula.ui.base;

public interface ICloseDialog {

    void onDialogClose(boolean result);
}
