package app.common;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public class OneTimeLiveData<T> extends MutableLiveData<T> {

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
        // The flag is raised before super.setValue, so only the first observer to run receives each
        // value.
        pending.set(true);
        super.setValue(t);
    }
}
