package com.ixvaza.maker.component.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the screens registered with {@link #addActivity(Activity)} so a later screen can close an
 * earlier one by class, e.g. when a flow finishes.
 */
public final class ActivityManager {

    private static final ActivityManager INSTANCE = new ActivityManager();

    /**
     * Screens are held strongly until finishActivity removes them or addActivity finds them
     * finishing.
     */
    private final List<Activity> activities = new ArrayList<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    /**
     * Registers a screen; screens that have finished meanwhile are dropped.
     */
    public synchronized void addActivity(Activity activity) {
        Iterator<Activity> it = activities.iterator();
        while (it.hasNext()) {
            Activity a = it.next();
            // The same instance is already registered, so nothing is added and the pruning of
            // later entries stops here.
            if (a == activity) {
                return;
            }
            if (a.isFinishing()) {
                it.remove();
            }
        }
        activities.add(activity);
    }

    /**
     * Finishes and forgets every registered screen of the given class.
     */
    public synchronized void finishActivity(Class<?> cls) {
        Iterator<Activity> it = activities.iterator();
        while (it.hasNext()) {
            Activity a = it.next();
            // Exact class match, so subclasses of cls are left open.
            if (a.getClass().equals(cls)) {
                // Removed through the iterator, which avoids ConcurrentModificationException while
                // scanning.
                it.remove();
                if (!a.isFinishing()) {
                    a.finish();
                }
            }
        }
    }
}
