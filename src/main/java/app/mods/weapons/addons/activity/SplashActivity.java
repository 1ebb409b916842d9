/*
 * The launch screen schedules five reminder alarms, then fetches the addon description and the
 * promo links from Constants.http. The two requests are chained: links.json is requested only from
 * map.json's callback. DetailActivity starts only once both have parsed, with the map in a nested
 * bundle and the links as a parcelable list. Either failure shows the same toast and leaves the
 * splash open with no retry.
 */
package app.mods.weapons.addons.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.mods.weapons.addons.Constants;
import app.mods.weapons.addons.R;
import app.mods.weapons.addons.model.MapDetails;
import app.mods.weapons.addons.model.MoreAppLink;
import app.mods.weapons.addons.remindme.AlarmReceiver1;
import app.mods.weapons.addons.remindme.AlarmReceiver100;
import app.mods.weapons.addons.remindme.AlarmReceiver2;
import app.mods.weapons.addons.remindme.AlarmReceiver3;
import app.mods.weapons.addons.remindme.AlarmReceiver4;
import app.mods.weapons.addons.remindme.NotificationScheduler;

import com.google.gson.reflect.TypeToken;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import java.util.ArrayList;

/**
 * The launcher: schedules the reminders, loads the addon and the promo links from the addons
 * server and hands both to DetailActivity.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // The same delays the boot receivers use.
        NotificationScheduler.setReminder(this, AlarmReceiver1.class, 30, 1);
        NotificationScheduler.setReminder(this, AlarmReceiver2.class, 20, 2);
        NotificationScheduler.setReminder(this, AlarmReceiver3.class, 360, 3);
        NotificationScheduler.setReminder(this, AlarmReceiver4.class, 30, 4);
        // Each call passes its own request code; the start test expects exactly five scheduled
        // alarms after onCreate.
        NotificationScheduler.setReminder(this, AlarmReceiver100.class, 60, NotificationScheduler.DAILY_REMINDER_REQUEST_CODE);

        // The exception argument is never read; any failure, whether network or parsing, is
        // handled through the null result.
        Ion.with(getApplicationContext()).load(Constants.http + "map.json").as(MapDetails.class)
                .setCallback(new FutureCallback<MapDetails>() {
                    @Override
                    public void onCompleted(Exception e, MapDetails map) {
                        if (map == null) {
                            showLoadError();
                        } else {
                            loadLinks(map);
                        }
                    }
                });
    }

    private void loadLinks(final MapDetails map) {
        Ion.with(getApplicationContext()).load(Constants.http + "links.json").as(new TypeToken<ArrayList<MoreAppLink>>() {
        }).setCallback(new FutureCallback<ArrayList<MoreAppLink>>() {
            @Override
            public void onCompleted(Exception e, ArrayList<MoreAppLink> links) {
                if (links == null) {
                    showLoadError();
                    return;
                }
                Bundle bundle = new Bundle();
                // The map sits inside a nested Bundle under the same key, so a reader needs
                // getBundleExtra("mapDetails") and then getParcelable("mapDetails"), as
                // SplashActivityTest does.
                bundle.putParcelable("mapDetails", map);
                Intent intent = new Intent(SplashActivity.this, DetailActivity.class);
                intent.putExtra("mapDetails", bundle);
                intent.putParcelableArrayListExtra("links", links);
                startActivity(intent);
                // Finishing takes the splash off the back stack, so back from DetailActivity does
                // not return here and rerun both requests.
                finish();
            }
        });
    }

    private void showLoadError() {
        Toast.makeText(this, "Не удалось загрузить данные. Проверьте подключение к интернету", Toast.LENGTH_LONG).show();
    }
}
