/*
 * Takes the lesson id from the "idlesson" extra, with 1 as the default, and loads that lesson. It
 * parses the lesson's clips into listAudio and hands that same list to the audio helper. position
 * belongs to this screen and reaches the helper only when Play is tapped. showPhrase shows that
 * position counted from 1.
 */
package org.zalbeto.englishbasic.activity;

import android.os.Bundle;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.zalbeto.englishbasic.R;
import org.zalbeto.englishbasic.models.AudioObj;
import org.zalbeto.englishbasic.models.Lesson;
import org.zalbeto.englishbasic.server.ParserJsonData;

/** Listen and repeat: Play plays the current clip, Next moves on, after the last to the first. */
public class PracticeActivity extends BaseActivity {

    private ArrayList<AudioObj> listAudio = new ArrayList<>();
    private int position = 0;
    private TextView tvPhrase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice);

        Lesson lesson = Lesson.getLesson(getIntent().getLongExtra("idlesson", 1));
        try {
            // Copied into an ArrayList because setList takes one. If decoding fails, listAudio
            // stays the empty list it was given at declaration.
            listAudio = new ArrayList<>(new ParserJsonData().parserAudio(this, lesson.audio));
            auService.setList(listAudio);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        tvPhrase = findViewById(R.id.phrase);
        showPhrase();
        findViewById(R.id.btnPlay).setOnClickListener(v -> {
            // Next changes only this screen's position, so it is pushed to the helper before each
            // play.
            auService.setPosition(position);
            auService.playSong();
        });
        findViewById(R.id.btnNext).setOnClickListener(v -> {
            // Wraps round: with 2 clips, position 1 gives (1 + 1) % 2 = 0, which shows "Phrase 1 /
            // 2".
            position = (position + 1) % listAudio.size();
            showPhrase();
        });
        findViewById(R.id.help_btn_back).setOnClickListener(v -> {
            finish();
            overridePendingTransition(R.anim.slide_show_right, R.anim.slide_hide_right);
        });
        callNativeExpressAds();
    }

    private void showPhrase() {
        // Shown counted from 1: position 0 of 2 reads "Phrase 1 / 2".
        tvPhrase.setText("Phrase " + (position + 1) + " / " + listAudio.size());
    }
}
