/*
 * Drives the real app under Robolectric as a phone would. Each pass builds the activity named by
 * the current intent and draws it repeatedly while the main looper runs, so Ion callbacks and
 * image fades land. It then prints the visible texts and the latest toast and saves a PNG. The
 * next intent is whatever that activity started, so the walk follows the app's own navigation
 * until nothing new is started or ten screens have been visited. Native graphics mode is what
 * makes draw produce real pixels.
 */
package app.mods.weapons.addons;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.mods.weapons.addons.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The app's start in its host, Robolectric, standing for the phone (not part of the tests): starts
 * SplashActivity as Android starts a launcher, then each activity the app starts in turn, prints
 * what each screen shows and saves it as target/screens/N-Name.png.
 * Run: mvn test -Dtest=AppStart -Daddons.server=http://127.0.0.1:8000
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        File screens = new File("target/screens");
        screens.mkdirs();
        // The limit of ten ends the walk if activities keep starting one another.
        for (int i = 1; intent != null && i <= 10; i++) {
            // The intent carries only a class name, so the class is loaded by reflection;
            // asSubclass throws at once if it is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // At most 20 rounds of up to 200 ms each, about four seconds per screen; a screen that
            // finishes itself, as the splash does after both loads, ends the rounds early.
            for (int frame = 0; frame < 20 && !activity.isFinishing(); frame++) {
                draw(activity); // frames, as a phone draws them: Ion loads and fades in an image as it is drawn
                Host.idleUntil(activity::isFinishing, 200);
            }
            StringBuilder texts = new StringBuilder();
            collectTexts(activity.getWindow().getDecorView(), texts);
            System.out.println("== " + i + " " + type.getSimpleName() + (activity.isFinishing() ? " (finished)" : "") + texts);
            // The latest toast is kept across the whole run, so a toast from an earlier screen is
            // printed again under later ones.
            if (ShadowToast.getTextOfLatestToast() != null) {
                System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
            }
            // The pass number prefixes the name, so the files sort in visit order and a repeated
            // activity gets its own file.
            try (OutputStream out = new FileOutputStream(new File(screens, i + "-" + type.getSimpleName() + ".png"))) {
                draw(activity).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Takes the oldest started intent not yet taken; null, when nothing new was started,
            // ends the loop.
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
    }

    private static Bitmap draw(Activity activity) {
        View screen = activity.getWindow().getDecorView();
        // A decor view with zero width or height would make createBitmap throw, so this relies on
        // setup() having laid the window out.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A TextView with text is recorded and not descended into; hidden or empty ones are
        // skipped, and groups are walked depth-first in child order.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.append("\n   ").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
