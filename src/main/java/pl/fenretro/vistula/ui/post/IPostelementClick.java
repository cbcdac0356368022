/*
 * Callback through which a post's recycler rows report the position of a tapped row.
 */
package pl.fenretro.vistula.ui.post;

public interface IPostelementClick {
    void elementClick(int position);
}
