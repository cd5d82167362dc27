package app.message2

// Push Service 路由

private const val PATH_PREFIX = "/push"
