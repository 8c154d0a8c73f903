/*
 * Abstract layer over CacheEntityBase that adds only a static empty-list accessor.
 */
package app.model;

import java.util.Collections;
import java.util.List;

public abstract class SubscriptionItemDaoBase extends CacheEntityBase {
    public static List emptyList() {
        return Collections.emptyList();
    }
}
