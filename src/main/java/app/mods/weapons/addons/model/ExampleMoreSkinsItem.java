/*
 * Holds one skin entry of creator, like count, app URL, package name and image list, and makes it
 * Parcelable so it can be passed in Intents or Bundles. The Parcel constructor must read the
 * fields in exactly the order writeToParcel writes them. CREATOR lets the framework rebuild single
 * items and arrays.
 */
package app.mods.weapons.addons.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ExampleMoreSkinsItem implements Parcelable {

    private String mCreator;
    /**
     * The like count is kept as the text passed in; no numeric check or parsing happens here.
     */
    private String mLikes;
    private String mAppUrl;
    private String mPackageName;
    private ArrayList<String> mImage;


    public ExampleMoreSkinsItem(String creator, String likeCount, String appUrl, String appPackageName, ArrayList<String> images) {
        mCreator = creator;
        mLikes = likeCount;
        mAppUrl = appUrl;
        mPackageName = appPackageName;
        mImage = images;
    }

    /**
     * The order is creator, likes, URL, package, images, matching writeToParcel. A mismatch would
     * put strings into the wrong fields without any error.
     */
    protected ExampleMoreSkinsItem(Parcel in) {
        mCreator = in.readString();
        mLikes = in.readString();
        mAppUrl = in.readString();
        mPackageName = in.readString();
        mImage = in.createStringArrayList();
    }

    public static final Creator<ExampleMoreSkinsItem> CREATOR = new Creator<ExampleMoreSkinsItem>() {
        @Override
        public ExampleMoreSkinsItem createFromParcel(Parcel in) {
            return new ExampleMoreSkinsItem(in);
        }

        @Override
        public ExampleMoreSkinsItem[] newArray(int size) {
            return new ExampleMoreSkinsItem[size];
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
     * Hands out the stored list reference, so caller edits change this item's images.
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
