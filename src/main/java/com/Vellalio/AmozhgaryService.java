package com.Vellalio;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by LauncherScreen when ServiceChecker finds it not running; nothing gives it work.
 */
public class AmozhgaryService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
