/*
 * Manages the app-private "gamedata" directory: it deletes its "songs" or "images" subfolder and
 * reports the byte size of everything under it. Deleting and sizing both walk the tree
 * depth-first. The clear methods swallow any exception, so a failed delete leaves files behind
 * silently.
 */
package app.common;

import android.content.Context;

import java.io.File;

public class GameDataStorage {
    Context context;
    File songsDir;
    File imagesDir;
    public GameDataStorage(Context context){
        this.context = context;
        songsDir = new File (this.context.getDir("gamedata", Context.MODE_PRIVATE).getAbsolutePath() + "/songs");
        imagesDir = new File (this.context.getDir("gamedata", Context.MODE_PRIVATE).getAbsolutePath() + "/images");
    }
    private void deleteRecursively(File f){
        // Children are removed first because File.delete only removes a directory once it is
        // empty.
        for (File child:f.listFiles()){
            if (child.isDirectory())
              deleteRecursively(child);
            else
                child.delete();
        }
        f.delete();
    }
    private long sizeOf(File f){
        long size =0;
        for (File child:f.listFiles()){
            // Sizes add up across levels: a 100-byte file plus a subfolder holding a 50-byte file
            // gives 150.
            size+=child.isDirectory()?sizeOf(child):child.length();
        }
        return size;
    }
    /**
     * These three forward to clearImages, clearSongs and getCacheSize under other names.
     */
    public void clearCache(){ clearImages(); }
    public void clearFiles(){ clearSongs(); }
    public long totalSize(){ return getCacheSize(); }
    public void clearImages(){
        try {
            if (imagesDir.exists())
              deleteRecursively(imagesDir);
        }catch (Exception ex){

        }
    }
    public void clearSongs(){
        try {
            if (songsDir.exists())
              deleteRecursively(songsDir);
        }catch (Exception ex){

        }
    }
    public long getCacheSize(){
        long totalSize = 0;
         // getDir creates the directory when it is missing, so an empty tree sizes to 0.
         File f=this.context.getDir("gamedata", Context.MODE_PRIVATE);
        if( f.exists())
        {
            totalSize += sizeOf(f);
        }
        return totalSize;
    }
}
