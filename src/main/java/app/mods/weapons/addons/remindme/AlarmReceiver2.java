/*
 * After device boot it sets a single alarm for 20 minutes later under id 2. Any other broadcast,
 * such as that alarm firing, posts notification 2, which opens SplashActivity. Nothing here
 * schedules the alarm again after it fires.
 */
package app.mods.weapons.addons.remindme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.mods.weapons.addons.activity.SplashActivity;

public class AlarmReceiver2 extends BroadcastReceiver {
    int push;
    String TAG = "AlarmReceiver1";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The alarm intent from setReminder has no action, so it goes straight to the
        // notification.
        if (intent.getAction() != null && context != null) {
            if (intent.getAction().equalsIgnoreCase("android.intent.action.BOOT_COMPLETED")) {
                //setup your alarm here
                Log.d(TAG, "onReceive: BOOT_COMPLETED");
                new LocalData(context);
                NotificationScheduler.setReminder(context, AlarmReceiver2.class, 20, 2);
                return;
            }
        }
        Log.d(TAG, "onReceive: ");

        NotificationScheduler.showNotification(context, SplashActivity.class, 2);
    }
}
