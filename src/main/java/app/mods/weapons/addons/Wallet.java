/*
 * Keeps the coin balance and the spin count in the "balance" shared preferences, under the keys
 * "balance" and "spins".
 */
package app.mods.weapons.addons;

import android.content.Context;
import android.widget.Toast;

public class Wallet {

    public static int countOfCoins;

    public static int getCoinsBalance(Context context) {
        // Returns 50 when no balance has been stored yet.
        return context.getSharedPreferences("balance", Context.MODE_PRIVATE).getInt("balance", 50);
    }

    public static void setCoinsBalance(Context context, int coins) {

        // Only a positive amount is saved; zero or a negative amount leaves the stored balance
        // unchanged and shows a toast, so the stored value never reaches zero.
        if (coins > 0) {
            context.getSharedPreferences("balance", Context.MODE_PRIVATE)
                    .edit().putInt("balance", coins).apply();
        } else {
            Toast.makeText(context, "У вас недостаточно монет", Toast.LENGTH_SHORT).show();
        }
    }


    public static void wheelOfFortuneAddCoins() {
    }

    public static void watchRewardAddCoins() {
    }

    public static void installAddCoins() {
    }

    // Spin

    public static int getSpinsCount(Context context) {
        if (context != null) {
            // Defaults to 20 spins before any count is saved; a null context returns 0 without
            // reading preferences.
            return context.getSharedPreferences("balance", Context.MODE_PRIVATE).getInt("spins", 20);
        } else {
            return 0;
        }
    }

    public static void setSpinsCount(Context context, int count) {

        // Same rule as the balance: a count of zero or less is not saved and a toast is shown, so
        // the last positive count stays stored.
        if (count > 0) {
            context.getSharedPreferences("balance", Context.MODE_PRIVATE)
                    .edit().putInt("spins", count).apply();
        } else {
            Toast.makeText(context, "У вас закончились попытки. Для возобновления посмотрите видео.", Toast.LENGTH_SHORT).show();
        }
    }


}
