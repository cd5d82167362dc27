/*
 * Subclasses CommentUserDynamicsAdapter and passes it only the mine layout resource.
 */
package comment.mine

import app.comment.adapter.CommentUserDynamicsAdapter
import cn.syrania.comment.R

class MineCommentViewHolder : CommentUserDynamicsAdapter(R.layout.comment_view_holder_mine)
