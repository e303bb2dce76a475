/*
 * Displays one lesson, chosen by the "idlesson" extra, as HTML in a WebView in which every link
 * plays an audio clip through the inherited auService. The audio list parsed from the lesson is
 * given to auService and is also searched by findUrl, which turns a clicked link into a position
 * in that list. Buttons open StaticActivity or PracticeActivity for the same lesson or go back.
 * btnMore slides in a side panel listing other apps, fetched from a server in the background and
 * kept once a fetch succeeds.
 */
package org.zalbeto.englishbasic.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.zalbeto.englishbasic.R;
import org.zalbeto.englishbasic.adapter.IconAppAdapter;
import org.zalbeto.englishbasic.models.AppObj;
import org.zalbeto.englishbasic.models.AudioObj;
import org.zalbeto.englishbasic.models.Lesson;
import org.zalbeto.englishbasic.server.ParserJsonData;

public class LearningActivity extends BaseActivity {

    private ListView listViewApps;
    private IconAppAdapter mAdapter;
    private List<AppObj> listApp;
    /**
     * Audio entries in the order parsed from the lesson; index i here is the position handed to
     * auService, so findUrl must search this same list. If parsing throws, it stays null and link
     * clicks end in the handler's catch block without playing anything.
     */
    private ArrayList<AudioObj> listAudio = null;
    private RelativeLayout croosMenuLayout = null;
    /**
     * Set only after a successful fetch, so a failed fetch is tried again the next time btnMore is
     * tapped.
     */
    private boolean isAppsLoaded = false;
    /**
     * Read from the intent and forwarded unchanged to StaticActivity and PracticeActivity under
     * the same "idlesson" key.
     */
    long IdLesson = 0;
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning);
        init();
        callNativeExpressAds();
    }

    private void init()
    {
        // With no "idlesson" extra, this falls back to lesson id 1.
        IdLesson = getIntent().getLongExtra("idlesson", 1);

        Lesson lesson = Lesson.getLesson(IdLesson);
        // Runs before lesson.name, lesson.audio and lesson.content are read below.
        lesson.decodeContent();

        // The dialog is built here but shown only when the app list is requested from
        // initMenuApps.
        dialogProgress = msgUtil.initCustomDialogProgress(this, null);

        title = findViewById(R.id.title);
        title.setText(lesson.name);

        try {
            ParserJsonData parser = new ParserJsonData();
            // The parsed result is copied into a new ArrayList, which becomes both the service's
            // playlist and the list findUrl searches.
            listAudio = new ArrayList<>(parser.parserAudio(this, lesson.audio));
            auService.setList(listAudio);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        WebView web = findViewById(R.id.webview);
        // An HTML character entity is added before each closing anchor tag, so every link shows a
        // marker after its text. The content is declared as UTF-8, so non-ASCII text renders.
        web.loadDataWithBaseURL(null, lesson.content.replace("</a>", "&#128266;</a>"), "text/html; charset=utf-8", "utf-8", null);
        web.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                try {
                    int id = findUrl(url);
                    if(id >= 0)
                    {
                        // The service position is set to the matched index before playSong is
                        // called.
                        auService.setPosition(id);
                        auService.playSong();
                    }
                } catch (Exception e){}

                return true;
            }
        });

        ImageButton btnMore = findViewById(R.id.btnMore);
        btnMore.setOnClickListener(new HandleClickListener());

        ImageButton btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new HandleClickListener());

        TextView btnStatic = findViewById(R.id.btnStatic);
        btnStatic.setOnClickListener(new HandleClickListener());

        TextView btnPractice = findViewById(R.id.btnPractice);
        btnPractice.setOnClickListener(new HandleClickListener());

        // The panel starts hidden; a click on the panel itself hides it again through the
        // croos_menu case.
        croosMenuLayout = findViewById(R.id.croos_menu);
        croosMenuLayout.setVisibility(View.GONE);
        croosMenuLayout.setOnClickListener(new HandleClickListener());
    }

    private void initMenuApps()
    {
        listViewApps = findViewById(R.id.listviewapps);

        // The dialog covers the panel until onPostExecute dismisses it, on both success and
        // failure.
        dialogProgress.show();

        new AsyncRequestApp().execute();
    }

    /**
     * A linear search for the first entry whose aLink equals the URL exactly. It returns that
     * index, or -1 when nothing matches or the list is empty. When two entries share a link, the
     * earlier one wins.
     */
    private int findUrl(String url)
    {
        int id = -1;
        for (int i =0;i<listAudio.size(); i++)
        {
            if(listAudio.get(i).aLink.equals(url))
            {
                id = i;
                break;
            }
        }

        return id;
    }

    private class AsyncRequestApp extends AsyncTask<Void, Void, List<AppObj>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<AppObj> doInBackground(Void... params) {
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .url("http://apps.example/api.php")
                    .build();

            List<AppObj> list = null;
            try{
                Response response = client.newCall(request).execute();
                String json_data = response.body().string();
                Gson gson = new GsonBuilder().create();

                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // AppObj objects rather than plain maps.
                Type listType = new TypeToken<List<AppObj>>() {}.getType();
                list = gson.fromJson(json_data, listType);
            }catch (Exception e){}

            return list;
        }

        @Override
        protected void onPostExecute(List<AppObj> result) { //This is UI thread

            if(result == null)
            {
                Toast.makeText(LearningActivity.this,"Please check Internet",Toast.LENGTH_SHORT).show();
            }
            else
            {
                listApp = result;

                mAdapter = new IconAppAdapter(LearningActivity.this, R.layout.item_icon_app, listApp, new IconAppAdapter.ItemListener() {
                    @Override
                    public void OnClickItem(AppObj appObj, int i) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id="+appObj.appPackage)));
                        } catch (ActivityNotFoundException ex) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/apps/details?id="+appObj.appPackage)));
                        }
                    }
                });

                listViewApps.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
                isAppsLoaded = true;
            }

            // onPostExecute already runs on the UI thread, so this runs right away; it is reached
            // on both the success and failure paths.
            LearningActivity.this.runOnUiThread(new Runnable () {
                public void run() {
                    dialogProgress.dismiss();
                }
            });
        }
    }

    private class HandleClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId())
            {
                case R.id.btnMore:
                    // The panel is shown at once even while the list is still loading or has
                    // failed. Already loaded apps are kept, so no second request is made.
                    if(!isAppsLoaded)
                        initMenuApps();

                    croosMenuLayout.setVisibility(View.VISIBLE);
                    animationManager.runAnimations(LearningActivity.this, croosMenuLayout, R.anim.slide_show_left);
                    // A tinted background is set while the panel is open; the croos_menu case
                    // resets it when the panel hides.
                    croosMenuLayout.setBackgroundColor(Color.parseColor("#55033855"));
                    break;
                case R.id.btnBack:
                    finish();
                    overridePendingTransition(R.anim.slide_show_right, R.anim.slide_hide_right);
                    break;
                case R.id.btnStatic:
                    Intent intentStatic = new Intent(LearningActivity.this, StaticActivity.class);
                    intentStatic.putExtra("idlesson" ,IdLesson);
                    openActivityWithAds(intentStatic);
                    break;
                case R.id.btnPractice:
                    Intent intentPractice = new Intent(LearningActivity.this, PracticeActivity.class);
                    intentPractice.putExtra("idlesson" ,IdLesson);
                    openActivityWithAds(intentPractice);
                    break;
                case R.id.croos_menu:
                    croosMenuLayout.setVisibility(View.GONE);
                    animationManager.runAnimations(LearningActivity.this, croosMenuLayout, R.anim.slide_hide_right);
                    croosMenuLayout.setBackgroundColor(Color.parseColor("#00033855"));
                    break;
            }
        }
    }

}
