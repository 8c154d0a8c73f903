/*
 * Debug settings screen for the game. It shows a preference fragment built from an XML resource
 * and stored in the shared-preferences file "GAMEDBGPREFS", under an app toolbar. The toolbar
 * menu's reset action calls DebugPrefs.clearPrefs and recreates the activity, so the fragment
 * reloads and shows the values after the reset.
 */
package com.jallevio.client.ui;

import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.jallevio.client.R;

import app.common.DebugPrefs;

public class GameDebugPreferencesActivity extends AppCompatActivity {

  Toolbar toolbar;

  public static class SettingsFragment extends PreferenceFragment {
    @Override
    public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // Must come before addPreferencesFromResource so the preferences read and write this file
      // instead of the default one.
      this.getPreferenceManager().setSharedPreferencesName("GAMEDBGPREFS");
      this.addPreferencesFromResource(R.xml.game_debug_preferences);

    }
  }

  @Override 
  public boolean onCreateOptionsMenu(Menu menu) {
     // Inflate the menu; this adds items to the action bar if it is present.
     this.getMenuInflater().inflate(R.menu.gamedebug, menu);
     return true;
  }

  /**
   * Returns true for every item, so selections other than reset are consumed without any action.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem menuItem) {
    int id = menuItem.getItemId();      
    if (id != R.id.action_reset) { 
    }
    else {
        DebugPrefs.clearPrefs();
        // Recreating rebuilds the fragment so the screen stops showing values that were cleared
        // underneath it.
        this.recreate();
    }
    return true;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_gamedebug_preferences);
      toolbar = (Toolbar) this.findViewById(R.id.incToolbar);
      this.setSupportActionBar(toolbar);

      // replace, not add, so a restored activity does not end up with two fragments in the
      // container.
      getFragmentManager().beginTransaction().replace(R.id.content, new GameDebugPreferencesActivity.SettingsFragment()).commit();
  }
}
