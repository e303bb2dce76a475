/*
 * Holds a menu entry's ID, label and icon, all set by the constructor; MenuAdapter shows the name
 * and icon.
 */
package org.zalbeto.englishbasic.models;

import android.graphics.Bitmap;

public class Menu {

    public int ID;
    public String name;
    public Bitmap icon;

    public Menu(int ID, String name, Bitmap icon) {
        this.ID = ID;
        this.name = name;
        this.icon = icon;
    }
}
