/*
 * Cache DAO whose observe and refresh calls go straight to the subclass hooks createFlow and
 * onRefresh. insertAll runs the inherited syncItems and reports Unit once it completes.
 */
package app.model;

import java.util.List;

import app.flow.PendingItemSync;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;

public abstract class CacheDao extends PendingItemSync {
    public abstract Flow createFlow();

    public abstract void onRefresh(int pageSize);

    public Object insertAll(List<? extends Object> items, Continuation<? super Unit> continuation) {
        Object result = syncItems(items, continuation);
        // The suspension marker is passed back unchanged so the coroutine resumes later; any
        // finished result is replaced by Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    public final Flow<List<SubscriptionItem>> observe() {
        return createFlow();
    }

    public void refresh(int pageSize) {
        onRefresh(pageSize);
    }
}
