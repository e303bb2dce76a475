/*
 * Full-screen list of other apps fetched from a server. onCreate starts an AsyncTask that
 * downloads JSON in the background and parses it with Gson. Back on the UI thread, the result is
 * bound to an AppAdapter whose items open each package's store entry. A progress dialog is shown
 * in onPreExecute and dismissed after the result is handled, whether or not the fetch succeeded.
 * The back button closes the screen with a slide transition.
 */
package org.zalbeto.englishbasic.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.zalbeto.englishbasic.R;
import org.zalbeto.englishbasic.adapter.AppAdapter;
import org.zalbeto.englishbasic.models.AppObj;

public class MoreAppActivity extends BaseActivity {

    private AppAdapter mAdapter;
    /**
     * Starts as an empty list, so the field is not null before a fetch succeeds; it is then
     * replaced by the fetched list.
     */
    private List<AppObj> appList = new ArrayList<>();
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        // The dialog must exist before the task starts, because onPreExecute shows it.
        dialogProgress = msgUtil.initCustomDialogProgress(this, null);
        listView = findViewById(R.id.listviewapps);
        ImageButton btnBack = findViewById(R.id.help_btn_back);
        btnBack.setOnClickListener(new HandlerClickListener());

        // There is no retry here: a failed fetch shows a toast and leaves the list empty until the
        // screen is opened again.
        new AsyncRequestApp().execute();
        callNativeExpressAds();
    }

    private class AsyncRequestApp extends AsyncTask<Void, Void, List<AppObj>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // onPreExecute already runs on the UI thread, so the dialog is shown immediately,
            // before the background work starts.
            MoreAppActivity.this.runOnUiThread(new Runnable () {
                public void run() {
                    dialogProgress.show();
                }
            });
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
                // The whole response is read into one string. A body that is not a JSON array
                // makes fromJson throw, which also leaves list null.
                String json_data = response.body().string();
                Gson gson = new GsonBuilder().create();

                Type listType = new TypeToken<List<AppObj>>() {}.getType();
                list = gson.fromJson(json_data, listType);
            }catch (Exception e){}

            return list;
        }

        @Override
        protected void onPostExecute(List<AppObj> result) { //This is UI thread

            if(result == null)
            {
                Toast.makeText(MoreAppActivity.this,"Please check Internet",Toast.LENGTH_SHORT).show();
            }
            else
            {
                appList = result;

                mAdapter = new AppAdapter(MoreAppActivity.this, R.layout.item_app, appList, new AppAdapter.ItemListener() {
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

                listView.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
            }

            // This runs after both the success and failure branches, so a failed fetch does not
            // leave the dialog open.
            MoreAppActivity.this.runOnUiThread(new Runnable () {
                public void run() {
                    dialogProgress.dismiss();
                }
            });
        }
    }

    class HandlerClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId())
            {
                case R.id.help_btn_back:
                    finish();
                    overridePendingTransition(R.anim.slide_show_right, R.anim.slide_hide_right);
                    break;
            }
        }
    }
}
