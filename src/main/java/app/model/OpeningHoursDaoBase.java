package app.model;

import app.flow.PendingItemSync;

/**
 * Abstract subclass of PendingItemSync that adds no members of its own.
 */
public abstract class OpeningHoursDaoBase extends PendingItemSync {
}
