/*
 * Aliases only; QueueRequest2 is the same type as app.model.QueueRequest.
 */
package model

/** The venue models under the names the venue screens import them by. */
typealias Venue2 = app.model.Venue2
typealias QueueRequest2 = app.model.QueueRequest
