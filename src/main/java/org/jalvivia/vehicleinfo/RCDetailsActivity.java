/*
 * Shows one vehicle's registration record, taken as the first entry of the "reg" parcelable list
 * in the launching intent, in a screen of text views, and lets the user share it as plain text.
 * onCreate first runs the ad and consent step when the device is online, then looks up the views,
 * wires the buttons and calls listVehicle, which fills the views and sets the vehicle field that
 * the share button reads later. The ad step reads saved flags from FastSave. It either opens the
 * EU consent dialog or adds two banners and an interstitial. The vehicle age shown and shared is
 * derived from the registration date with Joda-Time.
 */
package org.jalvivia.vehicleinfo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateFormat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.jalvivia.vehicleinfo.eu.Eu_Consent_Dailog;
import org.jalvivia.vehicleinfo.model.DisplayData;
import org.jalvivia.vehicleinfo.model.VehicleTable;
import org.joda.time.LocalDate;
import org.joda.time.Period;
import org.joda.time.PeriodType;

public class RCDetailsActivity extends AppCompatActivity {

    private Bundle bundle;
    /**
     * Holds the list read from the "reg" extra. vehicle is its first element, and it stays null
     * until listVehicle runs.
     */
    private ArrayList<VehicleTable> vehicles;
    TextView owner_name, reg_No, fuel_Type, vehicle_Class, maker_name, chassis_No, fitness_date, fuel_Norms, engine_No, reg_Date, state_name, reg_Authority, insurance_Upto, vehi_Age;
    VehicleTable vehicle;
    Button search_another, share_details;
    TextView titleTxt;
    /**
     * Gets one key/value pair per shown field from listVehicle. It is created empty in onCreate
     * before that method appends to it.
     */
    private ArrayList<DisplayData> listVehicle;
    /**
     * Set to this in onCreate and passed as the second argument when the consent dialog starts.
     */
    Activity setting_activity;


    AdView mAdView;
    /**
     * Both interstitial fields are replaced on every showFullScreenAd call.
     */
    AdRequest interstitial_adRequest;
    InterstitialAd interstitialAd;

    LinearLayout linearAdsBanner, linearAdsBanner2;

    /**
     * Passed as AdMob network extras so a request asks for non-personalized ads.
     */
    public Bundle getNonPersonalizedAdsBundle() {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        return extras;
    }


    /**
     * Any exception while asking for the connectivity service counts as offline, as does having no
     * active network.
     */
    private boolean isOnline() {
        try {

            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            return netInfo != null && netInfo.isConnectedOrConnecting();
        } catch (Exception e) {
            return false;
        }
    }

    void addBannerAds2() {
        // Reads the flag before the early return, so it is read even when no banner gets added.
        boolean nonpersonalizedAds = FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS");

        linearAdsBanner2 = findViewById(R.id.linearAds2);

        // Skipping a container that already has a child keeps repeated calls from stacking banners
        // in it.
        if (!isOnline() || linearAdsBanner2.getChildCount() > 0) {
            return;
        }
        // mAdView is shared with addBannerAds. After both methods run, it refers to whichever
        // banner was created last.
        mAdView = new AdView(this);

        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(AppHelper.ADS_ADMOB_BANNER_ID);

        // The two branches differ only in whether the non-personalized extras are attached. Both
        // add the view before loading it.
        if (nonpersonalizedAds) {
            AdRequest adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, getNonPersonalizedAdsBundle())
                    .build();
            linearAdsBanner2.addView(mAdView);
            mAdView.loadAd(adRequest);
        } else {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            linearAdsBanner2.addView(mAdView);
            mAdView.loadAd(adRequest);
        }
    }

    /**
     * Same steps as addBannerAds2, but for the R.id.linearAds container.
     */
    void addBannerAds() {
        boolean nonpersonalizedAds = FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS");

        linearAdsBanner = findViewById(R.id.linearAds);

        if (!isOnline() || linearAdsBanner.getChildCount() > 0) {
            return;
        }
        mAdView = new AdView(this);

        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(AppHelper.ADS_ADMOB_BANNER_ID);

        if (nonpersonalizedAds) {
            AdRequest adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, getNonPersonalizedAdsBundle())
                    .build();
            linearAdsBanner.addView(mAdView);
            mAdView.loadAd(adRequest);
        } else {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            linearAdsBanner.addView(mAdView);
            mAdView.loadAd(adRequest);
        }
    }


    public void showFullScreenAd(Context context) {

        // Shows a loader dialog while the interstitial loads. Any error while setting up the
        // dialog is only printed, and the ad request still goes ahead.
        final Dialog dialogloader = new Dialog(context);
        try {
            dialogloader.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogloader.getWindow().setBackgroundDrawableResource(
                    android.R.color.transparent);
            dialogloader.setContentView(R.layout.fb_int);
            dialogloader.setCancelable(false);
            dialogloader.setCanceledOnTouchOutside(true);
            dialogloader.show();
            dialogloader.getWindow().setLayout(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean nonpersonalizedAds = FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS");

        if (nonpersonalizedAds) {
            interstitial_adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, getNonPersonalizedAdsBundle())
                    .build();
        } else {
            interstitial_adRequest = new AdRequest.Builder()
                    .build();
        }

        // The ad is built with the activity itself, not the context argument, which is used only
        // for the dialog.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AppHelper.ADS_ADMOB_FULLSCREEN_ID);
        interstitialAd.loadAd(interstitial_adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The loader is closed before the ad is shown, so it never sits over the
                // interstitial.
                dialogloader.cancel();
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // On a failed load or a closed ad the loader is also cancelled. Errors from
                // cancelling are printed and ignored.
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
     * Decides what to show. If REMOVE_ADS is set, or the device is offline, nothing happens. An
     * EEA user without ADS_CONSENT_SET gets consent 3 and the consent dialog. Every other case
     * keeps consent 0 and loads two banners plus the interstitial.
     */
    private void AdMobConsent() {
        boolean adsremover = FastSave.getInstance().getBoolean("REMOVE_ADS");


        boolean eea_user = FastSave.getInstance().getBoolean("EEA_USER");
        // Only the values 0 and 3 are ever assigned here. As a result, the consent >= 0 branch
        // runs whenever the dialog branch does not.
        int consent = 0;

        if (!adsremover) {
            if (isOnline()) {
                if (eea_user) {
                    boolean ads_consent = FastSave.getInstance().getBoolean("ADS_CONSENT_SET");
                    if (ads_consent) {
                        consent = 0;
                    } else {
                        consent = 3;
                    }
                } else {
                    consent = 0;
                }

                if (consent == 3) {
                    Eu_Consent_Dailog.DoConsentProcess(RCDetailsActivity.this, setting_activity);
                } else if (consent >= 0) {
                    addBannerAds();
                    addBannerAds2();
                    showFullScreenAd(RCDetailsActivity.this);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitty_result);
        ImageView imgBack = findViewById(R.id.img_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        bundle = getIntent().getExtras();
        listVehicle = new ArrayList<>();

        setting_activity = this;


        //Start Consent Genrate Process

        if (isOnline()) {
            // The try lets an ad or consent failure be printed without stopping the details from
            // being shown.
            try {
                AdMobConsent();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }// end isOnline

        //End Consent Genrate Process

        titleTxt = findViewById(R.id.title_txt);
        owner_name = findViewById(R.id.ownernameValue);
        vehicle_Class = findViewById(R.id.vehicleclassValue);

        engine_No = findViewById(R.id.enginenoValue);
        state_name = findViewById(R.id.vstateValue);
        insurance_Upto = findViewById(R.id.vinsValue);
        maker_name = findViewById(R.id.makemodelValue);
        fitness_date = findViewById(R.id.fituptoValue);
        fuel_Norms = findViewById(R.id.fueltypenorms);
        fuel_Type = findViewById(R.id.fueltypeValue);

        chassis_No = findViewById(R.id.chasisnoValue);
        reg_Authority = findViewById(R.id.registrationauthorityValue);
        vehi_Age = findViewById(R.id.vageValue);
        reg_Date = findViewById(R.id.registrationdateValue);
        share_details = findViewById(R.id.share_details);
        search_another = findViewById(R.id.search_another);
        // Searching again just returns to the previous screen, the same as the back arrow.
        search_another.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        share_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is built at click time from vehicle. The age is worked out again from
                // the registration date. Each value goes through String.valueOf, so a null field
                // is shared as "null". The text ends with a store listing link built from the
                // package name.
                function_shareData(
                        "Vehicle Registration Details: \n\n"
                                + " Vehicle Number : " + String.valueOf(vehicle.getRegNo()) + "\n"
                                + " Owner Name : " + String.valueOf(vehicle.getOwnerName()) + "\n"
                                + " Vehicle Name : " + String.valueOf(vehicle.getMakerName()) + "\n"
                                + " Vehicle Age : " + String.valueOf(function_calculateAge(vehicle.getRegDate())) + "\n"
                                + " Registration Date : " + String.valueOf(vehicle.getRegDate()) + "\n"
                                + " Registering Authority : " + String.valueOf(vehicle.getRtoName()) + "\n"
                                + " Vehicle Class : " + String.valueOf(vehicle.getVehicleClass()) + "\n"
                                + " Fuel Type : " + String.valueOf(vehicle.getFuelType()) + "\n"
                                + " Fuel Norms : " + String.valueOf(vehicle.getFuelNorms()) + "\n"
                                + " Vehicle Insured Upto : " + String.valueOf(vehicle.getInsuranceUpto()) + "\n"
                                + " Chasi Number : " + String.valueOf(vehicle.getChassisNo()) + "\n"
                                + " Engine Number : " + String.valueOf(vehicle.getEngineNo()) + "\n"
                                + " FitnessUpto : " + String.valueOf(vehicle.getFitUpto()) + "\n"
                                + " MoreDetails : " + "https://play.google.com/store/apps/details?id=" + getPackageName()
                );
            }
        });

        // This must run after every view is looked up, since it writes into those views. It also
        // sets vehicle, which the share button reads.
        listVehicle();
    }

    ///////////////// Share data lines //////////////////////////////////

    private void function_shareData(String shareableText) {
        // Sends a plain-text ACTION_SEND with a fixed subject, wrapped in a chooser so the user
        // picks the target app.
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Vehicle Info");
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareableText);
        startActivity(Intent.createChooser(sendIntent, "Share with:"));
    }


    //////////   Show Details////////////////
    public void listVehicle() {
        // Needs the launching intent to carry extras holding a non-empty "reg" list. With no
        // extras the call throws a NullPointerException, and with an empty list get(0) throws an
        // IndexOutOfBoundsException.
        vehicles = getIntent().getExtras().getParcelableArrayList("reg");
        vehicle = vehicles.get(0);

        // The order of these twelve values must match the titles in Utils.VEHICLE_TITLE, because
        // index i of each array is paired below.
        String[] listVal = {

                vehicle.getRegNo(),
                vehicle.getChassisNo(),
                vehicle.getEngineNo(),
                vehicle.getFitUpto(),
                vehicle.getFuelType(),
                vehicle.getInsuranceUpto(),
                vehicle.getMakerName(),
                vehicle.getOwnerName(),
                vehicle.getRegDate(),
                vehicle.getRtoName(),
                vehicle.getVehicleClass(),
                vehicle.getFuelNorms()

        };
        // The header shows the registration number. Nulls in any field appear on screen as the
        // text "null".
        titleTxt.setText(String.valueOf(vehicle.getRegNo()));
        chassis_No.setText(String.valueOf(vehicle.getChassisNo()));
        engine_No.setText(String.valueOf(vehicle.getEngineNo()));
        reg_Authority.setText(String.valueOf(vehicle.getRtoName()));
        vehi_Age.setText(String.valueOf(function_calculateAge(vehicle.getRegDate())));
        owner_name.setText(String.valueOf(vehicle.getOwnerName()));
        reg_Date.setText(String.valueOf(vehicle.getRegDate()));

        maker_name.setText(String.valueOf(vehicle.getMakerName()));
        insurance_Upto.setText(String.valueOf(vehicle.getInsuranceUpto()));
        vehicle_Class.setText(String.valueOf(vehicle.getVehicleClass()));
        fitness_date.setText(String.valueOf(vehicle.getFitUpto()));
        fuel_Type.setText(String.valueOf(vehicle.getFuelType()));
        fuel_Norms.setText(String.valueOf(vehicle.getFuelNorms()));

        // Assuming both array are of same length.
        for (int i = 0; i < listVal.length; i++) {
            // Each call appends to the existing list, so calling this method twice would leave
            // every pair in it twice.
            DisplayData mData = new DisplayData();
            mData.setKey(Utils.VEHICLE_TITLE[i]);
            mData.setValue(listVal[i]);
            listVehicle.add(mData);
        }


    }
///////////////////// user age calculate//////////////////////

    private String function_calculateAge(String getDate) {
        // Turns a registration date such as "05-Jan-2015" into an age measured up to today's local
        // date, for example "2 years, 2 months and 5 days". Text that does not parse as
        // dd-MMM-yyyy, or no date at all, is returned unchanged. Any failure after parsing gives an
        // empty string.
        try {

            // The date is parsed as dd-MMM-yyyy with English month names. It is then formatted to
            // dd/MM/yyyy and parsed again, which gives the same day. SimpleDateFormat is lenient
            // by default, so for example "32-Jan-2015" parses as 1 Feb 2015.
            SimpleDateFormat curFormater = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);

            Date dateObj = dateFormat.parse(getDate);
            Date outputDateObj = outputFormat.parse(curFormater.format(dateObj));
            try {
                // Today is the local date in the device's default time zone.
                LocalDate today = new LocalDate();
                // Year, month and day are pulled out as text with Android's DateFormat, then
                // turned into numbers to build a Joda LocalDate.
                int year = Integer.valueOf(String.valueOf(DateFormat.format("yyyy", outputDateObj)));
                int month = Integer.valueOf(String.valueOf(DateFormat.format("MM", outputDateObj)));
                int date = Integer.valueOf(String.valueOf(DateFormat.format("dd", outputDateObj)));


                LocalDate birthdate = new LocalDate(year, month, date);

                // For example, 5 Jan 2015 up to 10 Mar 2017 gives years 2, months 2 and days 5. A
                // registration date after today gives negative fields.
                Period period = new Period(birthdate, today, PeriodType.yearMonthDay());

                int months = period.getMonths();
                int years = period.getYears();
                int days = period.getDays();

                String dt = "";
                String mt = "";
                String yrs = "";

                // All three are zero only when the registration date is today.
                if (days == 0 && years == 0 && months == 0) {
                    return "Just born!";
                }
                // A count of 2 or more takes the plural word, 1 takes the singular and 0 takes
                // none. A negative count matches none of these branches, so its word stays empty.
                if (years != 0 && years >= 2) {
                    yrs = "years";
                } else if (years != 0 && years == 1) {
                    yrs = "year";
                } else if (years == 0) {
                    yrs = "";
                }
                if (months != 0 && months >= 2) {
                    mt = "months";
                } else if (months != 0 && months == 1) {
                    mt = "month";
                } else if (months == 0) {
                    mt = "";
                }
                if (days != 0 && days >= 2) {
                    dt = "days";
                } else if (days != 0 && days == 1) {
                    dt = "day";
                } else if (days == 0) {
                    dt = "";
                }


                // For example, days 5 gives "5 days". The month part ends in " and " only when a
                // day part follows it.
                String nd = "";
                if (days != 0) {
                    nd = "" + days + " " + dt;
                }

                String nm = "";
                if (months != 0 && days != 0) {
                    nm = "" + months + " " + mt + " and ";
                } else if (months != 0) {
                    nm = "" + months + " " + mt;
                }

                // Worked cases: 1, 0 and 3 give "1 year and 3 days". 2, 2 and 5 give "2 years, 2
                // months and 5 days". 2, 0 and 0 give "2 years". With zero years, 3, 1 gives "3
                // months and 1 day".
                if (years != 0 && years <= 1 && months != 0) {
                    return "" + years + " " + yrs + ", " + nm + nd;
                } else if (years != 0 && years <= 1 && months == 0 && days != 0) {
                    return "" + years + " " + yrs + " and " + nd;
                } else if (years != 0 && years <= 1 && months == 0 && days == 0) {
                    return "" + years + " " + yrs;
                } else if (years >= 2 && months != 0) {
                    return "" + years + " " + yrs + ", " + nm + nd;
                } else if (years >= 2 && months == 0 && days != 0) {
                    return "" + years + " " + yrs + " and " + nd;
                } else if (years >= 2 && months == 0 && days == 0) {
                    return "" + years + " " + yrs;
                } else {
                    return nm + nd;
                }
            } catch (Exception e) {
                return "";
            }


        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }
        // Reached only after a parse error or a null date was caught, so the original text is
        // shown as the age.
        return getDate;
    }
}
