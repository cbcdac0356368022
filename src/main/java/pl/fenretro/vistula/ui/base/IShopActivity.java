/*
 * Operations a shop screen host must provide: it is given basket and favourite counts, a link to
 * magnify, or a logout message.
 */
package pl.fenretro.vistula.ui.base;

public interface IShopActivity {

    void showInMagnifyingGlass(String link);

    void showBasket();

    void showNoInternet();

    void updateFavBas(int favCount, int basCount);

    void basketUpdate(int count);

    void favoriteUpdate(int count);

    void showLoginFromWeb();

    void realoadAfterLogin();

    void logoutWithMessage(String message);

}
