package pl.fenretro.vistula.ui.base;

/**
 * Host contract for shop screens: counters, basket, login and no-connection notifications.
 */
public interface IShopActivity {

    void showInMagnifyingGlass(String name);

    void showBasket();

    void showNoInternet();

    void updateFavBas(int _fav, int _bas);

    void basketUpdate(int count);

    void favoriteUpdate(int count);

    void showLoginFromWeb();

    void realoadAfterLogin();

    void logoutWithMessage(String string);

}
