/*
 * Abstract class with no members of its own, extending PendingItemSync so model types can share it
 * as a base.
 */
package app.model;

import app.flow.PendingItemSync;

public abstract class CacheEntityBase extends PendingItemSync {}
