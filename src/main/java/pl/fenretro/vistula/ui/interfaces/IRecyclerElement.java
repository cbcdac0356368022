/*
 * Gives a list element a title to display.
 */
package pl.fenretro.vistula.ui.interfaces;

public interface IRecyclerElement {

    String getTitle();
}
