/*
 * Maps rows of the Lesson table. Static finders select by id, by topic, by favourite flag, or by
 * presence in History. decodeContent turns the stored content into HTML in memory only. update
 * writes just the open counter and fav flag back.
 */
package org.zalbeto.englishbasic.models;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

/** A lesson of a topic. content (HTML) and audio (JSON) are stored URL-encoded. */
@Table(name = "Lesson")
public class Lesson extends Model {

    @Column(name = "name") public String name;
    @Column(name = "content") public String content;
    @Column(name = "audio") public String audio;
    @Column(name = "topic") public int topic;
    @Column(name = "open") public int open;
    @Column(name = "fav") public int fav;

    public static Lesson getLesson(long id) {
        // Gives null when no lesson has the id.
        return new Select().from(Lesson.class).where("Id = ?", id).executeSingle();
    }

    public static List<Lesson> getAll(int topic) {
        // No ORDER BY, so lessons come in whatever order the database returns.
        return new Select().from(Lesson.class).where("topic = ?", topic).execute();
    }

    public static List<Lesson> getAllFavourite() {
        // Only rows whose fav is exactly 1 count as favourites.
        return new Select().from(Lesson.class).where("fav = ?", 1).execute();
    }

    public static List<Lesson> getAllHistory() {
        // IN matches each lesson once, even if History held several rows for it.
        return new Select().from(Lesson.class).where("Id IN (SELECT IdLesson FROM History)").execute();
    }

    /**
     * Decodes in place, so a second call decodes again: "%2525" becomes "%25", then "%". The '+'
     * signs also become spaces.
     */
    public void decodeContent() {
        try {
            content = URLDecoder.decode(content, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /** Saves open and fav only, so a decoded content is never written back. */
    public void update() {
        // getId is null for a lesson that was never saved, and "Id = NULL" matches no row.
        ActiveAndroid.execSQL("UPDATE Lesson SET open = ?, fav = ? WHERE Id = ?", new Object[]{open, fav, getId()});
    }
}
