/*
 * Holds a file-private constant string name, visible only within this file.
 */
package app.main.find

private const val KEYS_NAME = "FindMainNavigationBar"
