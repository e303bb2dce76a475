/*
 * Runs each app job through the screens under Robolectric. setUp fakes media playback so every
 * clip is accepted and the last created player can be inspected. It makes AsyncTasks run inline
 * and opens MainActivity fresh for each test. Helpers click a view and then drain the main looper,
 * so posted work has run before asserts. The apps server starts only in tests that call serveApps,
 * so other tests see a failed fetch.
 */
package org.zalbeto.englishbasic.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.*;

import com.activeandroid.query.Select;

import java.net.InetAddress;
import java.nio.file.*;

import okhttp3.mockwebserver.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;
import org.zalbeto.englishbasic.R;
import org.zalbeto.englishbasic.models.History;
import org.zalbeto.englishbasic.models.Lesson;

/** One test a job of the app, through the screens as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    /**
     * The shadow of the last MediaPlayer created; tests clear it to check that no new player
     * appears.
     */
    private ShadowMediaPlayer player;
    private final MockWebServer server = new MockWebServer();
    private MainActivity main;

    @Before
    public void setUp() {
        // Gives every data source default media info, so any clip prepares.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player = shadow);
        // Reduces a descriptor source to its offset, so assertPlays can compare clips by where
        // they start in the package.
        DataSource.setFileDescriptorTransform((fd, offset) -> "offset " + offset);
        // Runs tasks on the calling thread, so a fetch finishes before click returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        main = open(MainActivity.class, null);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void serveApps() throws Exception {
        server.enqueue(new MockResponse().setBody(new String(Files.readAllBytes(Paths.get("stubs/apps-api/api.php")))));
        // Serves one queued response, the text of that file, on loopback port 80.
        server.start(InetAddress.getByName("127.0.0.1"), 80);
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs the whole start-up lifecycle; a null intent gives the default one.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent started(Activity activity) {
        // Takes the next started intent off the queue. Each call consumes one, so two starts are
        // needed for two calls.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String screen(Activity activity) {
        // Relative to the app package, for example ".activity.SettingActivity".
        return started(activity).getComponent().getShortClassName();
    }

    private static <T extends View> T view(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static View click(View view) {
        view.performClick();
        // Drains posted work such as dialog and list updates before the test reads state.
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static View row(Activity activity, int list, int position) {
        AdapterView<?> view = activity.findViewById(list);
        // Builds a fresh row from the adapter, with no view to recycle, so clicking it fires the
        // listeners the adapter sets.
        return view.getAdapter().getView(position, null, view);
    }

    private static int icon(View button) {
        // The resource id the button's drawable was made from.
        return shadowOf(((ImageButton) button).getDrawable()).getCreatedFromResId();
    }

    private void assertPlays(String clip) throws Exception {
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        // Matches the descriptor transform in setUp: the expected source is the clip's start
        // offset.
        String offset = "offset " + main.getAssets().openFd(clip).getStartOffset();
        assertEquals(DataSource.toDataSource(offset), player.getDataSource());
    }

    private LearningActivity greetings() {
        // Lesson 1, whose title is "Greetings".
        return open(LearningActivity.class, new Intent().putExtra("idlesson", 1L));
    }

    @Test
    public void startShowsTopicOneInTheGrid() {
        assertEquals("English Basic I", text(view(main, R.id.title)));
        assertEquals(View.VISIBLE, view(main, R.id.gridview).getVisibility());
        // Grid row 1 is lesson id 2, "Numbers".
        assertEquals("Numbers", text(row(main, R.id.gridview, 1).findViewById(R.id.name)));
    }

    @Test
    public void settingButtonSwitchesGridAndList() {
        // The first tap shows the list and gives the button the grid icon; the second switches
        // back.
        assertEquals(R.mipmap.ic_grid, icon(click(view(main, R.id.btnSetting))));
        assertEquals(View.GONE, view(main, R.id.gridview).getVisibility());
        assertEquals(View.VISIBLE, view(main, R.id.listview).getVisibility());
        assertEquals(R.mipmap.ic_list, icon(click(view(main, R.id.btnSetting))));
    }

    @Test
    public void menuItemsLoadTopicsAndCloseTheMenu() {
        // The menu panel is two levels above its list.
        View menu = (View) view(main, R.id.menu_list).getParent().getParent();
        String[] titles = {"English Basic II", "English Basic III", "English Basic III"};
        for (int position = 1; position < 4; position++) {
            click(view(main, R.id.btnMenu));
            assertEquals(View.VISIBLE, menu.getVisibility());
            click(row(main, R.id.menu_list, position));
            assertEquals(titles[position - 1], text(view(main, R.id.title)));
            assertEquals(View.GONE, menu.getVisibility());
        }
        // Row 6 starts settings and row 8 shows the quit dialog.
        click(row(main, R.id.menu_list, 6));
        assertEquals(".activity.SettingActivity", screen(main));
        click(row(main, R.id.menu_list, 8));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void likeIsSavedAndShowsUnderFavourite() {
        click(row(main, R.id.gridview, 1).findViewById(R.id.btnLike));
        assertEquals(1, Lesson.getLesson(2).fav);
        // Still URL-encoded, because update writes only open and fav.
        assertTrue(Lesson.getLesson(2).content.startsWith("%3Cp%3E%3Ca"));
        assertEquals(R.mipmap.ic_like, icon(row(main, R.id.listview, 1).findViewById(R.id.btnLike)));
        // Row 4 shows favourites, where lesson 2 is the only row, row 0, so its like button
        // unlikes it.
        click(row(main, R.id.menu_list, 4));
        click(row(main, R.id.gridview, 0).findViewById(R.id.btnLike));
        assertEquals(0, Lesson.getLesson(2).fav);
    }

    @Test
    public void openingALessonCountsItAndAddsItToHistoryOnce() {
        // Two opens count twice but add one History row.
        click(row(main, R.id.gridview, 1));
        click(row(main, R.id.gridview, 1));
        // The first call takes the first start's intent; screen takes the second.
        assertEquals(2L, started(main).getLongExtra("idlesson", 0));
        assertEquals(".activity.LearningActivity", screen(main));
        assertEquals(2, Lesson.getLesson(2).open);
        assertEquals(1, new Select().from(History.class).where("IdLesson = ?", 2).execute().size());
        // Row 5 lists history, where lesson 2 is now row 0.
        click(row(main, R.id.menu_list, 5));
        assertEquals("Numbers", text(row(main, R.id.gridview, 0).findViewById(R.id.name)));
    }

    @Test
    public void lessonShowsDecodedContentAndLinksPlayTheirClip() throws Exception {
        LearningActivity activity = greetings();
        assertEquals("Greetings", text(view(activity, R.id.title)));
        WebView web = view(activity, R.id.webview);
        // The decoded HTML is loaded with its links.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("/goodbye\">Goodbye!&#128266;</a>"));
        // true means the app handled the link and played its clip.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://play/goodbye"));
        assertPlays("audio/tone2.wav");
        player = null;
        // An unknown clip name creates no player.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://play/none");
        assertNull(player);
    }

    @Test
    public void morePanelFetchesOnceAndOpensTheStorePage() throws Exception {
        serveApps();
        LearningActivity activity = greetings();
        click(view(activity, R.id.btnMore));
        click(row(activity, R.id.listviewapps, 1));
        assertEquals("market://details?id=org.example.grammarquiz", started(activity).getDataString());
        // The cross hides the panel; the second More tap must reuse the fetched list, leaving one
        // request.
        assertEquals(View.GONE, click(view(activity, R.id.croos_menu)).getVisibility());
        click(view(activity, R.id.btnMore));
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void failedFetchSaysSoAndTheNextTapRetries() throws Exception {
        LearningActivity activity = greetings();
        // The server is not started yet, so the fetch fails and shows the toast.
        click(view(activity, R.id.btnMore));
        assertEquals("Please check Internet", ShadowToast.getTextOfLatestToast());
        serveApps();
        // After the server starts, the next tap fetches again.
        click(view(activity, R.id.btnMore));
        assertEquals("Grammar Quiz", text(row(activity, R.id.listviewapps, 1).findViewById(R.id.name)));
    }

    @Test
    public void statisticsShowOpenCountAndFavourite() {
        click(row(main, R.id.gridview, 0).findViewById(R.id.btnLike));
        click(row(main, R.id.gridview, 0));
        // Robolectric does not start the screen itself, so the test builds it from the intent main
        // queued.
        LearningActivity activity = open(LearningActivity.class, started(main));
        click(view(activity, R.id.btnStatic));
        StaticActivity screen = open(StaticActivity.class, started(activity));
        assertEquals("Opened: 1 times", text(view(screen, R.id.open)));
        assertEquals("Favourite: yes", text(view(screen, R.id.fav)));
    }

    @Test
    public void practicePlaysEachClipInTurn() throws Exception {
        LearningActivity activity = greetings();
        click(view(activity, R.id.btnPractice));
        PracticeActivity screen = open(PracticeActivity.class, started(activity));
        // Next moves from phrase 1 to 2, so Play plays the second clip; the next Next wraps to 1.
        click(view(screen, R.id.btnNext));
        assertEquals("Phrase 2 / 2", text(view(screen, R.id.phrase)));
        click(view(screen, R.id.btnPlay));
        assertPlays("audio/tone2.wav");
        click(view(screen, R.id.btnNext));
        assertEquals("Phrase 1 / 2", text(view(screen, R.id.phrase)));
    }

    @Test
    public void settingRowsOpenHelpAndMoreApps() {
        SettingActivity activity = open(SettingActivity.class, null);
        click(view(activity, R.id.settingHelp));
        assertEquals(".activity.HelpActivity", screen(activity));
        click(view(activity, R.id.settingMore));
        assertEquals(".activity.MoreAppActivity", screen(activity));
    }

    @Test
    public void helpShowsItsPageAndBackSlidesRight() throws Exception {
        HelpActivity activity = open(HelpActivity.class, null);
        WebView web = view(activity, R.id.webview);
        assertEquals("file:///android_asset/help.html", shadowOf(web).getLastLoadedUrl());
        // The page's asset exists and is not empty.
        assertTrue(activity.getAssets().open("help.html").available() > 0);
        click(view(activity, R.id.help_btn_back));
        assertTrue(activity.isFinishing());
        assertEquals(R.anim.slide_hide_right, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void moreAppsListsTheAppsAndSaysWhenTheFetchFails() throws Exception {
        // With the server down the fetch fails, so the list gets no adapter.
        AdapterView<?> failed = view(open(MoreAppActivity.class, null), R.id.listviewapps);
        assertEquals("Please check Internet", ShadowToast.getTextOfLatestToast());
        assertNull(failed.getAdapter());
        serveApps();
        MoreAppActivity activity = open(MoreAppActivity.class, null);
        // A progress dialog is showing while the fetch runs.
        assertTrue(ShadowDialog.getShownDialogs().contains(ShadowDialog.getLatestDialog()));
        click(row(activity, R.id.listviewapps, 0));
        assertEquals("market://details?id=org.example.englishwords", started(activity).getDataString());
        // Tasks are now dropped, so the fetch never ends and onDestroy must close the dialog
        // itself.
        ShadowPausedAsyncTask.overrideExecutor(task -> {});
        Robolectric.buildActivity(MoreAppActivity.class).setup().destroy();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backAsksToQuit() {
        main.onBackPressed();
        // No keeps the app open; Yes finishes it.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(main.isFinishing());
    }

    @Test
    public void adsShowAtTheBottomAndScreensOpenAfterTheInterstitial() {
        FrameLayout content = view(main, android.R.id.content);
        // The banner added by callNativeExpressAds is the content frame's last child.
        View ad = content.getChildAt(content.getChildCount() - 1);
        assertEquals("Ad", text(ad));
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) ad.getLayoutParams()).gravity);
        main.openActivityWithAds(new Intent(main, HelpActivity.class));
        // The screen is the next start right after the call, with no ad close from the test.
        assertEquals(".activity.HelpActivity", screen(main));
    }
}
