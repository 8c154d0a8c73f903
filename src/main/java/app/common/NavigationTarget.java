package app.common;

public enum NavigationTarget {
  REQUEST,PLAYLIST,SETTINGS,DEFAULT,QUEUE;
  /**
   * ENTRIES is built once from values() when the enum loads.
   */
  private static final xn.a_2 ENTRIES =xn.b_2.a(values());
}
