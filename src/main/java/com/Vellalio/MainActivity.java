/*
 * Hosts the app's screens. onCreate fills the shared statics from the settings document in
 * responses, builds the six-entry side menu, and shows home on a fresh start. Menu taps call
 * showScreen, which builds a new fragment for the position, hides the back button and replaces
 * mainContent. The back button, and the back key while the category screen is shown, both go to
 * the Refreshable that a screen registered last.
 */
package com.Vellalio;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.Vellalio.adapter.MenuListAdapter;
import com.Vellalio.model.AppConfig;
import com.Vellalio.model.FrequencyInfo;
import com.Vellalio.view.IndexedLabel;
import com.Vellalio.view.Refreshable;
import com.Vellalio.view.ViewFactory;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds the screens in mainContent and the side menu that switches between them. The statics
 * are shared by the screens and their views; responses must be set (by LauncherScreen) before
 * this starts.
 */
public class MainActivity extends AppCompatActivity {
    public static MainActivity instance;
    public static TypefaceProvider typefaceProvider;
    public static ViewFactory viewFactory;
    public static PrayerDatabase prayerDatabase;
    public static HashMap<String, String> responses;
    public static AppConfig appConfig;
    public static FrequencyInfo frequencyInfo;
    /**
     * Holds one Refreshable at a time; each registration replaces the previous one.
     */
    private static Refreshable refreshable;

    /**
     * menuLabels and menuIcons are read by the same index. Their order must match the screens
     * array in showScreen, because a menu position is used directly as an index there.
     */
    private static final int[] menuLabels = {R.string.menu_home, R.string.menu_program, R.string.menu_videos,
            R.string.menu_frequency, R.string.menu_social, R.string.menu_more};
    private static final int[] menuIcons = {R.drawable.ic_menu_home, R.drawable.ic_menu_program, R.drawable.ic_menu_videos,
            R.drawable.ic_menu_frequency, R.drawable.ic_menu_social, R.drawable.ic_menu_more};

    private DrawerLayout drawerLayout;
    private ListView menuList;
    private ActionBarDrawerToggle drawerToggle;
    private Button backButton;

    public static void registerRefreshable(Refreshable r) {
        refreshable = r;
    }

    /**
     * Sets the back button's visibility (a View constant such as View.GONE) and whether it takes
     * clicks. showScreen hides and disables it on every screen change.
     */
    public void setNavigationVisibility(int visibility, boolean enabled) {
        backButton.setVisibility(visibility);
        backButton.setEnabled(enabled);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        typefaceProvider = new TypefaceProvider(this);
        viewFactory = new ViewFactory(this);
        prayerDatabase = new PrayerDatabase(this);
        // Prepared before any screen is created, so that screens can query it.
        prayerDatabase.ensureDatabase();
        // Index 0 of settingKeys selects the settings document among the three that LauncherScreen
        // stored. When a launch load failed, responses holds AppConfig.defaultSettings() instead.
        appConfig = JsonParser.parseSettings(responses.get(LauncherScreen.settingKeys[0]), this);
        // The four reception fields are copied out of appConfig once, here; later changes to
        // appConfig do not reach frequencyInfo.
        frequencyInfo = new FrequencyInfo(appConfig.getFrequencyTitle(), appConfig.getFrequency(),
                appConfig.getSymbolRate(), appConfig.getPolarity());
        setContentView(R.layout.activity_main);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The app name string serves as both the open and the close description.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.app_name, R.string.app_name);
        drawerLayout.addDrawerListener(drawerToggle);
        // Turns on the home button, which drawerToggle draws as the drawer icon after syncState in
        // onPostCreate.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ArrayList<IndexedLabel> items = new ArrayList<>();
        for (int i = 0; i < menuLabels.length; i++) {
            IndexedLabel item = new IndexedLabel();
            item.setLabel(getString(menuLabels[i]));
            item.setIcon(menuIcons[i]);
            items.add(item);
        }
        menuList = (ListView) findViewById(R.id.menu_list);
        menuList.setAdapter(new MenuListAdapter(this, items));
        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showScreen(position);
                drawerLayout.closeDrawer(menuList);
            }
        });

        backButton = (Button) findViewById(R.id.back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes to whichever Refreshable was registered last. showScreen keeps the button
                // hidden until a screen shows it again.
                refreshable.refresh();
            }
        });

        // The count arrives later. ScreensTest shows the view becoming visible when the load
        // succeeds and staying GONE when it fails.
        new ViewCountLoader(this, (TextView) findViewById(R.id.view_count)).load();
        // On recreation the fragment manager restores the earlier screen, so home is shown only on
        // a fresh start; showing it on recreation would replace the restored screen.
        if (savedInstanceState == null)
            showScreen(0);
    }

    /**
     * Replaces the screen in mainContent with the one at the given side menu position.
     */
    void showScreen(int position) {
        // All six fragments are built on every call, even when that screen is already shown.
        // position must be 0 to 5, or the indexing throws ArrayIndexOutOfBoundsException.
        Fragment[] screens = {new HomeFragment(), new ProgramFragment(), new CategoryFragment(),
                new FrequencyFragment(), new SocialFragment(), new MoreFragment()};
        // A screen that needs the back button shows it again itself; BrowserTest shows the
        // category browser doing so below its top level.
        setNavigationVisibility(View.GONE, false);
        getSupportFragmentManager().beginTransaction().replace(R.id.mainContent, screens[position]).commit();
    }

    @Override
    public void onBackPressed() {
        // BrowserTest shows each press here moving the browser up one level, and a press at the
        // top level finishing the activity.
        if (getSupportFragmentManager().findFragmentById(R.id.mainContent) instanceof CategoryFragment)
            refreshable.refresh();
        else
            super.onBackPressed();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs the drawer icon with the drawer's open or closed state once the views are
        // restored.
        drawerToggle.syncState();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes taps on the home button to open or close the drawer; other items
        // fall through to the default handling.
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }
}
