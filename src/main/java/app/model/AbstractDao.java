/*
 * Abstract base that adds nothing to the inherited PendingItemSync behavior.
 */
package app.model;

import app.flow.PendingItemSync;

public abstract class AbstractDao extends PendingItemSync {
}
