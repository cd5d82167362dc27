package app.cms

/**
 * 接口分类
 */
private const val PATH_PREFIX = "/cms"
