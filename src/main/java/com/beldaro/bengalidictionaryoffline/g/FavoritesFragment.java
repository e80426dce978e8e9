/*
 * Shows the words stored in FavoritesDatabase as a RecyclerView list, or a not-found message when
 * there are none, and fills a native banner ad slot once the ads SDK reports a load. onCreateView
 * finds the views, inflates the ad unit without attaching it and starts the ad request. onResume
 * reads the database again each time the fragment comes back to the foreground and builds a new
 * WordListAdapter, so the list matches the table at that moment. The ad callbacks arrive later and
 * use bannerAd, adView, adChoicesContainer and bannerAdContainer set in onCreateView, so they
 * depend on it having run first; onDestroy releases the ad.
 */
package com.beldaro.bengalidictionaryoffline.g;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.beldaro.bengalidictionaryoffline.R;
import com.beldaro.bengalidictionaryoffline.e.WordListAdapter;
import com.beldaro.bengalidictionaryoffline.f.FavoritesDatabase;
import com.beldaro.bengalidictionaryoffline.h.WordEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own NativeAdListener, so the ads SDK delivers load, click, media and
 * impression callbacks to the methods below; onClick is implemented empty.
 */
public class FavoritesFragment extends Fragment implements View.OnClickListener, NativeAdListener {
    public CardView favoritesCard;
    public LinearLayout noFavoritesLayout;
    public TextView noFavoritesText;
    protected WordListAdapter adapter;
    /**
     * Starts empty and is replaced by a new list from loadFavorites on each onResume.
     */
    protected ArrayList<WordEntry> words = new ArrayList<>();
    private RecyclerView recyclerView;
    private LinearLayout adView;
    private FrameLayout adChoicesContainer;
    private NativeAdLayout bannerAdContainer;
    /**
     * Set to null in onDestroy; onAdLoaded checks for that and ignores a callback that arrives
     * afterwards.
     */
    private NativeBannerAd bannerAd;
    /**
     * Set once adView has been added to the container, so a repeated onAdLoaded does not add the
     * same view a second time; a view can have only one parent. Cleared with each new view.
     */
    private boolean adInflated;

    /**
     * Copies the ad's call-to-action, advertiser name and social context into the views of adView,
     * then registers bannerAdContainer with the SDK, using the icon MediaView for the ad icon and
     * only the call-to-action button as a clickable view.
     */
    private void bindBannerAd(NativeBannerAd nativeBannerAd, View adView) {
        TextView adTitle = adView.findViewById(R.id.native_ad_title);
        TextView adSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabelTextView = adView.findViewById(R.id.native_ad_sponsored_label);

        MediaView nativeAdIcon = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the banner layout does not shift
        // when an ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

        adTitle.setText(nativeBannerAd.getAdvertiserName());
        adSocialContext.setText(nativeBannerAd.getAdSocialContext());

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(bannerAdContainer, nativeAdIcon, clickableViews);

        sponsoredLabelTextView.setText(R.string.sponsored);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final View v = inflater.inflate(R.layout.fragment_his_fav, container, false);
        // Keeps the soft keyboard hidden while this list is on screen.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        recyclerView = v.findViewById(R.id.listview);
        favoritesCard = v.findViewById(R.id.card_view);
        noFavoritesLayout = v.findViewById(R.id.nohistory);
        noFavoritesText = v.findViewById(R.id.nohistorytext);

        bannerAdContainer = v.findViewById(R.id.native_banner_ad_container);

        // Inflated with the container as parent only for layout params and not attached;
        // onAdLoaded adds it, so the slot stays empty until an ad actually loads.
        adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unit, bannerAdContainer, false);
        adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // A new view has a new, empty container, even when this fragment instance is reused.
        adInflated = false;

        bannerAd = new NativeBannerAd(getContext(), getString(R.string.Banner_id));
        bannerAd.setAdListener(this);
        // MediaCacheFlag.ALL asks the SDK to cache all of the ad's media; the result arrives later
        // through onAdLoaded or onError.
        bannerAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        recyclerView.setEnabled(true);

        words.clear();
        // loadFavorites returns a new list each time, so the adapter built below never shares a
        // list with the one from an earlier resume.
        words = loadFavorites();
        // With no favourites the list card is hidden and the not-found text is shown instead;
        // otherwise the two swap.
        if (words.isEmpty()) {
            favoritesCard.setVisibility(View.GONE);
            noFavoritesText.setText(getActivity().getResources().getString(R.string.fav_not_found));
            noFavoritesLayout.setVisibility(View.VISIBLE);
        } else {
            noFavoritesLayout.setVisibility(View.GONE);
            favoritesCard.setVisibility(View.VISIBLE);
        }

        // The adapter and layout manager are replaced on every resume, which redraws the list from
        // the freshly loaded words.
        adapter = new WordListAdapter(getContext(), words, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Opens the database, turns each cursor row into a WordEntry by looking up the English, Hindi,
     * SubId and Flag columns by name, then closes the cursor and database; an empty table gives an
     * empty list.
     */
    public ArrayList<WordEntry> loadFavorites() {
        ArrayList<WordEntry> wordEntryList = new ArrayList<>();
        FavoritesDatabase favoritesDatabase = new FavoritesDatabase(getContext());
        favoritesDatabase.open();
        Cursor cursor = favoritesDatabase.getAllWords();

        // moveToFirst returns false for zero rows, so the do-while body only runs when at least
        // one row exists, and moveToNext ends the loop after the last row.
        if (cursor.moveToFirst()) {
            do {
                WordEntry word = new WordEntry();
                word.setEnglish(cursor.getString(cursor.getColumnIndex("English")));
                word.setHindi(cursor.getString(cursor.getColumnIndex("Hindi")));
                word.setSubId(cursor.getInt(cursor.getColumnIndex("SubId")));
                word.setFlag(cursor.getInt(cursor.getColumnIndex("Flag")));
                wordEntryList.add(word);
            } while (cursor.moveToNext());
        }

        cursor.close();
        favoritesDatabase.close();
        return wordEntryList;
    }

    @Override
    public void onDestroy() {
        // Clearing bannerAd after destroy makes any later onAdLoaded return at its first check.
        if (bannerAd != null) {
            bannerAd.unregisterView();
            bannerAd.destroy();
            bannerAd = null;
        }
        super.onDestroy();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {

        // Ignores callbacks for any ad other than this fragment's current banner, and any that
        // arrive after onDestroy.
        if (bannerAd == null || bannerAd != ad) {
            return;
        }

        if (!adInflated) {
            adInflated = true;
            bannerAdContainer.addView(adView);
        }

        // Unregisters before bindBannerAd registers again, so a repeated load starts from no
        // registered views.
        bannerAd.unregisterView();

        AdOptionsView adOptionsView = new AdOptionsView(getActivity(), bannerAd, bannerAdContainer,
                AdOptionsView.Orientation.HORIZONTAL, 20);

        // Emptying the container first means a repeated load replaces the options view instead of
        // adding a second one.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView);

        bindBannerAd(bannerAd, adView);

        // Logs which part of the ad was pressed on ACTION_DOWN; returning false leaves the touch
        // unconsumed so normal click handling still runs.
        bannerAd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    String clickedPart;
                    switch (v.getId()) {
                        case R.id.native_ad_call_to_action:
                            clickedPart = "Call to action button clicked";
                            break;
                        case R.id.native_icon_view:
                            clickedPart = "Main image clicked";
                            break;
                        default:
                            // Any other view id, such as the title, falls here.
                            clickedPart = "Other ad component clicked";
                    }

                    Log.d("Dictionary", clickedPart);
                }

                return false;
            }
        });
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Shown after the SDK reports a click on this ad.
        Toast.makeText(getActivity(), "Ad Clicked",
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.d("Dictionary", "onMediaDownloaded");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("Dictionary", "onLoggingImpression");
    }
    @Override public void onClick(View v){}
}
