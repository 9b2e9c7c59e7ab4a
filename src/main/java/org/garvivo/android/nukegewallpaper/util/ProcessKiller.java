/*
 * Finds and kills running app processes of ordinary launcher apps. getRunningProcessesToKill
 * filters the running process list with shouldKill, using a map of launcher activities built by
 * getLauncherApps. killBackgroundProcesses then calls restartPackage on each chosen process that
 * is not in the caller's exclusion list and returns how many it targeted. A process is kept if it
 * matches a protected or input-method name, has other than exactly one package, or has a name that
 * differs from that package. It is also kept if it has no launcher entry or is flagged system or
 * persistent.
 */
package org.garvivo.android.nukegewallpaper.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProcessKiller {
    /**
     * Matched against whole process names, ignoring case; input-method processes are matched by
     * prefix separately.
     */
    private static final String[] protectedPackages = {"system", "com.android.phone", "android.process.acore", "android.process.media", "com.android.bluetooth", "com.android.smspush"};

    /**
     * The list holds process names to spare; the count covers only processes actually passed to
     * restartPackage, so an empty candidate set returns 0.
     */
    public static int killBackgroundProcesses(Context context, List<String> list) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int count = 0;
        for (ActivityManager.RunningAppProcessInfo process : getRunningProcessesToKill(context, activityManager)) {
            if (!list.contains(process.processName)) {
                // Passes the process name as a package name; shouldKill only lets through
                // processes whose name equals their single package.
                activityManager.restartPackage(process.processName);
                count++;
            }
        }
        return count;
    }

    /**
     * Keys the map by the launcher activity's process name so it can be looked up with a running
     * process name; if two entries share a process name, the later one replaces the earlier.
     */
    public static HashMap<String, ResolveInfo> getLauncherApps(Context context) {
        HashMap<String, ResolveInfo> launcherApps = new HashMap<>();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Flags 0 asks for every activity that matches MAIN with the LAUNCHER category.
        List<ResolveInfo> queryIntentActivities = context.getPackageManager().queryIntentActivities(intent, 0);
        int size = queryIntentActivities.size();
        for (int i = 0; i < size; i++) {
            ResolveInfo resolveInfo = queryIntentActivities.get(i);
            // Entries without ResolveInfo, activityInfo or a package name are skipped, so lookups
            // for them return null.
            if (!(resolveInfo == null || resolveInfo.activityInfo == null || resolveInfo.activityInfo.packageName == null)) {
                launcherApps.put(resolveInfo.activityInfo.processName, resolveInfo);
            }
        }
        return launcherApps;
    }

    public static List<ActivityManager.RunningAppProcessInfo> getRunningProcessesToKill(Context context, ActivityManager activityManager) {
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        int size = runningAppProcesses.size();
        // The launcher map is built once per call and shared by every shouldKill check.
        HashMap<String, ResolveInfo> launcherApps = getLauncherApps(context);
        ArrayList<ActivityManager.RunningAppProcessInfo> processesToKill = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = runningAppProcesses.get(i);
            if (shouldKill(runningAppProcessInfo, launcherApps)) {
                processesToKill.add(runningAppProcessInfo);
            }
        }
        return processesToKill;
    }

    public static boolean isPersistentFlag(int flags) {
        // True only when the FLAG_PERSISTENT bit is set, whatever the other bits are.
        return (flags & ApplicationInfo.FLAG_PERSISTENT) == ApplicationInfo.FLAG_PERSISTENT;
    }

    public static boolean isSystemProcess(ActivityManager.RunningAppProcessInfo runningAppProcessInfo) {
        // A process with no name is not treated as system here.
        if (runningAppProcessInfo.processName == null) {
            return false;
        }
        // Any process whose name begins with the input-method prefix is kept, so keyboards are not
        // killed.
        if (runningAppProcessInfo.processName.startsWith("com.android.inputmethod")) {
            return true;
        }
        for (String name : protectedPackages) {
            if (name.equalsIgnoreCase(runningAppProcessInfo.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false only when a launcher entry with ApplicationInfo exists and neither the system
     * nor the persistent flag is set; any process without a launcher entry counts as a non-user
     * app and is kept.
     */
    public static boolean isNonUserApp(ActivityManager.RunningAppProcessInfo runningAppProcessInfo, HashMap<String, ResolveInfo> launcherApps) {
        ResolveInfo resolveInfo = launcherApps.get(runningAppProcessInfo.processName);
        if (resolveInfo != null && resolveInfo.activityInfo != null && resolveInfo.activityInfo.applicationInfo != null) {
            ApplicationInfo applicationInfo = resolveInfo.activityInfo.applicationInfo;
            if (!isSystemFlag(applicationInfo.flags) && !isPersistentFlag(applicationInfo.flags)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isSystemFlag(int flags) {
        // True only when the FLAG_SYSTEM bit is set.
        return (flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM;
    }

    public static boolean shouldKill(ActivityManager.RunningAppProcessInfo runningAppProcessInfo, HashMap<String, ResolveInfo> launcherApps) {
        // The checks run from cheapest to costliest, and the first one that fails keeps the
        // process.
        if (isSystemProcess(runningAppProcessInfo)) {
            return false;
        }
        String[] pkgList = runningAppProcessInfo.pkgList;
        // Shared processes that host several packages, or processes with no package list, are
        // always kept.
        if (pkgList == null || pkgList.length != 1) {
            return false;
        }
        // For example, a process named com.example.app with pkgList [com.example.app] and a
        // launcher entry with flags 0 is chosen, but com.example.app:remote fails the name match
        // and is kept.
        return runningAppProcessInfo.processName.equals(pkgList[0]) && !isNonUserApp(runningAppProcessInfo, launcherApps);
    }
}
