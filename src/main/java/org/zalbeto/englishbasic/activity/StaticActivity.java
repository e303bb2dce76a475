/*
 * Shows the name, open count and favourite flag of the lesson named by the "idlesson" extra, with
 * 1 as the default.
 */
package org.zalbeto.englishbasic.activity;

import android.os.Bundle;
import android.widget.TextView;

import org.zalbeto.englishbasic.R;
import org.zalbeto.englishbasic.models.Lesson;

public class StaticActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_static);

        // Read fresh from the database, so the values shown are the last ones Lesson.update saved.
        Lesson lesson = Lesson.getLesson(getIntent().getLongExtra("idlesson", 1));
        ((TextView) findViewById(R.id.title)).setText(lesson.name);
        ((TextView) findViewById(R.id.open)).setText("Opened: " + lesson.open + " times");
        ((TextView) findViewById(R.id.fav)).setText(lesson.fav == 1 ? "Favourite: yes" : "Favourite: no");

        // Closes the screen with a slide to the right.
        findViewById(R.id.help_btn_back).setOnClickListener(v -> {
            finish();
            overridePendingTransition(R.anim.slide_show_right, R.anim.slide_hide_right);
        });
        callNativeExpressAds();
    }
}
