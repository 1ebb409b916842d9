/*
 * Holds a package name, display text and link for another app. It is Parcelable so it can be
 * passed in Intents or Bundles. The Parcel constructor reads the three strings in the same order
 * that writeToParcel writes them.
 */
package app.mods.weapons.addons.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MoreAppLink implements Parcelable {

    private String packageName;
    private String text;
    private String link;

    public MoreAppLink(String packageName, String text, String link) {
        this.packageName = packageName;
        this.text = text;
        this.link = link;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /**
     * The order must match writeToParcel: package name, text, link. All three are strings, so a
     * mismatch would swap values silently.
     */
    protected MoreAppLink(Parcel in) {
        packageName = in.readString();
        text = in.readString();
        link = in.readString();
    }


    @Override
    public int describeContents() {
        // Returns zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(packageName);
        parcel.writeString(text);
        parcel.writeString(link);

    }

    /**
     * The framework looks up this field by the name CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<MoreAppLink> CREATOR = new Creator<MoreAppLink>() {
        @Override
        public MoreAppLink createFromParcel(Parcel in) {
            return new MoreAppLink(in);
        }

        @Override
        public MoreAppLink[] newArray(int size) {
            return new MoreAppLink[size];
        }
    };

}
