/*
 * Fills list rows from AppObj items. It inflates the given row layout once per recycled view, puts
 * appName in the name view, and reports a row tap to the listener with the item and its position.
 */
package org.zalbeto.englishbasic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import org.zalbeto.englishbasic.R;
import org.zalbeto.englishbasic.models.AppObj;

public class AppAdapter extends ArrayAdapter<AppObj> {

    /**
     * Called with the tapped app and its index in the adapter.
     */
    public interface ItemListener {
        void OnClickItem(AppObj appObj, int i);
    }

    private final int resource;
    private final ItemListener listener;

    public AppAdapter(Context context, int resource, List<AppObj> apps, ItemListener listener) {
        super(context, resource, apps);
        this.resource = resource;
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is. Inflating with attachToRoot false applies the parent's
        // layout params without adding the view twice.
        if (convertView == null)
            convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        final AppObj app = getItem(position);
        ((TextView) convertView.findViewById(R.id.name)).setText(app.appName);
        // Set on every bind, because a recycled view still carries the listener of the row it
        // showed before.
        convertView.setOnClickListener(v -> listener.OnClickItem(app, position));
        return convertView;
    }
}
