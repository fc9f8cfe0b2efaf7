package com.pgyersdk.update.javabean;

/**
 * Stand-in for the Pgyer app-update SDK's description of a new version.
 */
public class AppBean {

    /**
     * Never set here, so every getter returns null.
     */
    String versionCode;
    String downloadURL;
    String releaseNote;

    public String getVersionCode() {
        return versionCode;
    }

    public String getDownloadURL() {
        return downloadURL;
    }

    public String getReleaseNote() {
        return releaseNote;
    }
}
