/*
 * Holds the request code used when opening the create screen.
 */
package app.bravimex.view

const val REQUEST_CODE_TO_BRAVIMEX_CREATE = 100
