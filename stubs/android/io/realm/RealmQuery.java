// Stand-in for Realm's RealmQuery: finds no rows.
package io.realm;

public class RealmQuery<E> {
  RealmQuery() {}

  public RealmResults<E> findAll() { return new RealmResults<>(); }
}
