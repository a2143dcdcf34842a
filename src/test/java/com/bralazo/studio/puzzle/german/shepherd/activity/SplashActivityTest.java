package com.bralazo.studio.puzzle.german.shepherd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** Start: the launcher splash opens the menu after 2 s and closes. */
    @Test
    public void splashOpensTheMenuAfterTwoSeconds() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(shadowOf(splash).getNextStartedActivity());

        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ModesActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        ModesActivity menu = Robolectric.buildActivity(ModesActivity.class, next).setup().get();
        assertTrue(menu.findViewById(com.bralazo.studio.puzzle.german.shepherd.R.id.btnEasy).isShown());
    }
}
