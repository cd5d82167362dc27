package cn.syrania.search

/** Search settings handed to the locator. */
object SearchConfig {
    const val PAGE_SIZE = 10
}
