/*
 * Checks that InterActivity alternates on the shared Ads.go flag. With the flag set, it clears the
 * flag and finishes within two seconds of looper time. With the flag clear, it is already
 * finishing after create and sets the flag again for the next launch.
 */
package app.mods.weapons.addons.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.mods.weapons.addons.Ads;
import app.mods.weapons.addons.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterActivityTest {

    @Test
    public void everyOtherLaunchShowsTheInterstitialAndFinishesWhenItCloses() throws Exception {
        Ads.go = true;
        InterActivity withAd = Robolectric.buildActivity(InterActivity.class).setup().get();
        assertFalse(Ads.go);
        Host.idleUntil(withAd::isFinishing, 2000);
        assertTrue(withAd.isFinishing());

        InterActivity without = Robolectric.buildActivity(InterActivity.class).create().get();
        assertTrue(without.isFinishing());
        assertTrue(Ads.go);
    }
}
