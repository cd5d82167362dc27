package bravimex.config2

/**
 * 最短长度。
 */
private const val MIN_LENGTH = 30
