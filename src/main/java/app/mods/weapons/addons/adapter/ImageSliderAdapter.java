/*
 * Pager adapter that creates one center-cropped ImageView per image name in the map and lets Ion
 * fill it from Constants.http. The view itself is the page key returned by instantiateItem. That
 * is why isViewFromObject compares identity and destroyItem casts the key back to a View to remove
 * it.
 */
package app.mods.weapons.addons.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import app.mods.weapons.addons.Constants;
import app.mods.weapons.addons.model.MapDetails;

import com.koushikdutta.ion.Ion;

/**
 * One page per image of the map, each loaded from the addons server.
 */
public class ImageSliderAdapter extends PagerAdapter {

    private final Context context;
    private final MapDetails map;

    public ImageSliderAdapter(Context context, MapDetails map) {
        this.context = context;
        this.map = map;
    }

    @Override
    public int getCount() {
        return map.getImages().size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Returns at once; the page shows an empty view until Ion's download completes.
        Ion.with(imageView).load(Constants.http + map.getImages().get(position));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
