/*
 * Test support that stands in for the device and the network. serve() starts a JDK HttpServer on
 * the host and port of Constants.server. It answers every path from the stubs/server folder unless
 * an override replaces it, and records each path in served. idleUntil() alternates running the
 * main looper with real sleeps so callbacks posted from Ion's worker threads get delivered.
 * startApp() launches SplashActivity and waits for it to finish or show a toast. Callers must stop
 * the returned server, because the next serve() binds the same port.
 */
package app.mods.weapons.addons;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.mods.weapons.addons.activity.SplashActivity;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * What the phone and the network do for the tests: runs the main looper, and serves the sample
 * files of stubs/server as the addons server, at the address that the "addons.server" setting
 * names (always this machine).
 */
public class Host {

    /** The paths asked for since the server started. */
    public static final List<String> served = Collections.synchronizedList(new ArrayList<>());

    /** Runs the main looper until done says so or ms pass; Ion answers from its own threads. */
    public static void idleUntil(BooleanSupplier done, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        // A do-while, so the looper runs at least once even when ms is zero or already elapsed.
        do {
            // Advancing the paused looper by 20 ms also runs delayed messages that fall due in
            // that window.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) {
                return;
            }
            // The real sleep gives Ion's threads time to post their results; idleFor moves only
            // the simulated clock.
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    /**
     * Serves stubs/server; overrides are pairs of a path (such as "/adsButtonCheck.html") and the
     * body served there instead, null for none. A path with no body is a 404 with a short page.
     */
    public static HttpServer serve(String... overrides) throws IOException {
        Map<String, String> bodies = new HashMap<>();
        // Overrides are read two at a time, so an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < overrides.length; i += 2) {
            bodies.put(overrides[i], overrides[i + 1]);
        }
        // Cleared for each new server, so a test sees only the requests made since this call.
        served.clear();
        URI server = URI.create(Constants.server);
        HttpServer http = HttpServer.create(new InetSocketAddress(server.getHost(), server.getPort()), 0);
        http.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            File file = new File("stubs/server" + path);
            // An override wins even when its body is null; this is how SplashActivityTest makes
            // the existing links.json answer 404.
            byte[] body = bodies.containsKey(path) ? (bodies.get(path) == null ? null : bodies.get(path).getBytes(UTF_8))
                    : file.isFile() ? Files.readAllBytes(file.toPath()) : null;
            // Nine is the byte length of the "Not found" body written below; a declared length
            // must match the bytes actually sent.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? 9 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body == null ? "Not found".getBytes(UTF_8) : body);
            }
            // Recorded only after the response stream is closed, so a test waiting on served sees
            // a fully sent answer.
            served.add(path);
        });
        http.start();
        return http;
    }

    /** Starts the app as its launcher does; returns the intent SplashActivity then starts, or null. */
    public static Intent startApp() throws InterruptedException {
        // Built without an intent; SplashActivity reads none.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits up to 5 s for either outcome: the splash finishing after both loads, or the
        // load-error toast. With no server running, the toast ends the wait.
        idleUntil(() -> splash.isFinishing() || ShadowToast.getTextOfLatestToast() != null, 5000);
        // Null when the splash started nothing, which is the failure path.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
