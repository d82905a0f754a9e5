/*
 * A plain data holder with setters only. Gson reads and writes the private fields directly, so the
 * field names are the keys in the stored JSON, and renaming one would stop old stored lists
 * mapping onto it.
 */
package com.zenvidex.checkvisaonline.models;

/**
 * One entry of the more-apps list: the app's name, icon URL and store link. SplashActivity fills it
 * and Gson stores it in TinyDB and reads it back.
 */
public class MoreApps {

    private String appName;
    private String appIconUrl;
    private String appPlayStoreUrl;

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppIconUrl(String appIconUrl) {
        this.appIconUrl = appIconUrl;
    }

    public void setAppPlayStoreUrl(String appPlayStoreUrl) {
        this.appPlayStoreUrl = appPlayStoreUrl;
    }
}
