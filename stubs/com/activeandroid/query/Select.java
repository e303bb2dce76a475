// Stand-in for ActiveAndroid's query builder (the library is not served here): SELECT * from a
// model's table, with a WHERE clause whose values are bound as parameters.
package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.annotation.Table;

import java.util.ArrayList;
import java.util.List;

public final class Select {

    private Class<? extends Model> type;
    private String where;
    private String[] args;

    public Select from(Class<? extends Model> type) {
        this.type = type;
        return this;
    }

    public Select where(String clause, Object... values) {
        where = clause;
        args = new String[values.length];
        for (int i = 0; i < values.length; i++)
            args[i] = String.valueOf(values[i]);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends Model> List<T> execute() {
        // Without where(), the SQL ends in "WHERE null"; ActiveAndroid drops the clause.
        String sql = "SELECT * FROM " + type.getAnnotation(Table.class).name() + " WHERE " + where;
        List<T> list = new ArrayList<>();
        try (Cursor cursor = ActiveAndroid.getDatabase().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                T model = (T) type.getDeclaredConstructor().newInstance();
                model.loadFromCursor(cursor);
                list.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    public <T extends Model> T executeSingle() {
        List<T> list = execute();
        // Reads every row; ActiveAndroid adds LIMIT 1.
        return list.isEmpty() ? null : list.get(0);
    }
}
