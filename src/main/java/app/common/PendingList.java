package app.common;

import java.util.ArrayList;

public class PendingList {
    private ArrayList items =new ArrayList();
    public PendingList()
    {

    }
    public void add(String item){
        items.add(item);
    }
    public void clear(){
        items.clear();
    }
    /**
     * This returns the live list, so changes made by callers affect this instance.
     */
    public ArrayList getItems(){
      return items;
    }
}
