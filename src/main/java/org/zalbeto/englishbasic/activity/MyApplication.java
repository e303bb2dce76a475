/*
 * Sets up the ActiveAndroid database once per process, before activities query models.
 */
package org.zalbeto.englishbasic.activity;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.app.Application;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ActiveAndroid.initialize(this);
    }
}
