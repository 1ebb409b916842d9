/*
 * Shows one map or mod in detail: an image slider, its description, its download list, a favorite
 * toggle, a banner ad and a button promoting another app. The item arrives as a parcelable inside
 * the "mapDetails" bundle extra, and the promo candidates arrive as the "links" list extra.
 * Opening the screen and leaving it with back each start InterActivity, which decides on its own
 * whether a fullscreen ad appears. The favorite state lives in the "fav" preferences, and a remote
 * text check decides whether the promo button is visible.
 */
package app.mods.weapons.addons.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.mods.weapons.addons.Constants;
import app.mods.weapons.addons.R;
import app.mods.weapons.addons.adapter.DownloadsAdapter;
import app.mods.weapons.addons.adapter.ImageSliderAdapter;
import app.mods.weapons.addons.model.MapDetails;
import app.mods.weapons.addons.model.MoreAppLink;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import java.util.ArrayList;
import java.util.Random;

import me.relex.circleindicator.CircleIndicator;

public class DetailActivity extends AppCompatActivity {

    private ArrayList<MoreAppLink> skinsAndModsLinks;

    private Context context;
    private AdView mAdView;
    private MapDetails map;
    LinearLayout btnAds;

    /**
     * Remote switch for the promo button; only a reply body of exactly "true" keeps it visible.
     */
    String URLS = Constants.server + "/adsButtonCheck.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Starts InterActivity before this screen's layout is even set, so that screen is launched
        // over this one as it opens.
        showRewardedVideoAd();

        setContentView(R.layout.activity_detail);


        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        Intent intent = getIntent();
        context = DetailActivity.this;

        // Both extras must be present, because a missing bundle or map makes the later calls
        // throw.
        Bundle bundle = intent.getBundleExtra("mapDetails");
        map = bundle.getParcelable("mapDetails");
        skinsAndModsLinks = intent.getParcelableArrayListExtra("links");

        btnAds = findViewById(R.id.btnAds);
        // noCache forces a fresh fetch each time the screen opens, so a change to the remote
        // switch takes effect without a stale cached reply.
        Ion.with(getApplicationContext()).load(URLS).noCache().asString().setCallback(new FutureCallback<String>() {
            @Override
            public void onCompleted(Exception e, String result) {
                // A failed request leaves result null, so an error also hides the button; any body
                // other than exactly "true", including "true" followed by a newline, hides it too.
                if (result != null) {
                    if (!result.equals("true")) {
                        btnAds.setVisibility(View.GONE);
                    }
                } else {
                    btnAds.setVisibility(View.GONE);
                }
            }
        });

        TextView tvAds = findViewById(R.id.tvAds);

        Random rand = new Random();
        // Picks one promo entry at random; nextInt throws on an empty list, so the links extra
        // must hold at least one item. With 3 links, rnd is 0, 1 or 2.
        int rnd = rand.nextInt(skinsAndModsLinks.size());
        tvAds.setText(skinsAndModsLinks.get(rnd).getText());
        // Kept final so the click listener opens the same package whose text is shown.
        final String appName = skinsAndModsLinks.get(rnd).getLink();

        btnAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Tries the store app through the market scheme first; if no activity handles
                    // it, falls back to the web page for the same package id.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + appName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + appName)));
                }
            }
        });

        final SharedPreferences preferences = getSharedPreferences("fav", DetailActivity.MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences.edit();

        // A one-element array lets the anonymous listener below change the value while the
        // captured variable stays final. The key is the id plus "_fav", so an id of 7 gives
        // "7_fav"; 1 means favorite, and 0 or no entry means not.
        final int[] isFav = {preferences.getInt(map.getId() + "_fav", 0)};

        final ImageView fav = findViewById(R.id.ivFavorite);

        if (isFav[0] == 1) {
            fav.setImageResource(R.drawable.previw_fav_active);
        } else {
            fav.setImageResource(R.drawable.preview_fav_def);
        }

        // Each click flips the in-memory state, the icon and the stored value together, so the
        // three stay in step.
        findViewById(R.id.ivFavorite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFav[0] == 1) {
                    isFav[0] = 0;
                    fav.setImageResource(R.drawable.preview_fav_def);
                    editor.putInt(map.getId() + "_fav", 0).apply();
                } else {
                    isFav[0] = 1;
                    fav.setImageResource(R.drawable.previw_fav_active);
                    editor.putInt(map.getId() + "_fav", 1).apply();
                }

            }
        });

        final ViewPager viewPager = findViewById(R.id.vpSlider);
        CircleIndicator indicator = findViewById(R.id.indicator);

        viewPager.setAdapter(new ImageSliderAdapter(context, map));
        indicator.setViewPager(viewPager);

        TextView description = findViewById(R.id.tvDescription);
        description.setText(map.getDescription());

        TextView packName = findViewById(R.id.packName);
        packName.setText(map.getTitle());

        final Toolbar toolbar = findViewById(R.id.toolbar);
        // Makes the toolbar the action bar, so the title set through getSupportActionBar below
        // appears on it.
        setSupportActionBar(toolbar);

        toolbar.setOverflowIcon(getResources().getDrawable(R.drawable.ic_help_outline_black_24dp));

        // The toolbar's back arrow goes through onBackPressed, so it also starts the ad screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DetailActivity.this.onBackPressed();
            }
        });
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));


        getSupportActionBar().setTitle(map.getTitle());
        toolbar.setBackgroundColor(getResources().getColor(R.color.toolbarBg));

        RecyclerView downloadsList = findViewById(R.id.downloads_list);

        DownloadsAdapter downloadsAdapter = new DownloadsAdapter(DetailActivity.this, map);

        downloadsList.setAdapter(downloadsAdapter);
        downloadsList.setLayoutManager(new LinearLayoutManager(DetailActivity.this));
    }

    @Override
    public void onBackPressed() {
        // Starts InterActivity, then finish closes this screen directly in place of the default
        // back handling.
        showRewardedVideoAd();
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            getMenuInflater().inflate(R.menu.menu, menu);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning true shows the menu even when inflation threw and the error was only logged.
        return true;
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The how_to item opens the usage guide; every other item falls through to the default
        // handling.
        if (item.getItemId() == R.id.how_to) {
            startActivity(new Intent(this, HowToUseActivity.class));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Only launches InterActivity; whether a fullscreen ad appears is decided there by Ads.go.
     */
    public void showRewardedVideoAd() {
        startActivity(new Intent(DetailActivity.this, InterActivity.class));
    }

}
