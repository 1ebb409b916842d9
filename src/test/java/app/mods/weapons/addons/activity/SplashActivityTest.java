/*
 * Runs the splash against the stub server and checks what it hands on: the DetailActivity intent
 * with the parsed map in its nested bundle, the links list, and five scheduled alarms. The failure
 * test runs once with no server at all and once with links.json forced to 404. Both runs must
 * start nothing and show the same toast, which covers each of the two chained requests.
 */
package app.mods.weapons.addons.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;

import app.mods.weapons.addons.App;
import app.mods.weapons.addons.Host;
import app.mods.weapons.addons.model.MapDetails;
import app.mods.weapons.addons.model.MoreAppLink;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void startOpensTheAddonWithItsLinksAndSchedulesTheReminders() throws Exception {
        HttpServer server = Host.serve();
        try {
            Intent detail = Host.startApp();
            assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
            MapDetails map = detail.getBundleExtra("mapDetails").getParcelable("mapDetails");
            assertEquals("weapons1", map.getId());
            assertEquals(Arrays.asList("gun1.png", "gun2.png"), map.getImages());
            ArrayList<MoreAppLink> links = detail.getParcelableArrayListExtra("links");
            assertEquals("Карты для игры", links.get(1).getText());
            // One alarm per setReminder call in SplashActivity.onCreate.
            assertEquals(5, shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms().size());
        } finally {
            server.stop(0);
        }
        // the app is up: App has run
        assertSame(app, App.getAppContext());
    }

    @Test
    public void startSaysSoWhenTheDataCannotBeLoaded() throws Exception {
        // No server is running yet, so the first request fails to connect.
        assertNull(Host.startApp());
        assertEquals("Не удалось загрузить данные. Проверьте подключение к интернету", ShadowToast.getTextOfLatestToast());

        HttpServer server = Host.serve("/ftp/addons/links.json", null);
        try {
            // Reset so the assertion below sees this run's toast and not the earlier one.
            ShadowToast.reset();
            assertNull(Host.startApp());
            assertEquals("Не удалось загрузить данные. Проверьте подключение к интернету", ShadowToast.getTextOfLatestToast());
        } finally {
            server.stop(0);
        }
    }
}
