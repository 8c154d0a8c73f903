/*
 * Wraps an ArrayList that callers add to and clear; getItems returns the live list, not a copy.
 */
package app.common;

import java.util.ArrayList;

public class PendingList<T> {
    private ArrayList<T> items =new ArrayList<>();
    public PendingList()
    {

    }
    public void add(T item){
        items.add(item);
    }
    public void clear(){
        items.clear();
    }
    public ArrayList<T> getItems(){
      return items;
    }
}
