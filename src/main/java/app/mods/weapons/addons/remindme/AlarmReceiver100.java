/*
 * After boot it schedules its alarm under code 100. The alarm first fires 60 minutes later and
 * then repeats roughly daily, because NotificationScheduler repeats only that code. Every other
 * broadcast, including the alarm itself, posts notification 100, which opens SplashActivity.
 */
package app.mods.weapons.addons.remindme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.mods.weapons.addons.activity.SplashActivity;

public class AlarmReceiver100 extends BroadcastReceiver {
    int push;
    String TAG = "AlarmReceiver1";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Alarm intents carry no action, so they fall through to the notification branch below.
        if (intent.getAction() != null && context != null) {
            if (intent.getAction().equalsIgnoreCase("android.intent.action.BOOT_COMPLETED")) {
                //setup your alarm here
                Log.d(TAG, "onReceive: BOOT_COMPLETED");
                new LocalData(context);
                NotificationScheduler.setReminder(context, AlarmReceiver100.class, 60, NotificationScheduler.DAILY_REMINDER_REQUEST_CODE);
                return;
            }
        }
        Log.d(TAG, "onReceive: ");

        NotificationScheduler.showNotification(context, SplashActivity.class, NotificationScheduler.DAILY_REMINDER_REQUEST_CODE);
    }
}
