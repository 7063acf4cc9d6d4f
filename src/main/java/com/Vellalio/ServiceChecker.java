/*
 * Reports whether AmozhgaryService appears among the running services, comparing class names
 * across the whole list, whose size is not capped.
 */
package com.Vellalio;

import android.app.ActivityManager;
import android.content.Context;

public class ServiceChecker {
    public static boolean isServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (AmozhgaryService.class.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
