package app.common;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public class SingleEventLiveData<T> extends MediatorLiveData<T> {

    private final AtomicBoolean pending = new AtomicBoolean(false);

    private void dispatchIfPending(Observer<? super T> observer, T event) {
        if (pending.compareAndSet(true, false)) {
            observer.onChanged(event);
        }
    }

    @Override
    public void observe(LifecycleOwner lifecycleOwner, Observer<? super T> observer) {
        if (hasActiveObservers()) {
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        }

        // Forward only values that are still pending
        super.observe(lifecycleOwner, t -> dispatchIfPending(observer, t));
    }

    @Override
    public void setValue(T t) {
        // The flag is set before super.setValue so it is raised when observers run, and each value
        // reaches at most one observer.
        pending.set(true);
        super.setValue(t);
    }
}
