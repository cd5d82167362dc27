/*
 * Defines a file-private constant holding the base address for API requests.
 */
package app.net.errors

private const val BASE_URL = "https://assistant-api.example"
