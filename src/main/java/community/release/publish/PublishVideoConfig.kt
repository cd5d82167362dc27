package community.release.publish

private const val REQUEST_CODE_SELECT_TOPIC = 101
private const val REQUEST_CODE_SELECT_USER = 102
/**
 * Must differ from the topic and user request codes.
 */
private const val REQUEST_CODE_VIDEO = 27
private const val ADD_VIDEO_TAG = "add_video"
private const val TITLE_MIN_LENGTH = 3
private const val CONTENT_MIN_LENGTH = 5
