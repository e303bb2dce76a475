// Stand-in for the ActiveAndroid ORM (not served by any registry here): opens the app's database
// and, when it creates it, runs assets/migrations/1.sql, one statement a line.
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public final class ActiveAndroid {

    private static SQLiteDatabase database;

    public static void initialize(final Context context) {
        database = new SQLiteOpenHelper(context, "Application.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                try (BufferedReader sql = new BufferedReader(new InputStreamReader(context.getAssets().open("migrations/1.sql")))) {
                    for (String line; (line = sql.readLine()) != null; )
                        db.execSQL(line);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }

            // Upgrades do nothing in this stub; ActiveAndroid runs the migration scripts for the
            // newer versions.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
    }

    public static SQLiteDatabase getDatabase() {
        return database;
    }

    public static void execSQL(String sql, Object[] bindArgs) {
        database.execSQL(sql, bindArgs);
    }
}
