/*
 * Turns a lesson's stored audio text into clip objects. The text is URL-decoded first, then Gson
 * reads it as a JSON array. For example, "%5B%5D" decodes to "[]" and gives an empty list.
 */
package org.zalbeto.englishbasic.server;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.List;

import org.zalbeto.englishbasic.models.AudioObj;

public class ParserJsonData {

    /** URL-decodes a lesson's audio and parses its JSON array of clips. */
    public List<AudioObj> parserAudio(Context context, String audio) throws UnsupportedEncodingException {
        // The anonymous TypeToken subclass keeps the List<AudioObj> type, so Gson builds AudioObj
        // items instead of maps.
        Type listType = new TypeToken<List<AudioObj>>() {}.getType();
        return new GsonBuilder().create().fromJson(URLDecoder.decode(audio, "UTF-8"), listType);
    }
}
