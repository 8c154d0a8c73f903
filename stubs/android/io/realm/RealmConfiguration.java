// Stand-in for Realm's RealmConfiguration: built as the app builds it; the stand-in Realm stores nothing.
package io.realm;

public class RealmConfiguration {
  private RealmConfiguration() {}

  public static class Builder {
    public Builder deleteRealmIfMigrationNeeded() { return this; }

    public RealmConfiguration build() { return new RealmConfiguration(); }
  }
}
