/*
 * Holds one app entry; AppAdapter shows its appName.
 */
package org.zalbeto.englishbasic.models;

public class AppObj {
    public String appName;
    public String appPackage;
}
