/*
 * Exercises DetailActivity against the stub server through the same path the app takes. open()
 * serves stubs/server, runs the splash to get its intent and builds the detail screen from it. It
 * then waits for the promo-check request and drains the activities started along the way. Each
 * test drives one feature: the addon's texts, slider and download list; the per-addon favourite
 * flag in the "fav" preferences; the promo button's choice of target and its hiding; the help menu
 * and the back path through InterActivity; and downloads that are saved or fail. stopServer runs
 * after every test so the port is free for the next serve().
 */
package app.mods.weapons.addons.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.mods.weapons.addons.Host;
import app.mods.weapons.addons.R;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowApplication started = shadowOf(app);
    private HttpServer server;

    /** The detail screen as the app's start opens it, once the promo check has been answered. */
    private DetailActivity open(String... overrides) throws Exception {
        // Kept in a field for stopServer; a second open() in one test replaces it, so the earlier
        // server must be stopped by hand first, as the download test does.
        server = Host.serve(overrides);
        Intent intent = Host.startApp();
        // Built by hand because Robolectric does not launch the activity the splash asked for; the
        // captured intent supplies the extras.
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        // Waits until the promo check has been requested; the further 300 ms below lets its answer
        // arrive and be applied to the button.
        Host.idleUntil(() -> Host.served.contains("/adsButtonCheck.html"), 3000);
        Host.idleUntil(() -> false, 300);
        // Emptying the started-activity queue means later getNextStartedActivity calls see only
        // what the test itself triggers.
        while (started.getNextStartedActivity() != null) {
            // InterActivity, started by onCreate
        }
        return detail;
    }

    @After
    public void stopServer() {
        // A delay of 0 releases the port at once for the next test's serve().
        server.stop(0);
    }

    @Test
    public void showsTheAddon() throws Exception {
        DetailActivity detail = open();
        // The expected texts come from stubs/server/ftp/addons/map.json, so editing that file
        // means editing these assertions.
        assertEquals("Оружие: пак 1", detail.getSupportActionBar().getTitle());
        assertEquals("Оружие: пак 1", ((TextView) detail.findViewById(R.id.packName)).getText().toString());
        assertEquals("Новые пистолеты и автоматы для игры.", ((TextView) detail.findViewById(R.id.tvDescription)).getText().toString());
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.vpSlider)).getAdapter().getCount());
        RecyclerView downloads = detail.findViewById(R.id.downloads_list);
        assertEquals(1, downloads.getAdapter().getItemCount());
        // Reading the first child works because setup() has already laid the list out.
        assertEquals("weapons1.mcaddon", ((TextView) downloads.getChildAt(0)).getText().toString());
    }

    @Test
    public void favouriteIsKeptPerAddonAndTogglesBack() throws Exception {
        DetailActivity detail = open();
        detail.findViewById(R.id.ivFavorite).performClick();
        // The key is the addon id plus "_fav", so each addon keeps its own flag.
        assertEquals(1, app.getSharedPreferences("fav", 0).getInt("weapons1_fav", 0));

        // A second activity built from the same intent must show the stored flag, so the state is
        // read back from preferences rather than held by the first activity.
        ImageView again = Robolectric.buildActivity(DetailActivity.class, detail.getIntent()).setup().get().findViewById(R.id.ivFavorite);
        assertEquals(R.drawable.previw_fav_active, shadowOf(again.getDrawable()).getCreatedFromResId());
        again.performClick();
        assertEquals(0, app.getSharedPreferences("fav", 0).getInt("weapons1_fav", 1));
        assertEquals(R.drawable.preview_fav_def, shadowOf(again.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void promoButtonOpensTheMarketOrElseTheWebPage() throws Exception {
        DetailActivity detail = open();
        View button = detail.findViewById(R.id.btnAds);
        assertEquals(View.VISIBLE, button.getVisibility());
        String text = ((TextView) detail.findViewById(R.id.tvAds)).getText().toString();
        assertTrue(text, Arrays.asList("Машины для игры", "Карты для игры").contains(text));
        // Either stub link may be shown, so the expected package is derived from the visible text.
        String id = text.equals("Машины для игры") ? "app.mods.cars" : "app.mods.maps";

        // With activity checking on, starting an intent that nothing resolves throws, so the
        // registered intents decide which target the button manages to start.
        started.checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + id));
        // At first only the web page resolves, so the click must fall back to the web intent.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        button.performClick();
        assertEquals(web.getData(), started.getNextStartedActivity().getData());

        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(market, new ResolveInfo());
        // Once the market intent resolves too, the same click starts it instead, showing that the
        // market is tried first.
        button.performClick();
        assertEquals(market.getData(), started.getNextStartedActivity().getData());
    }

    @Test
    public void promoButtonGoesUnlessTheCheckSaysTrue() throws Exception {
        // The check page is overridden to answer false; the button must then be GONE, not merely
        // invisible.
        assertEquals(View.GONE, open("/adsButtonCheck.html", "false").findViewById(R.id.btnAds).getVisibility());
    }

    @Test
    public void helpOpensTheHowToAndBackGoesByTheInterstitial() throws Exception {
        DetailActivity detail = open();
        // Invokes the activity's menu handling for how_to directly, with no visible menu needed.
        shadowOf(detail).clickMenuItem(R.id.how_to);
        Intent howTo = started.getNextStartedActivity();
        assertEquals(HowToUseActivity.class.getName(), howTo.getComponent().getClassName());
        ViewGroup content = Robolectric.buildActivity(HowToUseActivity.class, howTo).setup().get().findViewById(android.R.id.content);
        // The first child of the content view must be the text view holding how_to_text.
        assertEquals(app.getString(R.string.how_to_text), ((TextView) content.getChildAt(0)).getText().toString());

        // Both effects are checked straight after the call, with no idling: InterActivity is
        // started and the detail screen is finishing.
        detail.onBackPressed();
        assertEquals(InterActivity.class.getName(), started.getNextStartedActivity().getComponent().getClassName());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void downloadSavesTheFileOrSaysItFailed() throws Exception {
        // Built the same way the adapter builds its target path.
        File saved = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "weapons1.mcaddon");
        RecyclerView downloads = open().findViewById(R.id.downloads_list);
        downloads.getChildAt(0).performClick();
        Host.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 3000);
        assertEquals("Файл сохранён: " + saved.getPath(), ShadowToast.getTextOfLatestToast());
        // Byte-for-byte comparison with the stub file shows the body was written unchanged.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/ftp/addons/weapons1.mcaddon")), Files.readAllBytes(saved.toPath()));
        // Stopped before the second open() binds the same port.
        server.stop(0);

        // Cleared so the wait below cannot be satisfied by the earlier success toast.
        ShadowToast.reset();
        // The overridden map lists a file stubs/server lacks, so the download gets the 404 page;
        // its empty image list gives an empty slider.
        downloads = open("/ftp/addons/map.json", "{\"id\": \"x\", \"images\": [], \"downloads\": [\"missing.mcaddon\"]}")
                .findViewById(R.id.downloads_list);
        downloads.getChildAt(0).performClick();
        Host.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 3000);
        assertEquals("Не удалось скачать файл", ShadowToast.getTextOfLatestToast());
        // The 404 page Ion wrote must have been deleted, not left under the download's name.
        assertFalse(new File(saved.getParentFile(), "missing.mcaddon").exists());
    }
}
