/*
 * Schedules reminder alarms that broadcast to a given receiver class, and builds the notifications
 * those receivers post. setReminder enables the receiver and registers an alarm keyed by reminder
 * id, repeating only for id 100. The receiver then passes the same id to showNotification, which
 * picks the title and text for that id and posts the notification under it. cancelReminder
 * disables a receiver and removes its code-100 alarm.
 */
package app.mods.weapons.addons.remindme;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import app.mods.weapons.addons.R;

import java.util.Calendar;

public class NotificationScheduler {

    /**
     * Only this code makes setReminder repeat daily. showNotification also uses it as the request
     * code for every content intent.
     */
    public static final int DAILY_REMINDER_REQUEST_CODE = 100;
    public static final int DAILY_REMINDER_REQUEST_CODE2 = 101;

    public static void setReminder(Context context, Class<?> cls, int minutesAfter, int reminderId) {
        Calendar calendar = Calendar.getInstance();
        // Minutes become milliseconds with int arithmetic: for example, 30 * 60000 = 1,800,000 ms.
        // The product stays within int range up to 35,791 minutes.
        calendar.setTimeInMillis(System.currentTimeMillis() + (minutesAfter * 60000));


        ComponentName receiver = new ComponentName(context, cls);
        PackageManager pm = context.getPackageManager();

        // Turns the receiver component on, so a receiver disabled by cancelReminder can get the
        // alarm again.
        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);

        Intent intent1 = new Intent(context, cls);

        // The request code together with the intent identifies the PendingIntent.
        // FLAG_CANCEL_CURRENT drops any earlier one with the same code and class, so calling again
        // moves the alarm instead of adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, reminderId, intent1, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // Code 100 gets an inexact daily repeat starting at the computed time. Every other id
        // fires once.
        if (reminderId == DAILY_REMINDER_REQUEST_CODE) {
            manager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY, pendingIntent);


        } else {
            manager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        }
    }

    public static void cancelReminder(Context context, Class<?> cls) {
        // Disable a receiver

        ComponentName receiver = new ComponentName(context, cls);
        PackageManager pm = context.getPackageManager();

        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);

        Intent intent1 = new Intent(context, cls);
        // To cancel the alarm, this must match the PendingIntent built in setReminder. With
        // request code 100 it matches the alarm set under code 100 for this class.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, DAILY_REMINDER_REQUEST_CODE, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        manager.cancel(pendingIntent);

        pendingIntent.cancel();
    }

    /**
     * Clears this app's posted notifications; scheduled alarms stay in place.
     */
    public static void cancelAllReminder(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll();
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    public static void showNotification(Context context, Class<?> cls, int reminderId) {
        Uri soundUri1 = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);


        // These stay empty for an id the switch does not handle, such as 101, which gives a
        // notification with a blank title and text.
        String msg_title = "";
        String msg_text = "";

        Intent notificationIntent = new Intent(context, cls);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // Adds the parent activities declared for cls, so Back from the opened screen follows that
        // hierarchy.
        stackBuilder.addParentStack(cls);

        // Adds the Intent that starts the Activity to the top of the stack
        stackBuilder.addNextIntent(notificationIntent);
        // All notifications share request code 100 with FLAG_UPDATE_CURRENT, so they reuse one
        // PendingIntent that opens cls.
        PendingIntent contentIntent = stackBuilder.getPendingIntent(
                DAILY_REMINDER_REQUEST_CODE,
                PendingIntent.FLAG_UPDATE_CURRENT
        );

        switch (reminderId){
            case DAILY_REMINDER_REQUEST_CODE:
                msg_title = context.getString(R.string.nagradi_ghdut);
                msg_text = context.getString(R.string.do_not_remind);
                break;
            case 1:
                msg_title = context.getString(R.string.get_own_coins);
                msg_text = context.getString(R.string.dostupno_koleso_fortuni);
                break;
            case 2:
                msg_title = context.getString(R.string.poluschi_150);
                msg_text = context.getString(R.string.dostupno_video);
                break;
            case 3:
                msg_title = context.getString(R.string.poluchi_500);
                msg_text = context.getString(R.string.dostupna_nagrada_install);
                break;
            case 4:
                msg_title = context.getString(R.string.poluchi_300);
                msg_text = context.getString(R.string.dostupen_podarok);
                break;
        }

        // Before Android 8.0 there are no channels, so the compat builder is used without one.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Notification notification1 = new NotificationCompat.Builder(context)
                    .setContentTitle(msg_title)
                    .setContentText(msg_text)
                    .setAutoCancel(true)
                    .setSound(soundUri1)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentIntent(contentIntent)
                    .build();
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(reminderId, notification1);
        } else {
            int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level
            String CHANNEL_ID = "my_channel_01";

            // The channel is registered on every call. Registering an existing channel id again
            // does not reset the importance the user has set.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Channel human readable title", importance);
            Notification notification1 = new Notification.Builder(context, CHANNEL_ID)
                    .setContentTitle(msg_title)
                    .setContentText(msg_text)
                    .setAutoCancel(true)
                    .setSound(soundUri1)
                    .setColorized(true)
                    .setColor(Color.parseColor("#1E8F18"))
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentIntent(contentIntent)
                    .build();

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
            // Posting under reminderId means a new notification for the same reminder replaces the
            // earlier one instead of stacking.
            notificationManager.notify(reminderId, notification1);
        }
    }
}
