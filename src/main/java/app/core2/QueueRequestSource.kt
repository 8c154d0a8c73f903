/*
 * Enumerates queue request sources, with a single default constant.
 */
package app.core2

enum class QueueRequestSource { VENUE_QUEUE_REQUEST_DEFAULT }
