package community.release.publish

/**
 * These request codes must stay distinct so each picker result is routed correctly.
 */
private const val REQUEST_CODE_SELECT_TOPIC = 101
private const val REQUEST_CODE_SELECT_USER = 102
private const val ADD_IMAGE_TAG = "add_image"
private const val TITLE_MIN_LENGTH = 3
private const val CONTENT_MIN_LENGTH = 5
