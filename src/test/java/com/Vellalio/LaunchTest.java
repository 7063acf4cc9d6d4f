/*
 * Checks the launch path. LauncherScreen loads the three documents named by settingKeys into
 * MainActivity.responses, or the defaults when the server is down. No request is made while
 * offline. AmozhgaryService is started only when ServiceChecker does not find it running.
 * MainActivity is then built from the launch intent to check what it parsed.
 */
package com.Vellalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.Vellalio.model.AppConfig;
import com.Vellalio.view.ResultListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

public class LaunchTest extends AppTest {

    @Test
    public void launchLoadsTheThreeDocumentsAndOpensMainActivity() {
        Intent intent = launch();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // The keys of responses must be exactly the three document names, none missing and none
        // extra.
        assertEquals(new java.util.HashSet<>(Arrays.asList(LauncherScreen.settingKeys)), MainActivity.responses.keySet());
        assertTrue(MainActivity.responses.get("katiBarnama.php").contains("2026/12/16"));

        // Building MainActivity parses responses into appConfig and frequencyInfo.
        Robolectric.buildActivity(MainActivity.class, intent).setup();
        assertEquals("11766", MainActivity.frequencyInfo.getFrequency());
        assertEquals("Nilesat 201", MainActivity.appConfig.getFrequencyTitle());
    }

    @Test
    public void serverDownOpensWithTheDefaults() {
        // With the server stopped, the loads fail. LauncherScreen receives Error and opens
        // MainActivity with AppConfig.defaultSettings().
        server.stop(0);
        Intent intent = launch();
        assertEquals(AppConfig.defaultSettings(), MainActivity.responses);

        Robolectric.buildActivity(MainActivity.class, intent).setup();
        // The defaults carry frequency 12521 and four social links.
        assertEquals("12521", MainActivity.frequencyInfo.getFrequency());
        assertEquals(4, MainActivity.appConfig.getSocialLinks().size());
    }

    @Test
    public void offlineMakesNoRequestAndReportsError() {
        // The static requests array is cleared first, so any entry that is not null afterwards
        // came from this run.
        Arrays.fill(PrayerDownloader.requests, null);
        Context context = RuntimeEnvironment.getApplication();
        // With no active network, the listener must see Prepared, Working, then Error.
        // onDataReceived records null, so a data callback would show up in states.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        final ArrayList<ResultListener.State> states = new ArrayList<>();
        new PrayerDownloader(context, LauncherScreen.settingKeys, new ResultListener() {
            public void onStateChanged(State state) {
                states.add(state);
            }

            public void onDataReceived(HashMap<String, String> data) {
                states.add(null);
            }
        }).startLoadingWithNetworkCheck();
        assertEquals(Arrays.asList(ResultListener.State.Prepared, ResultListener.State.Working, ResultListener.State.Error), states);
        for (Object request : PrayerDownloader.requests)
            assertNull(request);
    }

    @Test
    public void launchStartsTheServiceOnlyWhenItIsNotRunning() {
        Application app = RuntimeEnvironment.getApplication();
        launch();
        assertEquals(AmozhgaryService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // Registers a running AmozhgaryService with the shadow ActivityManager so that
        // ServiceChecker sees it. The second launch must then start no service.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, AmozhgaryService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        assertTrue(ServiceChecker.isServiceRunning(app));
        launch();
        assertNull(shadowOf(app).getNextStartedService());
    }
}
