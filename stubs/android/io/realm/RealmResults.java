// Stand-in for Realm's RealmResults: an empty result list.
package io.realm;

import java.util.AbstractList;

public class RealmResults<E> extends AbstractList<E> {
  RealmResults() {}

  @Override
  public E get(int location) { throw new IndexOutOfBoundsException("no rows: " + location); }

  @Override
  public int size() { return 0; }
}
