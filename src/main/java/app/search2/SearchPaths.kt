package app.search2

// Search Service 路由

private const val PATH_PREFIX = "/search"
