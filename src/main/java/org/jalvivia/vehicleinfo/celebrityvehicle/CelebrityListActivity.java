/*
 * Builds the celebrity list from a string-array resource picked by the one-based "path" extra,
 * splitting each entry into a name and a vehicle number for AllCelebsAdapter.
 */
package org.jalvivia.vehicleinfo.celebrityvehicle;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import java.util.ArrayList;

import org.jalvivia.vehicleinfo.R;

/**
 * Lists the celebrities of the category in the extra "path" ("1" to "7", one for each card of
 * CelebrityActivity), one main_celbs row each.
 */
public class CelebrityListActivity extends AppCompatActivity {

    /**
     * Index i holds category i + 1, so this order must match the numbers the category cards send.
     */
    private static final int[] CATEGORIES = {
            R.array.celebs_1, R.array.celebs_2, R.array.celebs_3, R.array.celebs_4,
            R.array.celebs_5, R.array.celebs_6, R.array.celebs_7
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_celeb_list);

        // A "path" of "3" gives index 2, celebs_3; a missing or non-numeric extra throws
        // NumberFormatException, and a number outside 1 to 7 runs past CATEGORIES.
        int category = Integer.parseInt(getIntent().getStringExtra("path")) - 1;
        ArrayList<FillterClass> celebs = new ArrayList<>();
        // Each entry is "name|vehicle number".
        for (String entry : getResources().getStringArray(CATEGORIES[category])) {
            // The bar is escaped because split takes a regex; an entry without a bar makes
            // parts[1] throw, and text after a second bar is dropped.
            String[] parts = entry.split("\\|");
            FillterClass celeb = new FillterClass();
            celeb.name = parts[0];
            celeb.number = parts[1];
            celebs.add(celeb);
        }
        ListView list = findViewById(R.id.celeb_list);
        list.setAdapter(new AllCelebsAdapter(this, R.layout.main_celbs, celebs));
    }
}
