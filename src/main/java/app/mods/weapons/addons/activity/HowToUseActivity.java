/*
 * Inflates activity_how_to_use and keeps no state or intent data, so all of the screen's content
 * lives in that layout resource.
 */
package app.mods.weapons.addons.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.mods.weapons.addons.R;

/**
 * Tells how to download the addon's files and open them in the game.
 */
public class HowToUseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_use);
    }
}
