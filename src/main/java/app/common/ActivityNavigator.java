package app.common;

import android.app.Activity;

import app.model.Song2;

/**
 * Shows a menu action inside an activity and handles song events.
 */
public interface ActivityNavigator {
    void showInActivity(Activity activity, MenuAction action, l6.r_2 eventHandler);
    void handleEvent(Song2 eventData);
}
