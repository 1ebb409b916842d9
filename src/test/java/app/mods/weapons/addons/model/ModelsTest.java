/*
 * Round-trips every parcelable model through a Parcel and compares each getter with its input,
 * which catches a field written and read in different orders. MapDetails has no public
 * constructor, so it is built by Gson from the stub map.json before its round trip.
 */
package app.mods.weapons.addons.model;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileReader;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ModelsTest {

    @Test
    public void modelsSurviveAParcelFieldForField() throws Exception {
        ArrayList<String> images = new ArrayList<>(Arrays.asList("a.png", "b.png"));
        // Both example models get the same images list, so their getters must return equal
        // contents.
        ExampleModsItem mods = roundTrip(new ExampleModsItem("Steve", "7", "url1", "app.one", images), ExampleModsItem.CREATOR);
        // Comparing whole lists puts every mismatched field into a single failure message.
        assertEquals(Arrays.asList("Steve", "7", "url1", "app.one", images),
                Arrays.asList(mods.getCreator(), mods.getLikeCount(), mods.getAppUrl(), mods.getmPackageName(), mods.getmImage()));
        ExampleMoreSkinsItem skins = roundTrip(new ExampleMoreSkinsItem("Alex", "8", "url2", "app.two", images), ExampleMoreSkinsItem.CREATOR);
        assertEquals(Arrays.asList("Alex", "8", "url2", "app.two", images),
                Arrays.asList(skins.getCreator(), skins.getLikeCount(), skins.getAppUrl(), skins.getmPackageName(), skins.getmImage()));
        MoreAppLink link = roundTrip(new MoreAppLink("app.three", "Skins", "app.four"), MoreAppLink.CREATOR);
        assertEquals(Arrays.asList("app.three", "Skins", "app.four"), Arrays.asList(link.getPackageName(), link.getText(), link.getLink()));

        // as SplashActivity reads it, with Ion's Gson
        MapDetails map = roundTrip(new Gson().fromJson(new FileReader("stubs/server/ftp/addons/map.json"), MapDetails.class), MapDetails.CREATOR);
        assertEquals(Arrays.asList("weapons1", "Оружие: пак 1", "Новые пистолеты и автоматы для игры.",
                        Arrays.asList("gun1.png", "gun2.png"), Arrays.asList("weapons1.mcaddon")),
                Arrays.<Object>asList(map.getId(), map.getTitle(), map.getDescription(), map.getImages(), map.getDownloads()));
    }

    private static <T extends Parcelable> T roundTrip(T item, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        item.writeToParcel(parcel, 0);
        // After writing, the position is at the end of the data, so without rewinding
        // createFromParcel would start reading past everything written.
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }
}
