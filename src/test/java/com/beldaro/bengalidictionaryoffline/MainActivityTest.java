/*
 * Robolectric tests for the launcher and the ad views its fragments bind, plus the helpers start,
 * open and text that the other test classes import. Both start and open idle the main looper,
 * because fragment commits and the ad's load callback are posted there rather than run at once.
 */
package com.beldaro.bengalidictionaryoffline;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.beldaro.bengalidictionaryoffline.g.FavoritesFragment;
import com.beldaro.bengalidictionaryoffline.g.GameFragment;
import com.beldaro.bengalidictionaryoffline.g.HistoryFragment;
import com.facebook.ads.NativeAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs the ad load that NativeAdBase.loadAd posted, so the banner is bound before
        // the test looks at it.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    static Fragment open(FragmentActivity activity, int button) {
        activity.findViewById(button).performClick();
        shadowOf(getMainLooper()).idle();
        // Returns whatever the container holds once the queued transaction has run.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    static String text(View root, int id) {
        // Throws a ClassCastException if the view is not a TextView, and a NullPointerException if
        // no view with that id is under root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void opensOnFavoritesAndEachButtonShowsItsFragment() {
        MainActivity activity = start();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof FavoritesFragment);
        assertTrue(open(activity, R.id.history) instanceof HistoryFragment);
        assertTrue(open(activity, R.id.games) instanceof GameFragment);
        assertTrue(open(activity, R.id.favorites) instanceof FavoritesFragment);
    }

    @Test
    public void favoritesBannerAdIsAddedOnceBoundAndClickable() {
        Fragment favorites = start().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        View root = favorites.requireView();
        ViewGroup container = root.findViewById(R.id.native_banner_ad_container);
        assertEquals(1, container.getChildCount());

        // A second load of the same ad binds again without adding the unit twice.
        Object ad = ReflectionHelpers.getField(favorites, "bannerAd");
        ((NativeAdListener) favorites).onAdLoaded((com.facebook.ads.Ad) ad);
        assertEquals(1, container.getChildCount());
        // The options container also holds a single child after the second load.
        assertEquals(1, ((ViewGroup) root.findViewById(R.id.ad_choices_container)).getChildCount());

        assertEquals("Sample Advertiser", text(root, R.id.native_ad_title));
        assertEquals("Sponsored", text(root, R.id.native_ad_sponsored_label));
        View callToAction = root.findViewById(R.id.native_ad_call_to_action);
        assertEquals(View.VISIBLE, callToAction.getVisibility());
        assertEquals("Learn More", text(root, R.id.native_ad_call_to_action));
        // The call-to-action was registered as clickable, so the click reaches the listener's
        // onAdClicked, which here shows the toast.
        callToAction.performClick();
        assertEquals("Ad Clicked", ShadowToast.getTextOfLatestToast());

        // A new view for the same fragment gets the banner again.
        favorites.getParentFragmentManager().beginTransaction().detach(favorites).commitNow();
        favorites.getParentFragmentManager().beginTransaction().attach(favorites).commitNow();
        // Idling lets the posted ad load bind into the new view.
        shadowOf(getMainLooper()).idle();
        ViewGroup newContainer = favorites.requireView().findViewById(R.id.native_banner_ad_container);
        assertEquals(1, newContainer.getChildCount());
    }

    @Test
    public void gamesNativeAdIsBoundIntoTheMenuLayout() {
        // The games menu binds a full native ad, so the body and social context show as well as
        // the title.
        View root = open(start(), R.id.games).requireView();
        assertEquals("Sample Advertiser", text(root, R.id.native_ad_title));
        assertEquals("This is a placeholder ad.", text(root, R.id.native_ad_body));
        assertEquals("Placeholder ad", text(root, R.id.native_ad_social_context));
        assertEquals(1, ((ViewGroup) root.findViewById(R.id.ad_choices_container)).getChildCount());
        // The media view is among the views registered as clickable, so it reports the click too.
        root.findViewById(R.id.native_ad_media).performClick();
        assertEquals("Ad Clicked", ShadowToast.getTextOfLatestToast());
    }
}
