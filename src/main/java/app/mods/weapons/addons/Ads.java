/*
 * Process-wide toggle, starting true, that InterActivity flips each time it is created.
 */
package app.mods.weapons.addons;

public class Ads {
    public static boolean go = true;
}
