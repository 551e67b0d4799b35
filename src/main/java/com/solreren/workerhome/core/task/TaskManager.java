package com.solreren.workerhome.core.task;

import android.app.Activity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The open screens, each under its class's simple name (BaseActivity adds every screen as it is
 * created). Removing a screen finishes it.
 */
public class TaskManager {

    private static TaskManager instance;
    private final Map<String, Activity> activities = new LinkedHashMap<String, Activity>();

    private TaskManager() {
    }

    public static synchronized TaskManager getInstance() {
        if (instance == null) {
            instance = new TaskManager();
        }
        return instance;
    }

    public synchronized void addTask(String name, Activity activity) {
        activities.put(name, activity);
    }

    /** The back action of a screen: it is finished and forgotten. */
    public void removeTask(String name) {
        removeActivity(name);
    }

    public synchronized void removeActivity(String name) {
        Activity activity = activities.remove(name);
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public synchronized boolean hasActivity(String name) {
        return activities.containsKey(name);
    }

    /** Finishes every open screen. */
    public synchronized void exitApp() {
        List<Activity> open = new ArrayList<Activity>(activities.values());
        activities.clear();
        for (Activity activity : open) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
