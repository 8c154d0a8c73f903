/*
 * Implements the Lyrics DAO, which has no queries; emptyList returns an immutable empty list.
 */
package app.model;

import java.util.Collections;
import java.util.List;

public final class LyricsDaoImpl extends LyricsDao {
    public static List<Class<?>> emptyList() {
        return Collections.emptyList();
    }
}
