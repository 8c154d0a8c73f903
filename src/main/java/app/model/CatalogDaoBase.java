/*
 * Abstract layer over PendingItemSync that CatalogDaoImpl extends with Room-backed operations.
 */
package app.model;

import app.flow.PendingItemSync;

public abstract class CatalogDaoBase extends PendingItemSync {
}
