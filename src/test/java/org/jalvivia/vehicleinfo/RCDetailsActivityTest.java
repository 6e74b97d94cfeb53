/*
 * Drives RCDetailsActivity through intents carrying a Parcelable VehicleTable list and checks what
 * it shows: the first vehicle's fields, the age text, the share intent and the back buttons. The
 * static helpers are package-visible so AdsTest can build the same intents and launches.
 * Joda-Time's clock is pinned only in the age test and released after every test.
 */
package org.jalvivia.vehicleinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.jalvivia.vehicleinfo.celebrityvehicle.CelebrityActivity;
import org.jalvivia.vehicleinfo.model.VehicleTable;
import org.joda.time.DateTimeUtils;
import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RCDetailsActivityTest {

    /** A vehicle whose every field names itself, registered on 05-Jan-2015. */
    static VehicleTable vehicle(String regNo) {
        VehicleTable vehicle = new VehicleTable();
        // Each field gets its own suffix, so a value shown in the wrong view fails the matching
        // assertion.
        vehicle.setRegNo(regNo);
        vehicle.setChassisNo(regNo + " chassis");
        vehicle.setEngineNo(regNo + " engine");
        vehicle.setFitUpto(regNo + " fit");
        vehicle.setFuelType(regNo + " fuel");
        vehicle.setInsuranceUpto(regNo + " insurance");
        vehicle.setMakerName(regNo + " maker");
        vehicle.setOwnerName(regNo + " owner");
        vehicle.setRegDate("05-Jan-2015");
        vehicle.setRtoName(regNo + " rto");
        vehicle.setVehicleClass(regNo + " class");
        vehicle.setFuelNorms(regNo + " norms");
        return vehicle;
    }

    /** The details screen's start, as a search screen makes it: the vehicles in the extra "reg". */
    static Intent detailsIntent(VehicleTable... vehicles) {
        // putParcelableArrayListExtra needs an ArrayList, so the varargs array is copied into one.
        return new Intent(RuntimeEnvironment.getApplication(), RCDetailsActivity.class)
                .putParcelableArrayListExtra("reg", new ArrayList<>(Arrays.asList(vehicles)));
    }

    static RCDetailsActivity launch(VehicleTable... vehicles) {
        // setup takes the activity through create, start and resume, so its views are filled when
        // it returns.
        return Robolectric.buildActivity(RCDetailsActivity.class, detailsIntent(vehicles)).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Changes only the registration date of the standard vehicle and returns the age text the
     * screen shows for it.
     */
    private static String age(String regDate) {
        VehicleTable vehicle = vehicle("MH 01 AA 1111");
        vehicle.setRegDate(regDate);
        return text(launch(vehicle), R.id.vageValue);
    }

    @After
    public void releaseClock() {
        // setCurrentMillisFixed is global to Joda-Time, so without this reset a pinned clock would
        // leak into later tests.
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void showsTheFirstVehicle() {
        // Two vehicles are passed so the screen must pick the first one, not the last.
        RCDetailsActivity activity = launch(vehicle("MH 01 AA 1111"), vehicle("DL 02 BB 2222"));

        assertEquals("MH 01 AA 1111", text(activity, R.id.title_txt));
        assertEquals("MH 01 AA 1111 chassis", text(activity, R.id.chasisnoValue));
        assertEquals("MH 01 AA 1111 engine", text(activity, R.id.enginenoValue));
        assertEquals("MH 01 AA 1111 fit", text(activity, R.id.fituptoValue));
        assertEquals("MH 01 AA 1111 fuel", text(activity, R.id.fueltypeValue));
        assertEquals("MH 01 AA 1111 insurance", text(activity, R.id.vinsValue));
        assertEquals("MH 01 AA 1111 maker", text(activity, R.id.makemodelValue));
        assertEquals("MH 01 AA 1111 owner", text(activity, R.id.ownernameValue));
        assertEquals("05-Jan-2015", text(activity, R.id.registrationdateValue));
        assertEquals("MH 01 AA 1111 rto", text(activity, R.id.registrationauthorityValue));
        assertEquals("MH 01 AA 1111 class", text(activity, R.id.vehicleclassValue));
        assertEquals("MH 01 AA 1111 norms", text(activity, R.id.fueltypenorms));
    }

    @Test
    public void ageCountsYearsMonthsAndDaysUpToToday() {
        // Now is pinned at noon of a fixed day, so the ages below do not depend on when the test
        // runs.
        DateTimeUtils.setCurrentMillisFixed(
                new LocalDate(2017, 3, 10).toDateTimeAtStartOfDay().plusHours(12).getMillis());

        // Counting years, then months, then days: the first date is two years, two months and five
        // days back; the second is one year and five days, so zero months are dropped and "year"
        // stays singular; the third is exactly three months; the same day gives "Just born!".
        assertEquals("2 years, 2 months and 5 days", age("05-Jan-2015"));
        assertEquals("1 year and 5 days", age("05-Mar-2016"));
        assertEquals("3 months", age("10-Dec-2016"));
        assertEquals("Just born!", age("10-Mar-2017"));
        // Text that is not a date, and a null date, are shown as given, null as the word "null".
        assertEquals("not a date", age("not a date"));
        assertEquals("null", age(null));
    }

    @Test
    public void shareOffersTheDetailsAndAge() {
        RCDetailsActivity activity = launch(vehicle("MH 01 AA 1111"));

        // The share text holds one " Label : value" line per detail, each with a leading space and
        // a closing newline.
        activity.findViewById(R.id.share_details).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share with:", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String shared = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.contains(" Vehicle Number : MH 01 AA 1111\n"));
        assertTrue(shared, shared.contains(" Owner Name : MH 01 AA 1111 owner\n"));
        // The age line is compared with whatever the age view shows, so this check does not depend
        // on today's date.
        assertTrue(shared, shared.contains(" Vehicle Age : " + text(activity, R.id.vageValue) + "\n"));
        assertTrue(shared, shared.contains(" Engine Number : MH 01 AA 1111 engine\n"));
    }

    @Test
    public void backClosesTheScreens() {
        // A fresh details screen is launched per button because the first click already finishes
        // the activity.
        for (int id : new int[] {R.id.img_back, R.id.search_another}) {
            RCDetailsActivity details = launch(vehicle("MH 01 AA 1111"));
            details.findViewById(id).performClick();
            assertTrue(details.isFinishing());
        }
        CelebrityActivity celebrities = Robolectric.setupActivity(CelebrityActivity.class);
        celebrities.findViewById(R.id.img_back).performClick();
        assertTrue(celebrities.isFinishing());
    }
}
