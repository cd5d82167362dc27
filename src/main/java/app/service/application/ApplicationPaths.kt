package app.service.application

/**
 * 接口分类 - 应用
 */
private const val PATH_PREFIX = "/application"
