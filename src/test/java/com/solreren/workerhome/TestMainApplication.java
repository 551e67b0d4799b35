/*
 * Gives each test's app freshly cleared PrefsHelper, TaskManager and ImageLoaderManager singletons
 * and an empty current user, then keeps the running task that ActivityManager reports in step with
 * the activity lifecycle. onCreate clears the static instance fields through drop before
 * super.onCreate, and then registers lifecycle callbacks. These callbacks move an activity to the
 * end of the screens list when it is about to be created or is resumed, and take it out when it is
 * destroyed. After every change, report publishes one task whose top activity is the last entry of
 * screens, or no task at all when the list is empty.
 */
package com.solreren.workerhome;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;

import com.solreren.workerhome.core.image.ImageLoaderManager;
import com.solreren.workerhome.core.task.TaskManager;
import com.solreren.workerhome.entity.UserEntity;
import com.solreren.workerhome.prefs.PrefsHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app under Robolectric (used instead of MainApplication by Robolectric's naming rule). A
 * device reports the screen being created or shown as its task's top activity, which BaseActivity
 * reads through getRunningTasks; Robolectric reports no tasks unless told, so this tells it.
 */
public class TestMainApplication extends MainApplication {

    /**
     * Activities in the order they last came to the front, with the last element taken as the top
     * of the single reported task; an activity appears at most once because onTop removes it
     * before adding it.
     */
    private final List<Activity> screens = new ArrayList<>();

    @Override
    public void onCreate() {
        try {
            // These static singletons would otherwise carry state from the previous test's app
            // into this one, so they are cleared before the parent's setup runs.
            drop(PrefsHelper.class, "instance");
            drop(TaskManager.class, "instance");
            drop(ImageLoaderManager.class, "instance");
        } catch (ReflectiveOperationException e) {
            // Each field name is resolved at run time, so a renamed or missing field stops the app
            // here instead of letting tests run against leftover state.
            throw new IllegalStateException(e);
        }
        // Every test starts from an empty user before the parent's onCreate runs.
        PrefsHelper.currentUser = new UserEntity();
        super.onCreate();
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPreCreated(Activity activity, Bundle state) {
                // Pre-created fires before the activity's own onCreate, so a screen that reads the
                // top task while it is being created already sees itself there.
                onTop(activity);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Resuming brings a covered screen back to the top: with screens [A, B], resuming
                // A gives [B, A], and A is reported.
                onTop(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Without this removal, a destroyed screen could stay reported as the top
                // activity.
                screens.remove(activity);
                report();
            }
        });
    }

    /**
     * getDeclaredField only finds fields declared on owner itself, and a wrong name throws
     * NoSuchFieldException, which onCreate wraps in IllegalStateException; passing null as the
     * target works because the field is static.
     */
    private static void drop(Class<?> owner, String field) throws ReflectiveOperationException {
        Field singleton = owner.getDeclaredField(field);
        singleton.setAccessible(true);
        singleton.set(null, null);
    }

    private void onTop(Activity activity) {
        // Removing first moves an existing entry to the end instead of adding it a second time.
        screens.remove(activity);
        screens.add(activity);
        report();
    }

    private void report() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // An empty list means the manager reports no running tasks at all.
        if (screens.isEmpty()) {
            shadowOf(manager).setTasks(Collections.emptyList());
            return;
        }
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // Only topActivity is filled in; every other RunningTaskInfo field keeps its default.
        task.topActivity = new ComponentName(this, screens.get(screens.size() - 1).getClass());
        shadowOf(manager).setTasks(Collections.singletonList(task));
    }
}
