package org.jalvivia.vehicleinfo;

import android.app.Application;

import com.appizona.yehiahd.fastsave.FastSave;

/**
 * The app's Application: readies FastSave for the stored ad and consent flags, and holds the ad
 * unit ids (Google's published sample units).
 */
public class AppHelper extends Application {

    public static final String ADS_ADMOB_BANNER_ID = "ca-app-pub-3940256099942544/6300978111";
    public static final String ADS_ADMOB_FULLSCREEN_ID = "ca-app-pub-3940256099942544/1033173712";

    @Override
    public void onCreate() {
        super.onCreate();
        FastSave.init(this);
    }
}
