/*
 * Opens the app-private "remindme" preferences once at construction and keeps the handle in a
 * final field.
 */
package app.mods.weapons.addons.remindme;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The reminders' own preferences.
 */
public class LocalData {

    private final SharedPreferences preferences;

    public LocalData(Context context) {
        preferences = context.getSharedPreferences("remindme", Context.MODE_PRIVATE);
    }
}
