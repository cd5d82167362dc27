package app.text

/**
 * 默认简介
 */
private const val DEFAULT_BRIEF = "这个用户很懒，什么都没有留下~"
