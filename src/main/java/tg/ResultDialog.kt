/*
 * Gives app.brivavio.ResultDialog a name in the tg package and nothing more.
 */
package tg

typealias ResultDialog = app.brivavio.ResultDialog
