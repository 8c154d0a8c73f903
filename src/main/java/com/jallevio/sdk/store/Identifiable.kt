/*
 * Exposes app.core2's Identifiable under the sdk store package.
 */
package com.jallevio.sdk.store

typealias Identifiable = app.core2.Identifiable
