package pl.fenretro.vistula;

import android.content.Intent;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import pl.fenretro.vistula.ui.gender.GenderSelectActivity;
import pl.fenretro.vistula.ui.main.MainActivity;
import pl.fenretro.vistula.ui.regulations.InformationObligationActivity;
import pl.fenretro.vistula.ui.splash.SplashActivity;

/**
 * Starts the app from its launcher activity against the backend stand-in, passes the first-start
 * screens as a user would (accepts the information obligation, picks "he" as gender), waits until
 * the home screen is built and prints each screen it went through. Run it with
 * mvn -q test -Dtest=AppStart
 */
public class AppStart extends AppTest {

    @Test
    public void startFromLauncher() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("pl.fenretro.vistula", SplashActivity.class.getName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();

        InformationObligationActivity obligation = next(splash);
        print(obligation);
        click(obligation, R.id.obligation_accept);
        returnResult(splash, obligation);

        MainActivity main = next(splash);
        GenderSelectActivity gender = next(main);
        print(gender);
        click(gender, R.id.gender_he);
        returnResult(main, gender);

        LinearLayout home = main.findViewById(R.id.main_categories_layout);
        waitUntil("the home screen's categories", () -> home.getChildCount() > 0);
        settle(1000);
        print(main);
        System.out.println("  home categories: " + home.getChildCount());
        for (int i = 0; i < home.getChildCount(); i++) {
            System.out.println("    " + home.getChildAt(i).getClass().getSimpleName());
        }
    }

    private static void print(android.app.Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        for (String text : texts(activity)) {
            System.out.println("  " + text.replace('\n', ' '));
        }
    }
}
