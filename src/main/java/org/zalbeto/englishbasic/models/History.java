/*
 * Stores one row per opened lesson, holding the lesson's id. isExistInHistory checks for that id,
 * and Lesson.getAllHistory reads the ids back.
 */
package org.zalbeto.englishbasic.models;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

@Table(name = "History")
public class History extends Model {

    @Column(name = "IdLesson") public long IdLesson;

    public static boolean isExistInHistory(long idLesson) {
        // executeSingle gives null when no row matches, so the result is true only when at least
        // one row holds the id.
        return new Select().from(History.class).where("IdLesson = ?", idLesson).executeSingle() != null;
    }
}
