package com.Vellalio;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.Vellalio.model.AppConfig;
import com.Vellalio.view.ResultListener;

import java.util.HashMap;

/**
 * Loads the settings, the programme table and the home videos, then opens MainActivity with
 * them, or with AppConfig.defaultSettings() when a load fails.
 */
public class LauncherScreen extends AppCompatActivity implements ResultListener {
    public static String[] settingKeys = {"setting.php", "katiBarnama.php", "homeVideo.php"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        if (!ServiceChecker.isServiceRunning(this))
            startService(new Intent(this, AmozhgaryService.class));
        new PrayerDownloader(getApplicationContext(), settingKeys, this).startLoadingWithNetworkCheck();
    }

    @Override
    public void onStateChanged(State state) {
        if (state == State.Error)
            openMain(AppConfig.defaultSettings());
    }

    @Override
    public void onDataReceived(HashMap<String, String> data) {
        openMain(data);
    }

    /**
     * Each failed request reports Error, so only the first report opens MainActivity.
     */
    private void openMain(HashMap<String, String> data) {
        if (isFinishing())
            return;
        MainActivity.responses = data;
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
