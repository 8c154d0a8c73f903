package app.sync

/**
 * A call's state as the menu helpers hand it on: ResourceState without its resource.
 */
typealias CallState = FetchResult<*>
