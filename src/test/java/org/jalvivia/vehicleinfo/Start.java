/*
 * Resolves the launcher activity from the package's launch intent, builds it, then builds a
 * details screen fed one fully filled VehicleTable, and dumps every text each window holds. The
 * dump walks the view tree depth first from the decor view, so texts print in layout order, one
 * line each.
 */
package org.jalvivia.vehicleinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import org.jalvivia.vehicleinfo.model.VehicleTable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's host here: under Robolectric it starts the launcher's screen as the launcher would,
 * and the details screen with one sample vehicle as a search screen would, and prints the texts
 * each one shows. Run it with `mvn -q test -Dtest=Start`; `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage gives null when the manifest declares no launcher activity,
        // which makes the next line throw.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the declared launcher class is not an Activity,
        // before Robolectric tries to build it.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        print(Robolectric.buildActivity(launcher, launch).setup().get());

        VehicleTable vehicle = new VehicleTable();
        vehicle.setRegNo("MH 12 AB 1234");
        vehicle.setOwnerName("A. Sample");
        vehicle.setVehicleClass("Motor Car (LMV)");
        vehicle.setMakerName("Sample Motors / City 1.2");
        vehicle.setRegDate("05-Jan-2015");
        vehicle.setRtoName("Pune RTO");
        vehicle.setFuelType("Petrol");
        vehicle.setFuelNorms("Bharat Stage IV");
        vehicle.setInsuranceUpto("04-Jan-2027");
        vehicle.setFitUpto("04-Jan-2030");
        vehicle.setChassisNo("MA1XX2YY3ZZ456789");
        vehicle.setEngineNo("E12345678");
        ArrayList<VehicleTable> reg = new ArrayList<>();
        reg.add(vehicle);
        // Uses the same "reg" extra and list type as the helpers in RCDetailsActivityTest.
        Intent details = new Intent(context, RCDetailsActivity.class).putParcelableArrayListExtra("reg", reg);
        print(Robolectric.buildActivity(RCDetailsActivity.class, details).setup().get());
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Button and EditText extend TextView, so their text prints too, while views that are
        // neither, such as images, print nothing.
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
