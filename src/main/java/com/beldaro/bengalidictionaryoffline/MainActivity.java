/*
 * Hosts the three main screens in one container and swaps them on button taps. onCreate points the
 * three buttons at onClick, which maps the tapped id to a new fragment and hands it to show, and
 * show replaces whatever the container holds.
 */
package com.beldaro.bengalidictionaryoffline;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.beldaro.bengalidictionaryoffline.g.FavoritesFragment;
import com.beldaro.bengalidictionaryoffline.g.GameFragment;
import com.beldaro.bengalidictionaryoffline.g.HistoryFragment;

/**
 * The launcher: three buttons over one fragment container switch between favorites, history and
 * the games menu. It opens on favorites.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.favorites).setOnClickListener(this);
        findViewById(R.id.history).setOnClickListener(this);
        findViewById(R.id.games).setOnClickListener(this);
        // After a recreation the fragment manager restores the shown fragment itself.
        if (savedInstanceState == null) {
            show(new FavoritesFragment());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Any id other than history or games, favorites included, gives favorites, and each tap
        // builds a new fragment even when that screen is already shown.
        show(id == R.id.history ? new HistoryFragment()
                : id == R.id.games ? new GameFragment() : new FavoritesFragment());
    }

    private void show(Fragment fragment) {
        // commit is asynchronous, so the new fragment appears only once the main looper runs the
        // transaction; no back-stack entry is added, so Back does not step through earlier
        // screens.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }
}
