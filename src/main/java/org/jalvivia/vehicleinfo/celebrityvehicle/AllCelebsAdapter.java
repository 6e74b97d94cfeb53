/*
 * Binds a list of FillterClass name and number pairs to rows inflated from the main_celbs layout.
 * The constructor keeps the caller's list and gets a LayoutInflater from the context. getView
 * reuses recycled rows through a ViewHolder stored in each row's tag, so the two lookups run only
 * for new rows. Exceptions are printed and swallowed, so a failed bind still returns whatever view
 * it holds.
 */
package org.jalvivia.vehicleinfo.celebrityvehicle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.jalvivia.vehicleinfo.R;

public class AllCelebsAdapter extends BaseAdapter {
    /**
     * The constructor replaces this with the caller's own list reference rather than a copy, so
     * getCount and getItem read that list live.
     */
    private ArrayList<FillterClass> array_all_celebs = new ArrayList<>();
    private Context context;
    private FillterClass celeb_data;
    private LayoutInflater mInflater;

    public AllCelebsAdapter(Context context, int textViewResourceId, ArrayList<FillterClass> all_celebs) {
        try {
            this.context = context;
            this.array_all_celebs = all_celebs;
            mInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return array_all_celebs.size();
    }

    @Override
    public FillterClass getItem(int position) {
        return array_all_celebs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0; the id is not derived from the position or the item.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.main_celbs, null);
                holder.numtxt = convertView.findViewById(R.id.number);
                holder.nameTxt = convertView.findViewById(R.id.name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Kept in a field rather than a local, so it always holds the item bound most
            // recently.
            celeb_data = getItem(position);
            holder.nameTxt.setText(celeb_data.name);
            holder.numtxt.setText(celeb_data.number);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    public class ViewHolder {
        TextView nameTxt;
        TextView numtxt;
        ImageView imageView;
    }
}
