package kotlinreflect

/**
 * Wraps an [IllegalAccessException].
 */
class ReflectAccessException(
        cause: IllegalAccessException
) : Exception(cause)
