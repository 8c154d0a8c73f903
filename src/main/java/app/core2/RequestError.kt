/*
 * Sorts back-end call failures into a small tree of error types, each keeping the original
 * throwable if there is one. Screens pick their message with is-checks on the branch.
 */
package app.core2

/**
 * Why a back-end call failed, as the screens tell it to the user: a connection error, an error
 * status of the back-end, or anything else.
 */
sealed class RequestError(val throwable: Throwable?) {
    /** The back-end failed (5xx); the screens show the generic error message. */
    class Generic(cause: Throwable?) : RequestError(cause)

    /** Any other error status (4xx), e.g. wrong credentials at login; [code] is the HTTP status. */
    class Http(val code: Int, cause: Throwable?) : RequestError(cause)

    /** 409 on a song request: the user already has the most pending requests the queue takes. */
    open class MaxPending(cause: Throwable?) : RequestError(cause)
    /**
     * A subtype of MaxPending, so a check for MaxPending matches it too.
     */
    class LimitReached(cause: Throwable?) : MaxPending(cause)

    /** The back-end could not be reached. */
    open class Connection(cause: Throwable?) : RequestError(cause)
    /**
     * These three are Connection subtypes, so an is Connection check covers all of them.
     */
    class Network(cause: Throwable?) : Connection(cause)
    class NoConnection(cause: Throwable?) : Connection(cause)
    class ConnectionError(cause: Throwable?) : Connection(cause)

    /** A failure that is neither a connection error nor an error status. */
    open class Unknown(cause: Throwable?) : RequestError(cause)
    class Unexpected(cause: Throwable?) : Unknown(cause)
}
