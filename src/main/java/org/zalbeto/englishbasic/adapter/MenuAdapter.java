/*
 * Fills menu rows from Menu items, each with a name label and an icon bitmap. A row tap reports
 * the item and its position, and the caller acts on that position.
 */
package org.zalbeto.englishbasic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.zalbeto.englishbasic.R;
import org.zalbeto.englishbasic.models.Menu;

public class MenuAdapter extends ArrayAdapter<Menu> {

    /**
     * Receives the tapped entry and its index in the adapter.
     */
    public interface MenuListener {
        void OnClickItem(Menu MenuItem, int i);
    }

    private final int resource;
    private final MenuListener listener;

    public MenuAdapter(Context context, int resource, List<Menu> items, MenuListener listener) {
        super(context, resource, items);
        this.resource = resource;
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        final Menu item = getItem(position);
        ((TextView) convertView.findViewById(R.id.name)).setText(item.name);
        ((ImageView) convertView.findViewById(R.id.icon)).setImageBitmap(item.icon);
        // Set on each bind so a recycled row reports its current item, not an earlier one.
        convertView.setOnClickListener(v -> listener.OnClickItem(item, position));
        return convertView;
    }
}
