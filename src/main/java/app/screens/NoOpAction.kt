/*
 * Holds a shared lambda that does nothing when invoked.
 */
package app.screens

private val noOpAction: () -> Unit = {}
