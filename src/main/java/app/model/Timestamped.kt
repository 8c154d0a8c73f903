/*
 * Gives subclasses a mutable timestamp that defaults to the moment the object is created.
 */
package app.model

import java.util.Date

abstract class Timestamped {
    var timestamp = Date()
}
