/*
 * AbstractDao subtype that adds only a static helper returning an empty list.
 */
package app.model;

import java.util.Collections;
import java.util.List;

public abstract class EmptyListDao extends AbstractDao {
    public static List emptyList() {
        return Collections.emptyList();
    }
}
