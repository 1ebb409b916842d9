/*
 * Carries one listing entry of creator, like count, app URL, package name and image list, and lets
 * Android copy it between components through a Parcel. writeToParcel and the Parcel constructor
 * must handle the fields in the same order. CREATOR is how the framework rebuilds single items and
 * arrays from that stream.
 */
package app.mods.weapons.addons.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ExampleModsItem implements Parcelable {

    private String mCreator;
    /**
     * The like count is stored and returned as the text it was given; nothing here parses it as a
     * number.
     */
    private String mLikes;
    private String mAppUrl;
    private String mPackageName;
    private ArrayList<String> mImage;


    public ExampleModsItem(String creator, String likeCount, String appUrl, String appPackageName, ArrayList<String> images) {
        mCreator = creator;
        mLikes = likeCount;
        mAppUrl = appUrl;
        mPackageName = appPackageName;
        mImage = images;
    }

    /**
     * Reads the fields in the order writeToParcel writes them. Reordering either side alone would
     * shift values into the wrong fields.
     */
    protected ExampleModsItem(Parcel in) {
        mCreator = in.readString();
        mLikes = in.readString();
        mAppUrl = in.readString();
        mPackageName = in.readString();
        mImage = in.createStringArrayList();
    }

    public static final Creator<ExampleModsItem> CREATOR = new Creator<ExampleModsItem>() {
        @Override
        public ExampleModsItem createFromParcel(Parcel in) {
            return new ExampleModsItem(in);
        }

        @Override
        public ExampleModsItem[] newArray(int size) {
            return new ExampleModsItem[size];
        }
    };

    public String getCreator() {
        return mCreator;
    }


    public String getLikeCount() {
        return mLikes;
    }

    public String getAppUrl() {
        return mAppUrl;
    }

    public String getmPackageName() {
        return mPackageName;
    }

    public void setmPackageName(String mPackageName) {
        this.mPackageName = mPackageName;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this item.
     */
    public ArrayList<String> getmImage() {
        return mImage;
    }

    public void setmImage(ArrayList<String> images) {
        this.mImage = images;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mCreator);
        parcel.writeString(mLikes);
        parcel.writeString(mAppUrl);
        parcel.writeString(mPackageName);
        parcel.writeStringList(mImage);

    }
}
