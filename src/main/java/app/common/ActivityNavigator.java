package app.common;

import android.app.Activity;

import androidx.navigation.NavController;

import app.model.Song2;

/**
 * Shows a menu action inside an activity and handles song events.
 */
public interface ActivityNavigator {
    void showInActivity(Activity activity, MenuAction action, NavController eventHandler);
    void handleEvent(Song2 eventData);

    /** {@link #handleEvent} by the name the library tab starts a song with. */
    default void startSong(Song2 song) { handleEvent(song); }

    /** The name the other onboarding version opens a legal link by. */
    default void open(Activity activity, MenuAction action, NavController navController) { showInActivity(activity, action, navController); }
}
