package app.mods.weapons.addons;

/**
 * Interface fields are implicitly public static final, so these are compile-time constants,
 * except server and http: they are read from the "addons.server" setting when the class loads.
 */
public interface Constants {

    // APPMETRICA
    String APPMETRICA_ID = "YOUR_APPMETRICA_API_KEY";

    // KEY
    String kwMods1 = "weapon";
    String kwMods2 = "guns";
    String kwMods3 = "ABCDEQWERTY";
    String kwMods4 = "ABCDEQWERTY";

    String kwMaps1 = "weapon";
    String kwMaps2 = "ABCDEQWERTY";
    String kwMaps3 = "ABCDEQWERTY";
    String kwMaps4 = "ABCDEQWERTY";

    // HTTP LINKS
    String server = System.getProperty("addons.server", "http://203.0.113.10");
    String http = server + "/ftp/addons/";

    // TIMES ADS
    int TIME_TO_END = 21600000;
    int TIME_TO_END_GIFT = 1800000;
    int TIME_TO_END_REWARD = 1200000;
    int TIME_TO_END_WHEEL = 1800000;

    int REWARD_COINS = 150;
    int GIFT_COINS = 300;

    // OTHER MAP
    int otherMapsandMods = 470;
    int MODS_MAPS_COINS = 500;

}
