// Stand-in for ActiveAndroid's Application base class (the library is not served here).
package com.activeandroid.app;

public class Application extends android.app.Application {
}
