package app.common;

import androidx.lifecycle.g0_2;
import androidx.lifecycle.h0_2;
import androidx.lifecycle.y_2;

import io.sentry.android.core.r1_2;

import java.util.concurrent.atomic.AtomicBoolean;

public class SingleEventLiveData extends g0_2 {

    private final AtomicBoolean pending = new AtomicBoolean(false);

    private void dispatchIfPending(h0_2 observer, Object event) {
        if (pending.compareAndSet(true, false)) {
            observer.b(event);
        }
    }

    @Override
    public void j(y_2 lifecycleOwner, h0_2 observer) {
        if (h()) {
            r1_2.f("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        }

        // Forward only values that are still pending
        super.j(lifecycleOwner, t -> dispatchIfPending(observer, t));
    }

    @Override
    public void p(Object t) {
        // The flag is set before super.p so it is raised when observers run, and each value
        // reaches at most one observer.
        pending.set(true);
        super.p(t);
    }
}
