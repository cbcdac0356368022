/*
 * Lets screens ask for navigation to a post, a shop URL or the club activity.
 */
package pl.fenretro.vistula.ui.interfaces;

public interface INavigation {

    void showPost(int categoryId, int postId);

    void showInShop(String url);

    void showClubActivity();
}
