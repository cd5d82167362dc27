package app.search

/**
 * 搜索 App
 * 接口契约类
 */
interface SearchContract {
}
