/*
 * Holds one addon as Gson builds it from map.json and carries it between activities as a
 * Parcelable. There is no public constructor: instances come from Gson, which fills the private
 * fields directly, or from CREATOR reading a parcel. Fields missing from the JSON stay null.
 * writeStringList writes a null list as null and createStringArrayList reads it back as null, so a
 * missing list survives the round trip.
 */
package app.mods.weapons.addons.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Parcelable addon read from the server's map.json: images and downloads are file names under
 * Constants.http.
 */
public class MapDetails implements Parcelable {

    private String id;
    private String title;
    private String description;
    private ArrayList<String> images;
    private ArrayList<String> downloads;

    /**
     * Reads fields in exactly the order writeToParcel writes them.
     */
    protected MapDetails(Parcel in) {
        id = in.readString();
        title = in.readString();
        description = in.readString();
        images = in.createStringArrayList();
        downloads = in.createStringArrayList();
    }

    public static final Creator<MapDetails> CREATOR = new Creator<MapDetails>() {
        @Override
        public MapDetails createFromParcel(Parcel in) {
            return new MapDetails(in);
        }

        @Override
        public MapDetails[] newArray(int size) {
            return new MapDetails[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public ArrayList<String> getDownloads() {
        return downloads;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A new field must be written here and read at the same position in the Parcel
        // constructor, or every later field is read shifted.
        parcel.writeString(id);
        parcel.writeString(title);
        parcel.writeString(description);
        parcel.writeStringList(images);
        parcel.writeStringList(downloads);
    }
}
