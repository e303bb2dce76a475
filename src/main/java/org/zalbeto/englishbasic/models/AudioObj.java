package org.zalbeto.englishbasic.models;

/** A lesson's clip: aLink is the link's URL as the WebView reports it, aFile the clip's asset path. */
public class AudioObj {
    public String aLink;
    /**
     * aFile is opened from the app's assets by AudioService.
     */
    public String aFile;
}
