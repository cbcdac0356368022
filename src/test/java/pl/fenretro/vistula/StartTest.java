package pl.fenretro.vistula;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import pl.fenretro.vistula.helpers.UserHelper;
import pl.fenretro.vistula.ui.gender.GenderSelectActivity;
import pl.fenretro.vistula.ui.main.MainActivity;
import pl.fenretro.vistula.ui.regulations.InformationObligationActivity;
import pl.fenretro.vistula.ui.splash.SplashActivity;

/**
 * The start, and the README's start command (mvn -q test -Dtest=StartTest): starts the app from its
 * launcher activity against the backend stand-in, passes the first-start screens as a user would
 * (accepts the information obligation, picks "he" as gender), waits until the home screen is
 * built from the stand-in's data and prints each screen it went through.
 */
public class StartTest extends AppTest {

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
        StringBuilder categories = new StringBuilder();
        for (int i = 0; i < home.getChildCount(); i++) {
            categories.append(home.getChildAt(i).getClass().getSimpleName()).append(' ');
        }
        System.out.println("  home categories: " + categories);

        // The seed content: category 1 (main images), 2 (a main video only), 3 (the club card),
        // 4 (main images, one of them for guests).
        assertEquals("MainCategoryView VideoPostView MainCLubView MainCategoryView", categories.toString().trim());
        assertTrue(UserHelper.getObligationStatus());
        assertTrue(UserHelper.getGender());
    }

    private static void print(android.app.Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        for (String text : texts(activity)) {
            System.out.println("  " + text.replace('\n', ' '));
        }
    }
}
