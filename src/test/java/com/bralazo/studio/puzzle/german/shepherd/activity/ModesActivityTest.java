/*
 * Robolectric tests of the game's start-up path and main menu: the splash hand-off, the difficulty
 * buttons, the other-apps strip and its banner, sharing, and the ad-consent form. Each test builds
 * a fresh menu with start(), clicks a view by id and reads the intent that the click started from
 * the activity's shadow. The ads, consent and analytics classes are the stubs listed alongside, so
 * ads load at once and the consent form is a plain AlertDialog whose buttons report the choice.
 * Consent state is held in the AdManager singleton, which outlives a single test and is therefore
 * cleared before each one.
 */
package com.bralazo.studio.puzzle.german.shepherd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.bralazo.studio.puzzle.german.shepherd.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.stream.Collectors;

import app.ads.AdManager;

@RunWith(RobolectricTestRunner.class)
public class ModesActivityTest {
    /**
     * The app's own package: the menu must never list it among the other apps, and the share text
     * must link to it.
     */
    private static final String OWN = "com.bralazo.studio.puzzle.german.shepherd";

    /**
     * AdManager is a singleton shared by all tests, so its consent status is cleared here;
     * otherwise a status chosen in one test would still be set when the next one starts.
     */
    @Before
    public void resetConsent() {
        AdManager.getInstance().consentStatus = null;
    }

    private ModesActivity start() {
        // setup() drives the activity through create, start and resume, so its views exist and its
        // start-up code, consent check included, has run before the test looks.
        return Robolectric.buildActivity(ModesActivity.class).setup().get();
    }

    private Intent clickAndGetIntent(ModesActivity menu, int id) {
        menu.findViewById(id).performClick();
        // Takes the next unread started intent off the shadow, or null when none is left.
        return shadowOf(menu).getNextStartedActivity();
    }

    /** Start: the launcher splash opens the menu after 2 s and closes. */
    @Test
    public void splashOpensTheMenuAfterTwoSeconds() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Waits in real time, half a second past the 2 s delay; idle() then runs the tasks queued
        // on the main looper by that point.
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ModesActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Starting the menu from the splash's own intent checks that the hand-off lands on a
        // usable menu.
        ModesActivity menu = Robolectric.buildActivity(ModesActivity.class, next).setup().get();
        assertTrue(menu.findViewById(R.id.btnEasy).isShown());
    }

    @Test
    public void eachDifficultyButtonOpensTheSelectorInItsMode() {
        ModesActivity menu = start();
        // The order must match the declaration order of ModesActivity.Difficulty, because the i-th
        // button is checked against values()[i]; btnHard, for example, must send values()[2] as
        // its mode extra.
        int[] buttons = {R.id.btnEasy, R.id.btnMedium, R.id.btnHard, R.id.btnXHard, R.id.btnXXHard, R.id.btnXXXHard};
        for (int i = 0; i < buttons.length; i++) {
            Intent intent = clickAndGetIntent(menu, buttons[i]);
            assertEquals(ImageSelectorActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(ModesActivity.Difficulty.values()[i].toString(), intent.getStringExtra("mode"));
        }
    }

    @Test
    public void otherAppsShowUpToFourNotInstalledAndOpenTheirStorePages() {
        ModesActivity menu = start();
        // With enough candidates the menu fills all four slots, leaving out its own package and
        // with no repeats (four distinct values).
        assertEquals(4, menu.otherAppPackages.length);
        assertFalse(Arrays.asList(menu.otherAppPackages).contains(OWN));
        assertEquals(4, Arrays.asList(menu.otherAppPackages).stream().distinct().count());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.imageViewApp4Image).getVisibility());
        // Slots map to array positions: the third image, imageViewApp3Image, opens the store
        // details page of otherAppPackages[2].
        assertEquals("market://details?id=" + menu.otherAppPackages[2],
                clickAndGetIntent(menu, R.id.imageViewApp3Image).getDataString());
        assertTrue(clickAndGetIntent(menu, R.id.imageViewPlusImage).getDataString().startsWith("market://search?q=pub:"));
        // The banner stays hidden until the CanDisplayAds preference is set.
        assertEquals(View.GONE, menu.findViewById(R.id.adViewBannerC).getVisibility());

        // commit() finishes the write before returning, unlike apply(), so the menu built on the
        // next line already sees the flag.
        menu.getSharedPreferences((String) null, 0).edit().putBoolean("CanDisplayAds", true).commit();
        menu = start();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.adViewBannerC).getVisibility());
        String opened = clickAndGetIntent(menu, R.id.adViewBannerC).getDataString();
        // The banner opens the store page of one of the listed apps; which one is not fixed, so
        // only membership is checked.
        assertTrue(Arrays.asList(menu.otherAppPackages).contains(opened.replace("market://details?id=", "")));

        // Marking three candidates as installed in the shadow package manager removes them from
        // the next menu's list.
        for (String installed : new String[] {"com.example.puzzle.cats", "com.example.puzzle.cars", "com.example.puzzle.birds"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = installed;
            shadowOf(menu.getPackageManager()).installPackage(info);
        }
        menu = start();
        // Sorted before comparing, since the menu's order is not checked. Only two apps are left,
        // so two of the four slots are used and the third is hidden.
        assertEquals(Arrays.asList("com.example.puzzle.flowers", "com.example.puzzle.horses"),
                Arrays.asList(menu.otherAppPackages).stream().sorted().collect(Collectors.toList()));
        assertEquals(View.GONE, menu.findViewById(R.id.imageViewApp3Image).getVisibility());
    }

    @Test
    public void shareSendsTheStoreLinkThroughAChooser() {
        Intent chooser = clickAndGetIntent(start(), R.id.btnShare);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + OWN));
    }

    @Test
    public void unknownConsentInTheEeaOpensTheFormAndTheChoiceIsKept() {
        ModesActivity menu = start();
        // With no stored status the stub reports UNKNOWN, and the menu opens the form during
        // start-up; the latest dialog is that form.
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(form.isShowing());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.btnAdsSettings).getVisibility());
        // Before any choice there is no npa key. The AdMobAdapter extras bundle itself must exist,
        // or this chained call would throw.
        assertNull(AdManager.getInstance().buildAdRequest(menu).getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));

        // In the stub form the negative button is the non-personalised choice; clicking it passes
        // NON_PERSONALIZED to the form's listener.
        form.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Runs any work the click posted to the main looper before the status is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ConsentStatus.NON_PERSONALIZED, AdManager.getInstance().consentStatus);
        // A non-personalised choice puts npa = "1" into the AdMob extras of requests built
        // afterwards.
        assertEquals("1", AdManager.getInstance().buildAdRequest(menu).getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));

        // A known status opens no form at the next start; the settings button opens it again.
        int shown = ShadowDialog.getShownDialogs().size();
        // getShownDialogs keeps every dialog shown in this test, so comparing the counts before
        // and after tells whether this start opened a new one.
        ModesActivity next = start();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        next.findViewById(R.id.btnAdsSettings).performClick();
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
    }
}
