/*
 * Declares comment-module constants: a draft-box request code and a private minimum length.
 */
package comment.config

const val REQUEST_CODE_DRAFT_BOX = 203
private const val MIN_LENGTH = 5
