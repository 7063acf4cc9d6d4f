/*
 * Backs a ListView of menu rows from a list of IndexedLabel items, inflating a row layout only
 * when no recycled view is offered, then filling its title, font and icon for the requested
 * position.
 */
package com.Vellalio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Vellalio.MainActivity;
import com.Vellalio.R;
import com.Vellalio.TypefaceProvider;
import com.Vellalio.view.IndexedLabel;

import java.util.ArrayList;

public class MenuListAdapter extends BaseAdapter {

    Context context;
    ArrayList<IndexedLabel> menuItems;

    public MenuListAdapter(Context context, ArrayList<IndexedLabel> menuItems) {
        this.context = context;
        this.menuItems = menuItems;
    }

    @Override
    public int getCount() {
        return menuItems.size();
    }

    @Override
    public Object getItem(int position) {
        return menuItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot, not the item, if the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent means the row root's layout attributes are not applied
            // by the list.
            convertView = mInflater.inflate(R.layout.menu_list_item, null);
        }
        TextView label = (TextView) convertView.findViewById(R.id.title_item);
        ImageView image = (ImageView) convertView.findViewById(R.id.image_item);
        // Typeface and content are set on every call, because a recycled row still carries the
        // values of the item it last showed.
        label.setTypeface(MainActivity.typefaceProvider.getTypeface(TypefaceProvider.FontStyle.Light));
        label.setText(menuItems.get(position).getLabel());
        image.setImageResource(menuItems.get(position).getIcon());
        return convertView;
    }

}
