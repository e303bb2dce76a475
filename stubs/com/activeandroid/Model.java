// Stand-in for ActiveAndroid's Model (the library is not served here): a row of the table that
// @Table names, keyed by "Id", with a column for each public @Column field.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;

public abstract class Model {

    private Long mId;

    public final Long getId() {
        return mId;
    }

    /** Inserts the row; SQLite's column types turn the values written as text back into numbers. */
    public final void save() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : getClass().getFields()) {
                Object value = field.get(this);
                if (field.isAnnotationPresent(Column.class))
                    values.put(field.getAnnotation(Column.class).name(), value == null ? null : value.toString());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        // Always inserts, even when the row has an id, unlike ActiveAndroid, whose save updates an
        // existing row.
        mId = ActiveAndroid.getDatabase().insert(getClass().getAnnotation(Table.class).name(), null, values);
    }

    public final void loadFromCursor(Cursor cursor) {
        mId = cursor.getLong(cursor.getColumnIndexOrThrow("Id"));
        try {
            for (Field field : getClass().getFields()) {
                if (!field.isAnnotationPresent(Column.class))
                    continue;
                int i = cursor.getColumnIndexOrThrow(field.getAnnotation(Column.class).name());
                Class<?> type = field.getType();
                field.set(this, type == int.class ? cursor.getInt(i)
                        : type == long.class ? cursor.getLong(i) : cursor.getString(i));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
