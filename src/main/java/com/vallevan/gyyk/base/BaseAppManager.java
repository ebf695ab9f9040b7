package com.vallevan.gyyk.base;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * The stack of open screens: each screen adds itself when created and removes itself when
 * destroyed; currentActivity() is the top one.
 */
public class BaseAppManager {

    private static BaseAppManager instance;

    private final Stack<Activity> activityStack = new Stack<>();

    private BaseAppManager() {
    }

    /**
     * Synchronized so two threads cannot each create an instance.
     */
    public static synchronized BaseAppManager getAppManager() {
        if (instance == null) {
            instance = new BaseAppManager();
        }
        return instance;
    }

    /**
     * The live stack, not a copy: changes made through it change the manager.
     */
    public Stack<Activity> getActivityStack() {
        return activityStack;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public Activity currentActivity() {
        // Null when no screen is open.
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /** Finishes every open screen of the given class. */
    public void finishActivity(Class<?> cls) {
        // Iterates over a copy because removing from the stack while looping over it would throw.
        // Only exact classes match, not subclasses.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                activityStack.remove(activity);
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        while (!activityStack.isEmpty()) {
            // Popped before finish, so the removeActivity in onDestroy finds nothing left to
            // remove.
            activityStack.pop().finish();
        }
    }

    /** Closes every screen and ends the app. */
    public void AppExit(Context context) {
        finishAllActivity();
        // finish() only asks the screens to close, so their onDestroy may not run before the
        // process ends.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
