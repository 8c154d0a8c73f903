package app.common;

public class OneShot {
    private final Object value;
    private boolean consumed;

    public OneShot(Object value){
        this.value =value;
    }
    /**
     * The first call returns the value and later calls return null, so a null value looks the same
     * as a consumed one.
     */
    public final Object take(){
        if (consumed)
            return null;
        else
        {
            consumed=true;
            return value;
        }
    }
}
