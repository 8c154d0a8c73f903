/*
 * Abstract subclass of PendingItemSync that adds no members of its own.
 */
package app.model;

import app.flow.PendingItemSync;

public abstract class EntityDaoBase extends PendingItemSync {
}
