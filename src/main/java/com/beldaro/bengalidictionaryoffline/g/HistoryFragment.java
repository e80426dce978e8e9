/*
 * Lists the words stored in HistoryDatabase, or a not-found message when there are none, and fills
 * a native banner ad slot once the ad loads. The list is read once in onCreateView, where the
 * adapter is also built; onStart only asks that adapter to redraw and onResume re-enables the
 * list. onCreateView also inflates the ad unit without attaching it and starts the request;
 * onAdLoaded attaches and binds it, and onDestroy releases the ad.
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
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.beldaro.bengalidictionaryoffline.R;
import com.beldaro.bengalidictionaryoffline.e.WordListAdapter;
import com.beldaro.bengalidictionaryoffline.f.HistoryDatabase;
import com.beldaro.bengalidictionaryoffline.h.WordEntry;

import java.util.ArrayList;
import java.util.List;

public class HistoryFragment extends Fragment  implements NativeAdListener {
    /**
     * Log tag taken from the class's simple name.
     */
    private static final String TAG = HistoryFragment.class.getSimpleName();
    public CardView historyCard;
    public LinearLayout noHistoryLayout;
    public RecyclerView recyclerView;
    public TextView noHistoryText;

    protected WordListAdapter adapter;
    /**
     * Filled once per created view by loadHistory and handed to the adapter.
     */
    private ArrayList<WordEntry> words;

    private LinearLayout adView;
    private FrameLayout adChoicesContainer;
    private NativeAdLayout bannerAdContainer;
    private NativeBannerAd bannerAd;
    /**
     * Set once adView has been added to bannerAdContainer, so a repeated onAdLoaded does not add
     * the same view again; reset whenever a new view is created.
     */
    private boolean adInflated;

    /**
     * Fills the banner's call-to-action, advertiser name and social context, then registers
     * bannerAdContainer with the SDK using the icon MediaView and only the call-to-action button
     * as clickable.
     */
    private void bindBannerAd(NativeBannerAd nativeBannerAd, View adView) {
        TextView adTitle = adView.findViewById(R.id.native_ad_title);
        TextView adSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabelTextView = adView.findViewById(R.id.native_ad_sponsored_label);

        MediaView nativeAdIcon = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE keeps the button's space so the banner does not shift.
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
        final View view = inflater.inflate(R.layout.fragment_his_fav, container, false);
        // Keeps the soft keyboard hidden while the history list is shown.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // History is read here, before the views that show it are looked up.
        words = loadHistory();
        recyclerView = view.findViewById(R.id.listview);
        historyCard = view.findViewById(R.id.card_view);
        noHistoryLayout = view.findViewById(R.id.nohistory);
        noHistoryText = view.findViewById(R.id.nohistorytext);

        // No history hides the list card and shows the not-found text; otherwise the card is
        // shown.
        if (words.isEmpty()) {
            historyCard.setVisibility(View.GONE);
            noHistoryText.setText(getActivity().getResources().getString(R.string.history_not_found));
            noHistoryLayout.setVisibility(View.VISIBLE);
        } else {
            historyCard.setVisibility(View.VISIBLE);
            noHistoryLayout.setVisibility(View.GONE);
        }

        // The adapter is built once per view, and onStart relies on it already existing.
        adapter = new WordListAdapter(getContext(), words, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        recyclerView.setAdapter(adapter);

        bannerAdContainer = view.findViewById(R.id.native_banner_ad_container);

        // Inflated with the container only for layout params; onAdLoaded attaches it when an ad
        // arrives.
        adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unit, bannerAdContainer, false);
        adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // A new view has a new, empty container, even when this fragment instance is reused.
        adInflated = false;

        bannerAd = new NativeBannerAd(getContext(), getString(R.string.Banner_id));
        bannerAd.setAdListener(this);
        // Asynchronous; the outcome arrives through onAdLoaded or onError.
        bannerAd.loadAd();

        return view;
    }

    /**
     * Opens the database, builds one WordEntry per cursor row from the English, Hindi, SubId and
     * Flag columns looked up by name, then closes the cursor and database; an empty table gives an
     * empty list.
     */
    public ArrayList<WordEntry> loadHistory() {
        ArrayList<WordEntry> wordEntryList = new ArrayList<>();
        HistoryDatabase historyDatabase = new HistoryDatabase(getContext());
        historyDatabase.open();
        Cursor cursor = historyDatabase.getAllWords();

        // moveToFirst is false for zero rows, so the body runs only when a row exists and stops
        // after moveToNext passes the last one.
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
        historyDatabase.close();
        return wordEntryList;
    }

    @Override
    public void onResume() {
        super.onResume();
        recyclerView.setEnabled(true);
    }

    @Override
    public void onStart() {
        // Redraws the adapter's current list; the database is not read again here.
        adapter.notifyDataSetChanged();
        super.onStart();
    }

    @Override
    public void onDestroy() {
        // Setting bannerAd to null afterwards makes a later onAdLoaded return at its first check.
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

        // Ignores callbacks for other ads and any arriving after onDestroy.
        if (bannerAd == null || bannerAd != ad) {
            return;
        }

        if (!adInflated) {
            adInflated = true;
            bannerAdContainer.addView(adView);
        }

        // Unregisters before bindBannerAd registers again, so a repeat load starts from no
        // registered views.
        bannerAd.unregisterView();

        AdOptionsView adOptionsView = new AdOptionsView(getActivity(), bannerAd, bannerAdContainer,
                AdOptionsView.Orientation.HORIZONTAL, 20);

        // Replacing rather than adding keeps one options view per load.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView);

        bindBannerAd(bannerAd, adView);

        // Logs which part was pressed on ACTION_DOWN; returning false lets the touch continue to
        // normal click handling.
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
                            clickedPart = "Other ad component clicked";
                    }

                    Log.d(TAG, clickedPart);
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
        Log.d(TAG, "onMediaDownloaded");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d(TAG, "onLoggingImpression");
    }
}
