package org.jalvivia.vehicleinfo.eu;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.appizona.yehiahd.fastsave.FastSave;

/**
 * Asks an EEA user for personalised or non-personalised ads. Either choice is stored
 * (ADS_CONSENT_SET, SHOW_NON_PERSONALIZE_ADS); then setting_activity is recreated, so that its
 * ads load according to the choice.
 */
public class Eu_Consent_Dailog {

    public static void DoConsentProcess(Activity activity, final Activity setting_activity) {
        DialogInterface.OnClickListener choice = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                FastSave.getInstance().saveBoolean("ADS_CONSENT_SET", true);
                FastSave.getInstance().saveBoolean("SHOW_NON_PERSONALIZE_ADS",
                        which == DialogInterface.BUTTON_NEGATIVE);
                setting_activity.recreate();
            }
        };
        new AlertDialog.Builder(activity)
                .setTitle("Ads and your data")
                .setMessage("This app is free thanks to ads. May our ad partners use data about you to choose the ads you see?")
                .setCancelable(false)
                .setPositiveButton("Personalised ads", choice)
                .setNegativeButton("Non-personalised ads", choice)
                .show();
    }
}
