/*
 * Declares a file-private view-type constant, usable only inside this file.
 */
package app.games.adapter.provider

private const val TYPE_GAME_LIST = 2//游戏列表
