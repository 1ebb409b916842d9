/*
 * Handles two kinds of broadcast. After device boot it re-arms its own one-shot alarm for 30
 * minutes later under id 1. Any other delivery, including that alarm, posts notification 1, which
 * opens SplashActivity and does not schedule another alarm.
 */
package app.mods.weapons.addons.remindme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.mods.weapons.addons.activity.SplashActivity;

public class AlarmReceiver1 extends BroadcastReceiver {
    int push;
    String TAG = "AlarmReceiver1";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The alarm intent built by setReminder has no action, so it skips this block and reaches
        // the notification.
        if (intent.getAction() != null && context != null) {
            if (intent.getAction().equalsIgnoreCase("android.intent.action.BOOT_COMPLETED")) {
                //setup your alarm here
                Log.d(TAG, "onReceive: BOOT_COMPLETED");
                new LocalData(context);
                NotificationScheduler.setReminder(context, AlarmReceiver1.class, 30, 1);
                return;
            }
        }
        Log.d(TAG, "onReceive: ");

        NotificationScheduler.showNotification(context, SplashActivity.class, 1);
    }
}
