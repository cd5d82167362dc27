package game.bravimex

import cn.syrania.bravimex.service.BravimexWall
import cn.syrania.comment.api.AppComment

/** One post of a game's wall with its first replies; expanded once its long text was opened. */
data class GameBravimexItem(
    val wall: BravimexWall,
    var expanded: Boolean = false,
    val replies: List<AppComment>
)
