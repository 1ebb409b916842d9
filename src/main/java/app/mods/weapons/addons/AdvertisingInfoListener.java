/*
 * Callback interface that hands an AdvertisingIdClient.Info object to its implementer.
 */
package app.mods.weapons.addons;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public interface AdvertisingInfoListener {

       void onInfoReceived(AdvertisingIdClient.Info info);
}
