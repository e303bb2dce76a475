/*
 * Fills grid or list rows from Lesson items. Each row shows the lesson's name and a like icon
 * chosen from fav. Two callbacks go to the listener: one for the like button and one for the rest
 * of the row, each with the lesson and its position.
 */
package org.zalbeto.englishbasic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.List;

import org.zalbeto.englishbasic.R;
import org.zalbeto.englishbasic.models.Lesson;

/** Binds a lesson's name and like button; the layout given for the grid or the list sets the look. */
public class LessonAdapter extends ArrayAdapter<Lesson> {

    /**
     * Names the two layouts a caller can choose between.
     */
    public enum TYPELAYOUT { GRIDVIEW, LISTVIEW }

    /**
     * OnClickButtonLike fires for the heart; OnClickItem fires for a tap anywhere else on the row.
     */
    public interface ItemListener {
        void OnClickItem(Lesson lesson, int i);
        void OnClickButtonLike(Lesson lesson, int i);
    }

    private final int resource;
    private final ItemListener listener;

    public LessonAdapter(Context context, int resource, List<Lesson> lessons, TYPELAYOUT typeLayout, ItemListener listener) {
        super(context, resource, lessons);
        this.resource = resource;
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        // The same Lesson object the caller holds, so changes the caller makes to it show on the
        // next bind.
        final Lesson lesson = getItem(position);
        ((TextView) convertView.findViewById(R.id.name)).setText(lesson.name);

        ImageButton btnLike = convertView.findViewById(R.id.btnLike);
        // The icon is read from fav at bind time: 1 gives ic_like, any other value gives
        // ic_unlike. It changes only when the row is bound again.
        btnLike.setImageResource(lesson.fav == 1 ? R.mipmap.ic_like : R.mipmap.ic_unlike);
        // The button handles its own click, so a tap on it calls OnClickButtonLike and not
        // OnClickItem.
        btnLike.setOnClickListener(v -> listener.OnClickButtonLike(lesson, position));
        // Reattached on every bind because recycled views keep the previous row's listeners.
        convertView.setOnClickListener(v -> listener.OnClickItem(lesson, position));
        return convertView;
    }
}
