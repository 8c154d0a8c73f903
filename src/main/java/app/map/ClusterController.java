/*
 * Coordinates map marker clustering. Items go into a strategy, clusters are recomputed off the
 * main thread, and the result is handed to a renderer. The camera callback a() reclusters when the
 * strategy's e() returns true, or else when the camera zoom differs from the last one recorded.
 * The other two callbacks forward to the manager. Each recluster cancels the running task and
 * starts a fresh one, which locks the strategy while computing and passes the resulting set to the
 * renderer.
 */
package app.map;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.CameraPosition;

import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ClusterController
    implements ef.c_2.c_3, ef.c_2.g_2, ef.c_2.e_2 {
  /**
   * Only its write lock is taken, in recluster, to serialise replacing clusterTask.
   */
  private final ReadWriteLock lock = new ReentrantReadWriteLock();
  private final pj.b_2 clusterManager;
  private final pj.b_2.a_2 markerCache;
  private final pj.b_2.a_2 clusterCache;
  private ef.c_2 map;
  private oj.a_2 renderer;
  private nj.e_2 clusterStrategy;
  private ClusterTask clusterTask;
  private ClusterClickListener clusterClickListener;
  private ClusterController.ItemClickListener itemClickListener;
  private CameraPosition lastCameraPosition;

  public ClusterController(Context context, ef.c_2 map) {
    this(context, map, new pj.b_2(map));
  }

  public ClusterController(
      Context context,
      ef.c_2 map,
      pj.b_2 clusterManager) {
    this.map = map;
    this.clusterManager = clusterManager;
    markerCache = clusterManager.j();
    // Both caches come from separate calls to the manager's j().
    clusterCache = clusterManager.j();
    renderer = new oj.b_2(context, map, this);
    // The strategy is built as a chain of three wrapped objects, innermost first.
    clusterStrategy = new nj.f_2(new nj.d_2(new nj.c_2()));
    clusterTask = new ClusterTask();
    // d() is called on every renderer that is installed, here and in setRenderer.
    renderer.d();
  }

  @Override
  public boolean O3(gf.c_2 cameraPosition) {
    return getManager().O3(cameraPosition);
  }

  @Override
  public void g3(gf.c_2 cameraPosition) {
    getManager().g3(cameraPosition);
  }

  @Override
  public void a() {
    if (renderer instanceof ef.c_2.c_3) {
      ((ef.c_2.c_3) renderer).a();
    }

    clusterStrategy.a(map.d());
    // Recluster when the strategy asks for it, otherwise only when the zoom level changed
    if (clusterStrategy.e())
      recluster();
    else {

      // The first call records the position and reclusters. Zoom 12 followed by 12 does nothing,
      // while 12 followed by 13 reclusters. When e() is true this record is not updated.
      if (lastCameraPosition == null || lastCameraPosition.z != map.d().z) {
        lastCameraPosition = map.d();
        recluster();
      }
    }
  }

  public boolean addItem(MarkerItem item) {
    nj.b_2 strategy = getStrategy();
    // The strategy lock is also held by computeClusters, so adding waits for a running computation
    // and is released even if c throws. Adding does not recluster by itself.
    strategy.lock();
    try {
      return strategy.c(item);
    } finally {
      strategy.unlock();
    }
  }

  public void recluster() {
    lock.writeLock().lock();
    try {
      // A cancelled AsyncTask never runs onPostExecute, so a superseded result is never shown.
      clusterTask.cancel(true);
      clusterTask = new ClusterTask();
      // The zoom is read on the calling thread at request time and passed as the task's only
      // parameter.
      clusterTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Float[]{map.d().z});
    } finally {
      lock.writeLock().unlock();
    }
  }

  public nj.b_2 getStrategy() {
    return clusterStrategy;
  }

  public pj.b_2.a_2 getMarkerCache() {
    return markerCache;
  }

  public pj.b_2.a_2 getClusterCache() {
    return clusterCache;
  }

  public pj.b_2 getManager() {
    return clusterManager;
  }

  public void setClusterClickListener(ClusterClickListener clusterClickListener) {
    this.clusterClickListener = clusterClickListener;
    renderer.b(clusterClickListener);
  }

  public void setItemClickListener(ItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
    renderer.g(itemClickListener);
  }

  public void setRenderer(oj.a_2 renderer) {
    // The old renderer is detached from its listeners and both caches are cleared before it is
    // replaced.
    this.renderer.b(null);
    this.renderer.f(null);
    markerCache.b();
    clusterCache.b();
    this.renderer.i();
    this.renderer = renderer;
    renderer.d();

    // Only the cluster and item click listeners are carried over to the new renderer; the other
    // slots are set to null.
    renderer.b(clusterClickListener);
    renderer.a(null);
    renderer.h(null);
    renderer.f(null);
    renderer.g(itemClickListener);
    renderer.c(null);

    // Reclustering at once gives the new renderer clusters to draw.
    recluster();
  }

  public interface ItemClickListener {
    void a(MarkerItem item);
  }

  public interface MarkerListener {
  }

  public interface CameraListener {
  }

  public interface ClusterListener {

  }

  public interface ClusterRenderListener {
  }

  public interface ClusterClickListener {
    boolean a(Cluster cluster);
  }

  private class ClusterTask
      extends AsyncTask {

    @Override
    protected Object doInBackground(Object[] objects) {
      // The parameters are the one-element Float array passed by recluster.
      return computeClusters((Float[]) objects);
    }

    @Override
    protected void onPostExecute(Object o) {
      showClusters((Set) o);
    }

    protected Set computeClusters(Float... zoom) {
      nj.b_2 strategy = getStrategy();

      strategy.lock();
      try {
        // Only the first element is used as the zoom.
        return strategy.b(zoom[0]);
      } finally {
        strategy.unlock();
      }
    }

    /**
     * Runs on the main thread, since it is called from onPostExecute.
     */
    protected void showClusters(Set clusters) {
      renderer.e(clusters);
    }
  }
}
