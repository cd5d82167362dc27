package app.advert.api

/**
 * 广告接口路径前缀。
 */
private const val PATH_PREFIX = "/recommend/advert"
