/*
 * Holds one process-wide flag, false until some code sets it.
 */
package app.mods.weapons.addons;

public class ConstTab {
    public static boolean MONEY_TAB;
}
