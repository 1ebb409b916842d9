/*
 * Tests the reminder receivers and NotificationScheduler under Robolectric, with no real alarms or
 * notifications. Each test calls a receiver's onReceive directly, with a boot intent or an intent
 * aimed at the receiver itself, or calls the scheduler. It then reads what was registered from the
 * shadow AlarmManager, NotificationManager and PackageManager of the one test application.
 */
package app.mods.weapons.addons.remindme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

import app.mods.weapons.addons.R;
import app.mods.weapons.addons.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class RemindersTest {

    /**
     * The receivers and the scheduler are given this same application, so the shadows below see
     * what they register.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

    @Test
    public void bootReschedulesOneShotRemindersAndTheDailyOne() {
        // Read before onReceive; the 2000 ms tolerance below covers the time that passes during
        // the call.
        long now = System.currentTimeMillis();
        new AlarmReceiver3().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // getNextScheduledAlarm removes the alarm it returns, so the next call after the second
        // receiver sees that receiver's alarm.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // 360 minutes × 60000 = 21,600,000 ms after now; an interval of 0 means a one-shot alarm.
        assertEquals(now + 360 * 60000L, alarm.getTriggerAtMs(), 2000);
        assertEquals(0, alarm.getIntervalMs());

        new AlarmReceiver100().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        alarm = alarms.getNextScheduledAlarm();
        // 60 × 60000 = 3,600,000 ms ahead, then repeating every AlarmManager.INTERVAL_DAY.
        assertEquals(now + 60 * 60000L, alarm.getTriggerAtMs(), 2000);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
    }

    @Test
    public void firedAlarmPostsItsNotificationThatOpensTheStart() {
        new AlarmReceiver2().onReceive(app, new Intent(app, AlarmReceiver2.class));
        new AlarmReceiver100().onReceive(app, new Intent(app, AlarmReceiver100.class));
        // Posted notifications are looked up by id: 2 here and 100 below.
        Notification notification = shadowOf(notifications).getNotification(2);
        assertEquals(app.getString(R.string.poluschi_150), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(app.getString(R.string.dostupno_video), notification.extras.getString(Notification.EXTRA_TEXT));
        // Masking tests only the auto-cancel bit, whatever other flags are set.
        assertEquals(Notification.FLAG_AUTO_CANCEL, notification.flags & Notification.FLAG_AUTO_CANCEL);
        assertEquals(app.getString(R.string.nagradi_ghdut),
                shadowOf(notifications).getNotification(100).extras.getString(Notification.EXTRA_TITLE));
        // A PendingIntent can hold several intents; the last one is the screen that ends up on
        // top.
        Intent[] opens = shadowOf(notification.contentIntent).getSavedIntents();
        assertEquals(SplashActivity.class.getName(), opens[opens.length - 1].getComponent().getClassName());

        NotificationScheduler.cancelAllReminder(app);
        // Both notifications posted above must be gone.
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void cancelReminderStopsTheAlarmAndDisablesTheReceiverUntilScheduledAgain() {
        ComponentName receiver = new ComponentName(app, AlarmReceiver100.class);
        NotificationScheduler.setReminder(app, AlarmReceiver100.class, 60, 100);
        NotificationScheduler.cancelReminder(app, AlarmReceiver100.class);
        assertNull(alarms.getNextScheduledAlarm());
        // Cancelling also switches the receiver component off, as PackageManager reports.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager().getComponentEnabledSetting(receiver));

        NotificationScheduler.setReminder(app, AlarmReceiver100.class, 60, 100);
        // Scheduling again switches it back on.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager().getComponentEnabledSetting(receiver));
    }
}
