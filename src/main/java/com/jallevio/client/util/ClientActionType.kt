/*
 * Holds the one action name the venue request flow compares against.
 */
package com.jallevio.client.util

/** The request dialog's action names (MenuAction.name), as the venue request flow reads them. */
enum class ClientActionType {
    SEND_REQUEST
}
