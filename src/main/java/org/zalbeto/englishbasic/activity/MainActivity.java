/*
 * Home screen that lists lessons for a topic, for favourites or for history, in either a grid or a
 * list, and opens a lesson when it is tapped. Items in the sliding menu pass their ids to
 * doActionMenuSelected, which loads lessons from the Lesson model and hands them to updateToView.
 * updateToView builds a grid adapter and a list adapter over the same list, and
 * updateContentLayout shows whichever one typeView selects, so switching layout never reloads
 * data. Opening a lesson raises its open count, records it in History once and starts
 * LearningActivity with its id.
 */
package org.zalbeto.englishbasic.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.List;

import org.zalbeto.englishbasic.R;
import org.zalbeto.englishbasic.adapter.LessonAdapter;
import org.zalbeto.englishbasic.adapter.MenuAdapter;
import org.zalbeto.englishbasic.models.History;
import org.zalbeto.englishbasic.models.Lesson;
import org.zalbeto.englishbasic.models.Menu;

public class MainActivity extends BaseActivity {

    private ImageButton buttonSetting;
    private ImageButton buttonMenu;
    private LessonAdapter lessonGridAdapter;
    private LessonAdapter lessonListAdapter;
    private GridView gridViewLesson;
    private ListView listViewLesson;
    private SlidingMenu menu;
    private TextView tvTitle;
    /**
     * The layout mode starts as a grid and is flipped by btnSetting. It persists across topic
     * changes because updateToView ends by reading it.
     */
    LessonAdapter.TYPELAYOUT typeView = LessonAdapter.TYPELAYOUT.GRIDVIEW;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        tvTitle = findViewById(R.id.title);
        buttonSetting = findViewById(R.id.btnSetting);
        buttonSetting.setOnClickListener(new OnClickListener());
        buttonMenu = findViewById(R.id.btnMenu);
        buttonMenu.setOnClickListener(new OnClickListener());

        gridViewLesson = findViewById(R.id.gridview);
        listViewLesson = findViewById(R.id.listview);
        initMenu();
        // Topic 1 is loaded at start. This also creates both adapters, which updateContentLayout
        // and setLessonFavourite use without null checks.
        doActionMenuSelected(1);
        callNativeExpressAds();
    }

    /**
     * Maps a menu id to an action: 0 asks to quit, 1 to 3 load that topic (the id is passed as the
     * topic id), 4 shows favourites, 5 shows history and 6 opens settings. Any other id, such as
     * the -1 separators, does nothing.
     */
    private void doActionMenuSelected(int ID)
    {
        switch (ID)
        {
            case 0:
                confirmQuitApp(this);
                break;
            case 1:
                updateToView("English Basic I", getLessonById(ID));
                break;
            case 2:
                updateToView("English Basic II", getLessonById(ID));
                break;
            case 3:
                updateToView("English Basic III", getLessonById(ID));
                break;
            case 4:
                updateToView("Favourite", getAllFavourite());
                break;
            case 5:
                updateToView("History", getAllHistory());
                break;
            case 6:
                Intent settingIntent = new Intent(this, SettingActivity.class);
                openActivityWithAds(settingIntent);
                break;
        }
    }

    /**
     * Every lesson is decoded before the adapters see it. Both adapters are then replaced, so the
     * grid and the list always show one shared list; an empty list simply shows no items.
     */
    private void updateToView(String titleString, List<Lesson> lessonList)
    {
        tvTitle.setText(titleString);

        for (int i = 0; i<lessonList.size(); i++)
        {
            Lesson lesson = lessonList.get(i);
            lesson.decodeContent();
        }

        // Both adapters get the same callbacks, so liking or opening a lesson behaves the same in
        // either layout.
        lessonGridAdapter = new LessonAdapter(MainActivity.this, R.layout.item_grid_lesson, lessonList, LessonAdapter.TYPELAYOUT.GRIDVIEW, new LessonAdapter.ItemListener() {
            @Override
            public void OnClickItem(Lesson lesson, int i) {
                doActionLessonSelected(lesson);
            }

            @Override
            public void OnClickButtonLike(Lesson lesson, int i) {
                setLessonFavourite(lesson);
            }
        });

        lessonListAdapter = new LessonAdapter(MainActivity.this, R.layout.item_list_lesson, lessonList, LessonAdapter.TYPELAYOUT.LISTVIEW, new LessonAdapter.ItemListener() {
            @Override
            public void OnClickItem(Lesson lesson, int i) {
                doActionLessonSelected(lesson);
            }

            @Override
            public void OnClickButtonLike(Lesson lesson, int i) {
                setLessonFavourite(lesson);
            }
        });

        gridViewLesson.setAdapter(lessonGridAdapter);
        listViewLesson.setAdapter(lessonListAdapter);

        updateContentLayout();
    }

    /**
     * The open counter is incremented and saved. A History row is added only when the lesson has
     * none yet, so repeated opens leave one entry. Then the lesson screen opens with this id.
     */
    private void doActionLessonSelected(Lesson lesson) {

        lesson.open++;
        lesson.update();

        if(!History.isExistInHistory(lesson.getId()))
        {
            History history = new History();
            history.IdLesson = lesson.getId();
            history.save();
        }

        Intent intent = new Intent(this, LearningActivity.class);
        intent.putExtra("idlesson" , lesson.getId());
        openActivityWithAds(intent);
    }

    /**
     * fav is flipped between 0 and 1, and any value other than 1 becomes 1. Both views are
     * refreshed before the change is saved, so whichever layout is visible updates at once.
     */
    private void setLessonFavourite(Lesson lesson)
    {
        if(lesson.fav == 1)
            lesson.fav = 0;
        else
            lesson.fav = 1;

        lessonGridAdapter.notifyDataSetChanged();
        lessonListAdapter.notifyDataSetChanged();

        lesson.update();
    }

    /**
     * Topic ids 1 to 3 from doActionMenuSelected are passed straight to Lesson.getAll.
     */
    private List<Lesson> getLessonById(int topicID)
    {
        return Lesson.getAll(topicID);
    }

    private List<Lesson> getAllFavourite()
    {
        return Lesson.getAllFavourite();
    }

    private List<Lesson> getAllHistory()
    {
        return Lesson.getAllHistory();
    }

    /**
     * Creates a left-side sliding menu attached to the whole window. Its list is filled with
     * entries whose ids match the cases in doActionMenuSelected.
     */
    private void initMenu()
    {
        menu = new SlidingMenu(this);
        menu.setMode(SlidingMenu.LEFT);
        // setBehindOffset takes whole pixels, hence the cast of getDimension's float value.
        menu.setBehindOffset((int) getResources().getDimension(R.dimen.menu_offset));
        menu.setFadeDegree(0.5f);
        menu.attachToActivity(this, SlidingMenu.SLIDING_WINDOW);
        menu.setMenu(R.layout.menu_slide);
        menu.setOnOpenListener(new MenuOnOpenListener());
        menu.setOnCloseListener(new MenuOnCloseListener());

        View v = menu.getRootView();

        RelativeLayout menu_header = v.findViewById(R.id.menu_header);
        ImageView menu_icon = v.findViewById(R.id.menu_icon);
        TextView menu_name = v.findViewById(R.id.menu_name);
        TextView menu_desc = v.findViewById(R.id.menu_desc);

        menu_header.setOnClickListener(new OnClickListener());
        menu_icon.setOnClickListener(new OnClickListener());
        menu_name.setOnClickListener(new OnClickListener());

        ArrayList<Menu> listMenuItem = new ArrayList<>();
        BitmapFactory.decodeResource(getResources(), R.mipmap.ic_topic);

        listMenuItem.add(new Menu(1, "English Basic I", BitmapFactory.decodeResource(getResources(), R.mipmap.ic_topic_conver)));
        listMenuItem.add(new Menu(2, "English Basic II", BitmapFactory.decodeResource(getResources(), R.mipmap.ic_topic_conver)));
        listMenuItem.add(new Menu(3, "English Basic III", BitmapFactory.decodeResource(getResources(), R.mipmap.ic_topic_conver)));
        // The id -1 marks separator rows; doActionMenuSelected has no case for it, so tapping one
        // does nothing.
        listMenuItem.add(new Menu(-1, "-----", null));
        listMenuItem.add(new Menu(4, "Favourite", BitmapFactory.decodeResource(getResources(), R.mipmap.ic_topic_fav)));
        listMenuItem.add(new Menu(5, "History", BitmapFactory.decodeResource(getResources(), R.mipmap.ic_topic_history)));
        listMenuItem.add(new Menu(6, "Setting", BitmapFactory.decodeResource(getResources(), R.mipmap.ic_topic_setting)));

        listMenuItem.add(new Menu(-1, "-----", null));
        listMenuItem.add(new Menu(0, "Exit App", BitmapFactory.decodeResource(getResources(), R.mipmap.ic_exit)));

        ListView lvMenu = v.findViewById(R.id.menu_list);
        MenuAdapter menuAdapter = new MenuAdapter(this, R.layout.item_menu, listMenuItem, new MenuAdapter.MenuListener() {
            @Override
            public void OnClickItem(Menu MenuItem, int i) {
                // The chosen action runs first, and then the menu is toggled, which closes it.
                doActionMenuSelected(MenuItem.ID);
                menu.toggle();
            }
        });

        lvMenu.setAdapter(menuAdapter);
        menuAdapter.notifyDataSetChanged();
    }

    /**
     * Two plain ifs, but typeView holds a single value, so exactly one branch runs. The setting
     * button's icon shows the layout that a tap would switch to.
     */
    private void updateContentLayout()
    {
        if(typeView == LessonAdapter.TYPELAYOUT.GRIDVIEW)
        {
            listViewLesson.setVisibility(View.GONE);
            gridViewLesson.setVisibility(View.VISIBLE);
            buttonSetting.setImageResource(R.mipmap.ic_list);
            lessonGridAdapter.notifyDataSetChanged();
        }
        if(typeView == LessonAdapter.TYPELAYOUT.LISTVIEW)
        {
            gridViewLesson.setVisibility(View.GONE);
            listViewLesson.setVisibility(View.VISIBLE);
            buttonSetting.setImageResource(R.mipmap.ic_grid);
            lessonListAdapter.notifyDataSetChanged();
        }
    }

    private class OnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId())
            {
                case R.id.btnSetting:

                    // Switching only changes which view is visible; updateContentLayout refreshes
                    // the adapter it shows and does not reload data.
                    if(typeView == LessonAdapter.TYPELAYOUT.GRIDVIEW)
                        typeView = LessonAdapter.TYPELAYOUT.LISTVIEW;
                    else
                        typeView = LessonAdapter.TYPELAYOUT.GRIDVIEW;

                    updateContentLayout();
                    break;
                case R.id.btnMenu:
                    if(menu == null)
                        initMenu();

                    menu.setMode(SlidingMenu.LEFT);
                    menu.toggle();
                    break;
            }
        }
    }

    private class MenuOnCloseListener implements SlidingMenu.OnCloseListener {

        @Override
        public void onClose() {

        }
    }

    private class MenuOnOpenListener implements SlidingMenu.OnOpenListener {

        @Override
        public void onOpen() {

        }
    }

    @Override
    public void onBackPressed() {
        confirmQuitApp(this);
    }
}
