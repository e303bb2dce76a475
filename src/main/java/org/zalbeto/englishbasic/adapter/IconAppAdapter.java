/*
 * Adds nothing to AppAdapter: rows bind the same way, and the layout passed in sets how they look.
 */
package org.zalbeto.englishbasic.adapter;

import android.content.Context;

import java.util.List;

import org.zalbeto.englishbasic.models.AppObj;

public class IconAppAdapter extends AppAdapter {

    public IconAppAdapter(Context context, int resource, List<AppObj> apps, ItemListener listener) {
        super(context, resource, apps, listener);
    }
}
