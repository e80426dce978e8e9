/*
 * Shows three cards that each open a word game, plus a native ad bound into the layout after it
 * loads. onCreateView inflates the layout, gets FirebaseAnalytics, starts the ad request and sets
 * this fragment as the click listener on all three cards. onClick logs an analytics event for
 * either quiz card and starts QuestionActivity with a Status extra of 1 or 2, or starts
 * HangmanActivity for the hangman card. onAdLoaded fills the ad views inside nativeAdContainer;
 * onDestroyView clears the view references it needs, so a load reported after the view is gone
 * returns at its null check.
 */
package com.beldaro.bengalidictionaryoffline.g;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.beldaro.bengalidictionaryoffline.R;
import com.beldaro.bengalidictionaryoffline.firstmoduleactivities.HangmanActivity;
import com.beldaro.bengalidictionaryoffline.firstmoduleactivities.QuestionActivity;

import java.util.ArrayList;
import java.util.List;

public class GameFragment extends Fragment implements View.OnClickListener, NativeAdListener {
    /**
     * One Bundle per created view, reused across clicks; putInt writes the same key each time, so
     * it holds only the id of the last quiz card pressed.
     */
    private Bundle eventParams;
    private FirebaseAnalytics analytics;
    private NativeAd nativeAd;
    private NativeAdLayout nativeAdContainer;
    private LinearLayout adChoicesContainer;
    private AdOptionsView adOptionsView;
    /**
     * Assigned in bindNativeAd each time an ad is bound.
     */
    private MediaView mediaView;

    /**
     * Returns a new listener that only writes each video event, such as a volume change with its
     * level, to the info log; it is static because it reads no fragment state.
     */
    private static MediaViewListener createMediaViewListener() {
        return new MediaViewListener() {
            @Override
            public void onVolumeChange(MediaView mediaView, float volume) {
                Log.i("Dictionary", "MediaViewEvent: Volume " + volume);
            }

            @Override
            public void onPause(MediaView mediaView) {
                Log.i("Dictionary", "MediaViewEvent: Paused");
            }

            @Override
            public void onPlay(MediaView mediaView) {
                Log.i("Dictionary", "MediaViewEvent: Play");
            }

            @Override
            public void onComplete(MediaView mediaView) {
                Log.i("Dictionary", "MediaViewEvent: Completed");
            }

            @Override
            public void onEnterFullscreen(MediaView mediaView) {
                Log.i("Dictionary", "MediaViewEvent: EnterFullscreen");
            }

            @Override
            public void onExitFullscreen(MediaView mediaView) {
                Log.i("Dictionary", "MediaViewEvent: ExitFullscreen");
            }

            @Override
            public void onFullscreenBackground(MediaView mediaView) {
                Log.i("Dictionary", "MediaViewEvent: FullscreenBackground");
            }

            @Override
            public void onFullscreenForeground(MediaView mediaView) {
                Log.i("Dictionary", "MediaViewEvent: FullscreenForeground");
            }
        };
    }

    /**
     * Finds the ad views inside adView, fills in social context, call-to-action, advertiser name
     * and body text, registers the ad with the SDK and tags each view with its component role.
     */
    private void bindNativeAd(NativeAd nativeAd, View adView) {
        MediaView nativeAdIconView = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);

        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        mediaView = adView.findViewById(R.id.native_ad_media);
        // A new logging listener is attached on every bind, replacing any earlier one on this
        // MediaView.
        mediaView.setListener(createMediaViewListener());

        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        // INVISIBLE keeps the button's space so the layout stays the same when the ad has no call
        // to action.
        nativeAdCallToAction.setVisibility(
                nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdIconView);
        clickableViews.add(mediaView);
        clickableViews.add(nativeAdCallToAction);
        // The icon view, media view and call-to-action button are all clickable; mediaView is
        // passed as the media slot and nativeAdIconView as the icon slot.
        nativeAd.registerViewForInteraction(nativeAdContainer, mediaView, nativeAdIconView, clickableViews);

        // The tags tell the SDK which ad component each view shows.
        NativeAdBase.NativeComponentTag.tagView(nativeAdIconView, NativeAdBase.NativeComponentTag.AD_ICON);
        NativeAdBase.NativeComponentTag.tagView(nativeAdTitle, NativeAdBase.NativeComponentTag.AD_TITLE);
        NativeAdBase.NativeComponentTag.tagView(nativeAdBody, NativeAdBase.NativeComponentTag.AD_BODY);
        NativeAdBase.NativeComponentTag.tagView(nativeAdSocialContext, NativeAdBase.NativeComponentTag.AD_SOCIAL_CONTEXT);
        NativeAdBase.NativeComponentTag.tagView(nativeAdCallToAction, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game, container, false);

        eventParams = new Bundle();
        // Kept for onClick, which logs quiz selections through it.
        analytics = FirebaseAnalytics.getInstance(getActivity());
        nativeAdContainer = view.findViewById(R.id.native_ad_container);

        adChoicesContainer = view.findViewById(R.id.ad_choices_container);

        nativeAd = new NativeAd(getActivity(), getString(R.string.native_Advanced));
        nativeAd.setAdListener(this);
        // The request is asynchronous; the result comes back through onAdLoaded or onError.
        nativeAd.loadAd();

        CardView englishToBengaliCard, bengaliToEnglishCard, hangmanCard;
        englishToBengaliCard = view.findViewById(R.id.card_view_E_to_M);
        bengaliToEnglishCard = view.findViewById(R.id.card_view_M_to_E);
        hangmanCard = view.findViewById(R.id.card_view_hangman);
        // All three cards share onClick, which tells them apart by view id.
        englishToBengaliCard.setOnClickListener(this);
        bengaliToEnglishCard.setOnClickListener(this);
        hangmanCard.setOnClickListener(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        // With these null, onAdLoaded returns early or skips the options view, so a late callback
        // does not touch views that are gone.
        adChoicesContainer = null;
        nativeAdContainer = null;
        adOptionsView = null;
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // Stays null only on the default path, which returns before startActivity; every other
        // case assigns it.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.card_view_E_to_M:
            case R.id.card_view_M_to_E:
                // Stores the clicked card's view id as the event value; for example pressing
                // card_view_M_to_E skips the first if, matches the second, logs event_quiz_m_to_e
                // and sets Status 2.
                eventParams.putInt(getResources().getString(R.string.event_parameter), v.getId());
                if (v.getId() == R.id.card_view_E_to_M) {
                    analytics.logEvent(getResources().getString(R.string.event_quiz_e_to_m), eventParams);
                    intent = new Intent(getActivity(), QuestionActivity.class);
                    intent.putExtra("Status", 1);
                }

                if (v.getId() == R.id.card_view_M_to_E) {
                    analytics.logEvent(getResources().getString(R.string.event_quiz_m_to_e), eventParams);
                    intent = new Intent(getActivity(), QuestionActivity.class);
                    intent.putExtra("Status", 2);
                }
                break;

            case R.id.card_view_hangman:
                intent = new Intent(getActivity(), HangmanActivity.class);
                break;

            default:
                // Clicks from any other view start nothing.
                return;
        }

        startActivity(intent);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {

        // Handles only this fragment's current ad.
        if (nativeAd == null || nativeAd != ad) {
            return;
        }

        // A load that finishes after onDestroyView has no container to bind into.
        if (nativeAdContainer == null) {
            return;
        }

        // Unregisters before bindNativeAd registers again, so a repeated load starts from no
        // registered views.
        nativeAd.unregisterView();

        if (adChoicesContainer != null) {
            adOptionsView = new AdOptionsView(getActivity(), nativeAd, nativeAdContainer);
            adChoicesContainer.removeAllViews();
            // removeAllViews then index 0 leaves exactly one options view, placed first in its
            // container.
            adChoicesContainer.addView(adOptionsView, 0);
        }

        // The container itself is passed as adView, so bindNativeAd searches the whole ad layout
        // for its views.
        bindNativeAd(nativeAd, nativeAdContainer);

        // Logs which part was pressed on ACTION_DOWN; returning false leaves the touch unconsumed
        // so click handling continues.
        nativeAd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    String clickedPart;
                    switch (v.getId()) {
                        case R.id.native_ad_call_to_action:
                            clickedPart = "Call to action button clicked";
                            break;
                        case R.id.native_ad_media:
                            clickedPart = "Main image clicked";
                            break;
                        default:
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
        Toast.makeText(getActivity(), "Ad Clicked",
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        // Logs only when the media belongs to this fragment's ad.
        if (nativeAd == ad) {
            Log.d("Dictionary", "onMediaDownloaded");
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("Dictionary", "onLoggingImpression");
    }
}
