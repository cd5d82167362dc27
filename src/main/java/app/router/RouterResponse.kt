package app.router

/** What a route hands to its RouterCallback; nothing in the app reads a route's answer yet, so it carries nothing. */
class RouterResponse
