/*
 * After device boot it sets a single alarm for 30 minutes later under id 4. Any other broadcast,
 * such as that alarm firing, posts notification 4, which opens SplashActivity. The alarm is not
 * re-armed after it fires.
 */
package app.mods.weapons.addons.remindme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.mods.weapons.addons.activity.SplashActivity;

public class AlarmReceiver4 extends BroadcastReceiver {
    int push;
    String TAG = "AlarmReceiver1";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The alarm intent built by setReminder has no action, so it bypasses this check and shows
        // the notification.
        if (intent.getAction() != null && context != null) {
            if (intent.getAction().equalsIgnoreCase("android.intent.action.BOOT_COMPLETED")) {
                //setup your alarm here
                Log.d(TAG, "onReceive: BOOT_COMPLETED");
                new LocalData(context);
                NotificationScheduler.setReminder(context, AlarmReceiver4.class, 30, 4);
                return;
            }
        }
        Log.d(TAG, "onReceive: ");

        NotificationScheduler.showNotification(context, SplashActivity.class, 4);
    }
}
