/*
 * Checks the two celebrity screens together: each of the seven cards must start
 * CelebrityListActivity with its own one-based number in the "path" extra, and the list screen
 * must show one row per entry of the matching string array.
 */
package org.jalvivia.vehicleinfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.jalvivia.vehicleinfo.celebrityvehicle.CelebrityActivity;
import org.jalvivia.vehicleinfo.celebrityvehicle.CelebrityListActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CelebrityTest {

    @Test
    public void eachCardOpensItsCategory() {
        CelebrityActivity activity = Robolectric.setupActivity(CelebrityActivity.class);
        int[] cards = {R.id.card_1, R.id.card_2, R.id.card_3, R.id.card_4, R.id.card_5, R.id.card_6, R.id.card_7};

        // The card at index i must send i + 1; getNextStartedActivity takes each intent off the
        // queue, so every pass sees only its own click.
        for (int i = 0; i < cards.length; i++) {
            activity.findViewById(cards[i]).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(CelebrityListActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(String.valueOf(i + 1), started.getStringExtra("path"));
        }
    }

    @Test
    public void listShowsTheChosenCategory() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CelebrityListActivity.class)
                .putExtra("path", "3");
        ListView list = Robolectric.buildActivity(CelebrityListActivity.class, intent).setup().get()
                .findViewById(R.id.celeb_list);
        String[] entries = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.celebs_3);

        ListAdapter adapter = list.getAdapter();
        assertEquals(entries.length, adapter.getCount());
        for (int i = 0; i < entries.length; i++) {
            View row = adapter.getView(i, null, list);
            String name = ((TextView) row.findViewById(R.id.name)).getText().toString();
            String number = ((TextView) row.findViewById(R.id.number)).getText().toString();
            // Rejoining name and number with a bar must give back the raw entry, which holds when
            // each entry has exactly one bar.
            assertEquals(entries[i], name + "|" + number);
        }
    }
}
