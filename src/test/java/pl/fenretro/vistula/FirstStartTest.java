/*
 * Drives the app in Robolectric through the first-start branches: "remind" on the obligation
 * screen, "she" on the gender screen, the starts after that, and back on either first-start
 * screen. The first test chains three launches in one run, so the obligation and gender values
 * that UserHelper stores on one start decide what each later start shows. launch() builds the
 * splash from a launcher intent. started() polls for the intent the splash fired. homeImages()
 * reads the image file names of the main pages that the home currently shows.
 */
package pl.fenretro.vistula;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import pl.fenretro.vistula.helpers.UserHelper;
import pl.fenretro.vistula.model.Content;
import pl.fenretro.vistula.model.Section;
import pl.fenretro.vistula.ui.gender.GenderSelectActivity;
import pl.fenretro.vistula.ui.main.MainActivity;
import pl.fenretro.vistula.ui.main.MainPostPageFragment;
import pl.fenretro.vistula.ui.regulations.InformationObligationActivity;
import pl.fenretro.vistula.ui.splash.SplashActivity;

/**
 * The first start, the branches StartTest (accept, "he") doesn't take: "remind", "she", the
 * later starts, and back on the first-start screens.
 */
public class FirstStartTest extends UserRunTest {

    /**
     * Each launch here reuses the stored answers of the previous steps, so the order of the steps
     * below is part of the test.
     */
    @Test
    public void remindAsksAgainNextStartAndSheFiltersTheHome() {
        SplashActivity splash = launch();
        // The screen the splash starts is taken as the obligation screen, and the remind click
        // answers it.
        InformationObligationActivity obligation = next(splash);
        click(obligation, R.id.obligation_remind);
        returnResult(splash, obligation);
        // Remind leaves the obligation unaccepted, so the second launch below still has to show
        // the obligation screen.
        assertFalse(UserHelper.getObligationStatus());

        // The gender screen covers the home, whose data arrives meanwhile (the "he" default).
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, started(splash)).setup();
        // MainActivity is built from the intent the splash started, so it sees any extras the
        // splash put in that intent.
        GenderSelectActivity gender = next(home.get());
        // Pausing and stopping the home matches it going under the gender screen. The restart,
        // result and resume below follow Android's order, in which a returned result arrives
        // before onResume.
        home.pause().stop();
        // The home's data loads asynchronously, so the check polls instead of asserting once.
        waitUntil("the home's categories", () -> homeImages(home.get()).size() > 0);
        // Category 1's pages for men (posts 102, 101), then category 4's page for guests.
        assertEquals("[blue.jpg, red.jpg, red.jpg]", homeImages(home.get()).toString());
        // The test expects the home data to be rebuilt for women only after the gender result
        // reaches the resumed home.
        click(gender, R.id.gender_she);
        home.restart();
        returnResult(home.get(), gender);
        home.resume();
        assertTrue(UserHelper.isGenderSelected());
        assertFalse(UserHelper.getGender());
        waitUntil("the women's home", () -> homeImages(home.get()).toString().equals("[red.jpg, green.jpg, red.jpg]"));

        // Next start: the obligation again (accepted), no gender screen; then neither.
        splash = launch();
        // Second launch: the obligation is shown again because remind did not store acceptance. No
        // gender screen should follow, because a gender is already stored.
        obligation = next(splash);
        click(obligation, R.id.obligation_accept);
        returnResult(splash, obligation);
        MainActivity main = next(splash);
        // Third launch: both answers are stored, so the splash should go straight to the home.
        splash = launch();
        MainActivity again = next(splash);
        for (Activity activity : new Activity[] {main, again}) {
            waitUntil("the home's categories", () -> homeImages(activity).size() > 0);
            // getNextStartedActivity removes the intent it returns from the shadow's queue. Null
            // therefore means the home started nothing further, such as the gender screen.
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    /**
     * Both first-start screens are started directly by intent, so each one's back handling is
     * checked on its own.
     */
    @Test
    public void backOnEitherScreenOffersToCloseTheApp() {
        launched();
        Activity[] screens = {start(new Intent(app(), InformationObligationActivity.class)),
                start(new Intent(app(), GenderSelectActivity.class))};
        for (Activity screen : screens) {
            screen.onBackPressed();
            AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
            // The dialog's text asks the user to confirm closing the app.
            assertEquals("Czy na pewno chcesz zamknąć aplikację?", shadowOf(ask).getMessage().toString());
            ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            // settle gives the negative click time to run before the check that the screen is
            // still alive.
            settle(50);
            assertFalse(screen.isFinishing());

            screen.onBackPressed();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Finishing after the positive click may come later, so the check polls.
            waitUntil("the app closed", screen::isFinishing);
        }
    }

    private static SplashActivity launch() {
        // An ACTION_MAIN intent with the launcher category and an explicit class, the kind a
        // launcher icon tap sends.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("pl.fenretro.vistula", SplashActivity.class.getName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    private static Intent started(Activity from) {
        // The one-element array lets the lambda store the intent it finds, because a lambda cannot
        // assign a local variable.
        Intent[] started = new Intent[1];
        // Assigning inside the condition keeps the intent from the poll that succeeds. A poll that
        // returns null leaves nothing to keep.
        waitUntil("the home started", () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    /**
     * The images of the main pages the home shows, in order (the pages of a rebuilt home's
     * former categories stay in the fragment manager, detached).
     */
    private static List<String> homeImages(Activity main) {
        List<String> images = new ArrayList<>();
        // The home fragment is looked up by the tag "1" in the activity's fragment manager.
        Fragment home = ((MainActivity) main).getSupportFragmentManager().findFragmentByTag("1");
        for (Fragment page : home.getChildFragmentManager().getFragments()) {
            // The null-view and attachment checks remove pages that exist only in the manager, so
            // the list matches what is visible.
            if (page instanceof MainPostPageFragment && page.getView() != null && page.getView().isAttachedToWindow()) {
                // Each page's Section is unwrapped with Parceler from its arguments. The first
                // content item of that Section holds the image address.
                Section section = Parcels.unwrap(page.getArguments().getParcelable(MainPostPageFragment.SECTION_PARAM));
                String address = ((Content) section.getContent().get(0)).getContentAddr();
                // Keeps the text after the last slash, e.g. ".../media/red.jpg" becomes "red.jpg".
                // With no slash, lastIndexOf gives -1 and the whole address is kept.
                images.add(address.substring(address.lastIndexOf('/') + 1));
            }
        }
        return images;
    }
}
