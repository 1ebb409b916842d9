/*
 * After device boot it sets a single alarm for 360 minutes, six hours, later under id 3. Any other
 * broadcast, including that alarm, posts notification 3, which opens SplashActivity. The alarm is
 * not re-armed after it fires.
 */
package app.mods.weapons.addons.remindme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.mods.weapons.addons.activity.SplashActivity;

public class AlarmReceiver3 extends BroadcastReceiver {
    int push;
    String TAG = "AlarmReceiver1";

    @Override
    public void onReceive(Context context, Intent intent) {
        // An actionless intent, as sent by the alarm, skips the boot branch and shows the
        // notification.
        if (intent.getAction() != null && context != null) {
            if (intent.getAction().equalsIgnoreCase("android.intent.action.BOOT_COMPLETED")) {
                //setup your alarm here
                Log.d(TAG, "onReceive: BOOT_COMPLETED");
                new LocalData(context);
                NotificationScheduler.setReminder(context, AlarmReceiver3.class, 360, 3);
                return;
            }
        }
        Log.d(TAG, "onReceive: ");

        NotificationScheduler.showNotification(context, SplashActivity.class, 3);
    }
}
