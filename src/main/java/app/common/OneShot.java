/*
 * Holds a value that take hands out once; every later call returns null.
 */
package app.common;

public class OneShot<T> {
    private final T value;
    private boolean consumed;

    public OneShot(T value){
        this.value =value;
    }
    public final T take(){
        if (consumed)
            return null;
        else
        {
            consumed=true;
            return value;
        }
    }
}
