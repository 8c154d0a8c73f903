/*
 * Inflates the app's layouts under Robolectric and checks that they hold the views, of the
 * classes, that the app's code reads from them. Each generated binding's static
 * inflate(LayoutInflater, ViewGroup, boolean) is called by reflection, so a layout that fails to
 * inflate, or lacks an id its binding expects, fails with the binding's name. Layouts read without
 * a binding are checked by id and view class, and the bottom bar's menu is compared with the
 * top-level destinations. The navigation test inflates three nav graphs and maps each
 * destination's entry name to its graph. It then checks every action id in R.id against the source
 * and target its name spells out.
 */
package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavAction;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavHostController;
import androidx.navigation.fragment.DialogFragmentNavigator;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.test.core.app.ApplicationProvider;

import com.jallevio.client.R;
import com.jallevio.client.ui.views.SingaTextView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Every layout the code binds or looks views up in inflates with the views, of the types, it finds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutInflationTest {
  // the bindings of a layout of their own; the others bind the layouts these include
  private static final Class<?>[] BINDINGS = {
    ActivityPremiumAdBinding.class, ActivityQueueBinding.class, AddToPlaylistFragmentBinding.class,
    ArtistVerticalItemBinding.class, BrivaVioHorizontalBinding.class, CameraFragmentBinding.class, ControlsDialogBinding.class,
    DialogGameLoadingProgressBinding.class, DialogRateThisAppBinding.class, DiscoveryFragmentBinding.class,
    EditQueueFragmentBinding.class, EmptyRequestItemBinding.class, EmptyViewHolderBinding.class,
    EmptyViewHolderBinding2.class, FooterHorizontalBinding.class, FooterVerticalBinding.class,
    FragmentQueueBinding.class, FragmentQueueCountdownBinding.class, FragmentSongInfoBinding.class,
    FragmentVenueInfoBinding.class, FragmentVenueInstructionsBinding.class, GenreItemBinding.class,
    HeaderItemBinding.class, LanguageItemBinding.class, ListFragmentBinding.class,
    ListitemHeaderVariantVerticalBinding.class, ListitemHeroBinding.class, ListitemPlaylistVerticalBinding.class,
    ListitemSongHorizontalBinding.class, ListitemSongRequestVerticalBinding.class, LoginFragmentBinding.class,
    MainActivityBinding.class, MapFragmentBinding.class, MyLibraryBinding.class, MySinglistsBinding.class,
    NoViewItemBinding.class, OnboardingBinding.class, PlaylistBinding.class, PlaylistConfirmationBinding.class,
    PlaylistHeaderItemBinding.class, PlaylistItemBinding.class, PrivateVenueCodeBinding.class,
    RecentSearchItemBinding.class, RegisterInputBinding.class, SearchFooterItemBinding.class,
    SearchFragmentBinding.class, SettingsFragmentBinding.class, SingaDialogBinding.class, SongBinding.class,
    SongRequestBinding.class, SongRequestRejectionBinding.class, SongSettingsDialogBinding.class,
    SongVerticalItemBinding.class, TextFragmentBinding.class, UserVerticalItemBinding.class,
    VariantVerticalItemBinding.class, VenueFragmentBinding.class, VenueItemBinding.class,
    VenueQueueFragmentBinding.class, VenueQueueItemBinding.class, VenuesFragmentBinding.class,
    fg.PremiumAdBinding.class, fg.FragmentRegisterOrLoginBinding.class, fg.QueueVariantSelectionBinding.class,
    databinding.FragmentVariantsBinding.class, databinding.SendSongRequestBinding.class,
    com.jallevio.client.databinding.RegisterFullNameBinding.class,
  };

  // action_<source>_to_<target> and action_<source>_self, as the *Directions classes name them
  private static final Pattern ACTION = Pattern.compile("action_([A-Za-z]+)_(?:to_([A-Za-z]+)|self)");

  /**
   * Rebuilt by setUp before every test, with the app theme and the fragment-tag factory, so each
   * test inflates under the same rules.
   */
  private LayoutInflater inflater;
  /**
   * Passed as the parent with attachToRoot false, so layout params come from a FrameLayout while
   * the inflated view stays detached.
   */
  private FrameLayout parent;

  @Before
  public void setUp() {
    // Wrapping with the app theme lets the layouts' theme attributes resolve, whatever theme the
    // test's application context carries.
    Context context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.SingaTheme);
    inflater = LayoutInflater.from(context);
    // a <fragment> tag needs a FragmentActivity to host it: here it stands as an empty frame
    inflater.setFactory2(new LayoutInflater.Factory2() {
      @Override
      public View onCreateView(View parent, String name, Context c, AttributeSet attrs) {
        // Null for every other tag hands it back to the inflater's own creation, so only fragment
        // tags are replaced; the attributes still give the frame its id and size.
        return name.equals("fragment") ? new FrameLayout(c, attrs) : null;
      }

      @Override
      public View onCreateView(String name, Context c, AttributeSet attrs) {
        // The parentless entry point delegates, so both paths replace fragment tags alike.
        return onCreateView(null, name, c, attrs);
      }
    });
    parent = new FrameLayout(context);
  }

  @Test
  public void everyBindingInflatesItsLayout() throws Exception {
    // Each binding's inflate both inflates its layout and binds its views, so a missing id or a
    // wrong view type throws from inside the call.
    for (Class<?> binding : BINDINGS) {
      try {
        binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
            .invoke(null, inflater, parent, false);
      } catch (InvocationTargetException e) {
        // Reflection wraps the real failure; unwrapping it and naming the binding shows which
        // layout broke instead of a bare InvocationTargetException.
        throw new AssertionError(binding.getSimpleName(), e.getCause());
      }
    }
    // listitem_load_state is checked by running RetryErrorBinding.bind on a plainly inflated view
    // rather than through an inflate method.
    RetryErrorBinding.bind(inflater.inflate(R.layout.listitem_load_state, parent, false));
  }

  @Test
  public void layoutsReadWithoutBindingHoldTheViewsTheCodeFinds() {
    // instanceof also fails on a missing view, since null is an instance of nothing, so each check
    // covers both presence and class.
    View debug = inflater.inflate(R.layout.activity_gamedebug_preferences, parent, false);
    assertTrue(debug.findViewById(R.id.incToolbar) instanceof Toolbar);
    assertTrue(debug.findViewById(R.id.content) instanceof FrameLayout);
    // Both confirmation dialog variants must carry the same four text views.
    for (int layout : new int[] {R.layout.singa_confimation_dialog_primary, R.layout.singa_confimation_dialog_accent}) {
      View dialog = inflater.inflate(layout, parent, false);
      for (int id : new int[] {R.id.title, R.id.subtitle, R.id.bt_negative, R.id.bt_positive}) {
        assertTrue(dialog.findViewById(id) instanceof SingaTextView);
      }
    }
    // Only the primary variant is checked for the close image.
    assertTrue(inflater.inflate(R.layout.singa_confimation_dialog_primary, parent, false)
        .findViewById(R.id.img_close) instanceof ImageView);
    // Each player is inflated into a fresh frame with attachToRoot true and looked up through that
    // frame, which works whether or not the layout's root is a merge tag.
    for (int layout : new int[] {R.layout.view_songpreviewplayer, R.layout.view_songpreviewplayer_queue}) {
      FrameLayout player = new FrameLayout(parent.getContext());
      inflater.inflate(layout, player, true);
      assertTrue(player.findViewById(R.id.progress) instanceof ProgressBar);
      assertTrue(player.findViewById(R.id.bufferingProgress) instanceof ProgressBar);
      assertTrue(player.findViewById(R.id.SongImage) instanceof ImageView);
      for (int id : new int[] {R.id.front, R.id.back, R.id.stopsquare}) {
        // For these three ids only presence is asserted, so any view class passes.
        assertTrue(player.findViewById(id) != null);
      }
    }
    View window = inflater.inflate(R.layout.view_venue_window, parent, false);
    assertTrue(window.findViewById(R.id.txtVenueName) instanceof SingaTextView);
    assertTrue(window.findViewById(R.id.txt_opening_hours) instanceof SingaTextView);
    assertTrue(window.findViewById(R.id.viewStatus) instanceof ImageView);
    // the bottom bar navigates by item id, so its items are the top-level destinations
    Menu tabs = MainActivityBinding.inflate(inflater).bottomBar.getMenu();
    // Order matters: menu item i must carry the i-th id, and the size check first rules out extra
    // or missing tabs.
    int[] top = {R.id.discoveryFragment, R.id.searchFragment, R.id.venuesFragment, R.id.queueFragment, R.id.myLibraryFragment};
    assertEquals(top.length, tabs.size());
    for (int i = 0; i < top.length; i++) {
      assertEquals(top[i], tabs.getItem(i).getItemId());
    }
  }

  @Test
  public void everyActionLeadsFromItsSourceToItsTarget() throws Exception {
    // A set-up FragmentActivity supplies the FragmentManager the navigators need; the controller
    // is used here only to inflate graphs.
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    FragmentManager fm = activity.getSupportFragmentManager();
    NavHostController controller = new NavHostController(activity);
    // Both navigators are registered before any graph is inflated, since the graphs hold fragment
    // and dialog destinations that need a navigator of their kind.
    controller.getNavigatorProvider().addNavigator(new FragmentNavigator(activity, fm, R.id.container));
    controller.getNavigatorProvider().addNavigator(new DialogFragmentNavigator(activity, fm));
    // the graph of each destination (songFragment is also in nav_queue, without actions: main comes first)
    Map<String, NavGraph> graphs = new HashMap<>();
    for (int xml : new int[] {R.xml.nav_main, R.xml.nav_onboarding, R.xml.nav_queue}) {
      NavGraph graph = controller.getNavInflater().inflate(xml);
      // A start destination id that names no node in its graph fails here.
      assertTrue(graph.findNode(graph.getStartDestinationId()) != null);
      for (NavDestination d : graph) {
        // putIfAbsent keeps the first graph that holds an entry name, so with the order main,
        // onboarding, queue a destination in both main and queue is looked up in main.
        graphs.putIfAbsent(activity.getResources().getResourceEntryName(d.getId()), graph);
      }
    }
    int actions = 0;
    // R.id's public fields are all the app's ids; only names that match ACTION in full count.
    // Example: action_searchFragment_to_songFragment gives source searchFragment and target
    // songFragment, while action_songFragment_self gives songFragment as both.
    for (Field f : R.id.class.getFields()) {
      Matcher name = ACTION.matcher(f.getName());
      // Global actions name no source destination, so they are skipped here and one is checked on
      // its own below.
      if (!name.matches() || name.group(1).equals("global")) continue;
      String source = name.group(1), target = name.group(2) != null ? name.group(2) : source;
      // The source destination's id is read from the R.id field of the same name; a source missing
      // from every graph makes graphs.get return null, and the test throws.
      NavAction action = graphs.get(source).findNode(R.id.class.getField(source).getInt(null)).getAction(f.getInt(null));
      assertNotNull(f.getName(), action);
      // The action must lead to the R.id of the target in its name; the action's name is the
      // failure message.
      assertEquals(f.getName(), R.id.class.getField(target).getInt(null), action.getDestinationId());
      actions++;
    }
    // A fixed total catches actions that were removed or renamed so they no longer match the
    // pattern, which the loop would otherwise skip without failing.
    assertEquals(54, actions);
    NavDestination premium = graphs.get("discoveryFragment").findNode(R.id.getPremiumDialogFragment);
    // The global action is asked of the getPremiumDialogFragment destination in the main graph and
    // must lead to that same destination.
    assertEquals(R.id.getPremiumDialogFragment, premium.getAction(R.id.action_global_getPremiumDialogFragment).getDestinationId());
  }
}
