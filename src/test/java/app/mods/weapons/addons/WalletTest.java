/*
 * Checks Wallet's stored counters. Coins start at 50 and spins at 20. Setting either counter to
 * zero is refused with a toast and leaves the previous value. A null context reads zero spins.
 */
package app.mods.weapons.addons;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void coinsStartAt50AndZeroIsRefused() {
        // The defaults hold because Robolectric gives each test a fresh application and fresh
        // preferences, so values stored by the other test do not carry over.
        assertEquals(50, Wallet.getCoinsBalance(context));
        Wallet.setCoinsBalance(context, 120);
        assertEquals(120, Wallet.getCoinsBalance(context));
        Wallet.setCoinsBalance(context, 0);
        // The refusal shows both ways: the balance stays at 120, and the toast text is checked
        // next.
        assertEquals(120, Wallet.getCoinsBalance(context));
        assertEquals("У вас недостаточно монет", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void spinsStartAt20AreRefusedAtZeroAndNoneWithoutContext() {
        assertEquals(20, Wallet.getSpinsCount(context));
        Wallet.setSpinsCount(context, 3);
        Wallet.setSpinsCount(context, 0);
        assertEquals(3, Wallet.getSpinsCount(context));
        assertEquals("У вас закончились попытки. Для возобновления посмотрите видео.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Wallet.getSpinsCount(null));
    }
}
