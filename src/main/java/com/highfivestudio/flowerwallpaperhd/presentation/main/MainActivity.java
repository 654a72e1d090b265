/*
 * Builds a plain list of the asset file names under photos and opens PhotoViewActivity for the
 * tapped one, passing a Photo whose path is that asset's file URL.
 */
package com.highfivestudio.flowerwallpaperhd.presentation.main;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.highfivestudio.flowerwallpaperhd.domain.Photo;

import java.io.IOException;

/**
 * Lists the photos bundled in assets/photos; a tap opens one.
 */
public final class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] names;
        try {
            names = getAssets().list("photos");
        } catch (IOException e) {
            // Without the asset listing there is nothing to show, so the activity fails at
            // creation.
            throw new IllegalStateException(e);
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        // position indexes names directly because the adapter holds the same array in the same
        // order.
        list.setOnItemClickListener((parent, view, position, id) -> startActivity(
                new Intent(this, PhotoViewActivity.class)
                        .putExtra("photo", new Photo("file:///android_asset/photos/" + names[position]))));
        setContentView(list);
    }
}
