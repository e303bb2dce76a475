/*
 * Plays one lesson clip at a time from the app's assets. The caller sets the list, then the
 * position, then calls playSong. Each play releases the previous MediaPlayer and prepares a new
 * one on the clip's asset descriptor.
 */
package org.zalbeto.englishbasic.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;
import java.util.ArrayList;

import org.zalbeto.englishbasic.models.AudioObj;

public class AudioService {

    private final Context context;
    /**
     * setList stores the caller's reference, so later changes to that list are seen here.
     */
    private ArrayList<AudioObj> list = new ArrayList<>();
    /**
     * Must be a valid index into list; list.get throws otherwise.
     */
    private int position = 0;
    private MediaPlayer player;

    public AudioService(Context context) {
        this.context = context;
    }

    public void setList(ArrayList<AudioObj> list) {
        this.list = list;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /** Plays the clip at the position, stopping the one before. */
    public void playSong() {
        // Releasing the old player stops its clip and frees it before the new one starts.
        if (player != null)
            player.release();
        player = new MediaPlayer();
        // aFile is an asset path. openFd needs the asset stored uncompressed, and it throws an
        // IOException otherwise.
        try (AssetFileDescriptor fd = context.getAssets().openFd(list.get(position).aFile)) {
            // The offset and length pick the clip out of the app package; closing the descriptor
            // after this call is allowed.
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            // prepare is synchronous, so start can follow at once.
            player.prepare();
            player.start();
        } catch (IOException e) {
            // On failure the new player stays unstarted and is released by the next play.
            e.printStackTrace();
        }
    }
}
