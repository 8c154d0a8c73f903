// Stand-in for Realm's Realm: no native Realm core on the JVM, so a database that holds no rows.
package io.realm;

import android.content.Context;
import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;

public class Realm implements Closeable {
  private Realm() {}

  public static void init(Context context) {}

  public static void setDefaultConfiguration(RealmConfiguration configuration) {}

  public static Realm getInstance(RealmConfiguration configuration) { return new Realm(); }

  /**
   * Runs it bare, without Realm's write transaction.
   */
  public void executeTransaction(Transaction transaction) { transaction.execute(this); }

  public <E> RealmQuery<E> where(Class<E> clazz) { return new RealmQuery<>(); }

  public <E> List<E> copyFromRealm(Iterable<E> realmObjects) {
    List<E> copies = new ArrayList<>();
    // Adds the same objects, not the detached copies Realm gives.
    for (E e : realmObjects) copies.add(e);
    return copies;
  }

  @Override
  public void close() {}

  public interface Transaction {
    void execute(Realm realm);
  }
}
