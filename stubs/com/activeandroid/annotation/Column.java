// Stand-in for ActiveAndroid's @Column (the library is not served here).
package com.activeandroid.annotation;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    /**
     * Unlike ActiveAndroid, never calls ActiveAndroid.initialize.
     */
    String name();
}
