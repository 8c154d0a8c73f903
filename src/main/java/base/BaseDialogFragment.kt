/*
 * Lets code in the base package use app.common's BaseDialogFragment under the same name.
 */
package base

typealias BaseDialogFragment = app.common.BaseDialogFragment
