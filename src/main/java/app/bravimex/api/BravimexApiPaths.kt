package app.bravimex.api

/**
 * Matches the leading segment of every BravimexApi path.
 */
private const val PATH_PREFIX = "/application"
