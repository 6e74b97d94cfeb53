/*
 * Shows seven category cards on a celebrity vehicle screen and opens the list screen for whichever
 * card is tapped. On creation it may also load ads: AdMobConsent reads stored flags and either
 * adds a banner and shows a full-screen ad, or hands off to the consent dialog. The banner and
 * full-screen paths each build a request that is personalized or not according to a stored flag.
 * cardPosition is shared state: each card's listener writes its number there just before initCeleb
 * reads it.
 */
package org.jalvivia.vehicleinfo.celebrityvehicle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.jalvivia.vehicleinfo.AppHelper;
import org.jalvivia.vehicleinfo.R;
import org.jalvivia.vehicleinfo.eu.Eu_Consent_Dailog;

public class CelebrityActivity extends AppCompatActivity {

    InterstitialAd interstitialAd;
    AdRequest interstitial_adRequest;
    LinearLayout linearAdsBanner;
    AdView mAdView;
    Activity setting_activity;

    /**
     * Each card is tied to one position string, "1" to "7", in onCreate.
     */
    CardView Card1,Card2,Card3,Card4,Card5,Card6,Card7;

    /**
     * Starts empty and is set by a card listener before every initCeleb call, so the extra sent is
     * never the initial empty value.
     */
    String cardPosition = "";

    /**
     * Builds the extras bundle that non-personalized requests attach through AdMobAdapter, keyed
     * "npa" with value "1".
     */
    public Bundle getNonPersonalizedAdsBundle() {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        return extras;
    }

    /**
     * Returns true only when there is an active network that is connected or connecting; any
     * exception while checking counts as offline.
     */
    private boolean isOnline() {
        try {
            ConnectivityManager cm =
                    (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnectedOrConnecting()) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Adds a smart banner only when online and the linearAds container has no children, so
     * repeated calls never stack a second banner. The two request branches differ only in the
     * non-personalized extras bundle.
     */
    void addBannerAds() {
        boolean nonpersonalizedAds = FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS");
        linearAdsBanner = findViewById(R.id.linearAds);

        if (isOnline()) {
            if (linearAdsBanner.getChildCount() > 0) {
            } else {

                mAdView = new AdView(this);
                mAdView.setAdSize(AdSize.SMART_BANNER);
                mAdView.setAdUnitId(AppHelper.ADS_ADMOB_BANNER_ID);
                if (nonpersonalizedAds) {
                    AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, getNonPersonalizedAdsBundle()).build();
                    linearAdsBanner.addView(mAdView);
                    mAdView.loadAd(adRequest);
                } else {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    linearAdsBanner.addView(mAdView);
                    mAdView.loadAd(adRequest);
                }
            }
        }
    }

    /**
     * Shows an untitled loading dialog with a transparent background from fb_int, then loads an
     * interstitial. The listener cancels the dialog on load, on failure and on close, and shows
     * the ad on load if it reports loaded. The dialog uses the passed context, while the
     * interstitial is always built on this activity.
     */
    public void showFullScreenAd(Context context) {
        final Dialog dialogloader = new Dialog(context);
        try {
            dialogloader.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogloader.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialogloader.setContentView(R.layout.fb_int);

            dialogloader.setCancelable(false);
            dialogloader.setCanceledOnTouchOutside(true);
            dialogloader.show();
            // The window is sized to wrap its content only after show, once the dialog's window is
            // in place.
            dialogloader.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The request is personalized or not according to the stored flag.
        boolean nonpersonalizedAds = FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS");
        if (nonpersonalizedAds) {
            interstitial_adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, getNonPersonalizedAdsBundle()).build();
        } else {
            interstitial_adRequest = new AdRequest.Builder().build();
        }

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AppHelper.ADS_ADMOB_FULLSCREEN_ID);
        interstitialAd.loadAd(interstitial_adRequest);
        // The anonymous listener captures the final dialogloader, which is why it is declared
        // final.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                dialogloader.cancel();
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                try {
                    dialogloader.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdClosed() {
                try {
                    dialogloader.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }
        });
    }

    /**
     * Decides what ad work runs, from stored flags. If REMOVE_ADS is set or the device is offline,
     * nothing runs. A non-EEA user gets the banner and the interstitial. An EEA user with
     * ADS_CONSENT_SET gets the same, and an EEA user without it goes to the consent process
     * instead, with no ads loaded here.
     */
    private void AdMobConsent() {
        if (!FastSave.getInstance().getBoolean("REMOVE_ADS")) {
            if (isOnline()) {
                boolean IS_EEA_USER = FastSave.getInstance().getBoolean("EEA_USER");
                if (IS_EEA_USER) {
                    boolean ads_consent = FastSave.getInstance().getBoolean("ADS_CONSENT_SET");

                    if (ads_consent) {
                        addBannerAds();
                        showFullScreenAd(this);
                    } else {
                        // setting_activity must already be assigned; onCreate sets it before
                        // calling this method.
                        Eu_Consent_Dailog.DoConsentProcess(this, setting_activity);
                    }
                } else {
                    addBannerAds();
                    showFullScreenAd(this);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_celeb);

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Assigned before AdMobConsent so the consent call receives this activity rather than
        // null.
        setting_activity = this;
        // Online status is checked here and again inside AdMobConsent. Any exception from ad setup
        // is printed so the cards below are still wired.
        if (isOnline()) {
            try {
                AdMobConsent();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // All seven ids must exist in activity_celeb, or the setOnClickListener calls below throw
        // on null.
        Card1 = findViewById(R.id.card_1);
        Card2 = findViewById(R.id.card_2);
        Card3 = findViewById(R.id.card_3);
        Card4 = findViewById(R.id.card_4);
        Card5 = findViewById(R.id.card_5);
        Card6 = findViewById(R.id.card_6);
        Card7 = findViewById(R.id.card_7);

        // Each listener stores its card's number as a string, then opens the list; for example,
        // tapping card_3 sets "3".
        Card1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardPosition = "1";
                initCeleb();
            }
        });
        Card2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardPosition = "2";
                initCeleb();
            }
        });
        Card3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardPosition = "3";
                initCeleb();
            }
        });
        Card4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardPosition = "4";
                initCeleb();
            }
        });
        Card6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardPosition = "6";
                initCeleb();
            }
        });
        Card7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardPosition = "7";
                initCeleb();
            }
        });
        Card5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardPosition = "5";
                initCeleb();
            }
        });



    }

    /**
     * Starts CelebrityListActivity with the current cardPosition as the "path" extra, so the list
     * screen learns which card was tapped.
     */
    private void initCeleb() {
        Intent intent = new Intent(getApplicationContext(),CelebrityListActivity.class);
        intent.putExtra("path",cardPosition);
        startActivity(intent);
    }
}
