/*
 * Shared string constants for the archive feature. They hold a fully qualified activity class
 * name, two user-facing prompt messages and the two operation values Import and Export. The rest
 * are key names for an operation type, a file path URI, version code and name, phone model,
 * archive date, description, tips, an error message and an export file path.
 */
package app.archive;

public class ArchiveConstants {
    public static final String ARCHIVE_ACTIVITY_CLASS_NAME = "com.bigbing.game.sdk.NcArchiveActivity";
    public static final String ARCHIVE_REQUIRES_UPDATE_MESSAGE = "请去蓝鲸乐园安装支持云存档的最新版本，并至少进入一次游戏";
    public static final String ARCHIVE_OVERWRITE_CONFIRM_MESSAGE = "游戏本地存档可能会被覆盖，是否继续?";
    public static final String IMPORT_OPERATION = "Import";
    public static final String EXPORT_OPERATION = "Export";
    public static final String OPERATION_TYPE_KEY = "operation_type";
    public static final String FILE_PATH_URI_KEY = "filePathUri";
    public static final String VERSION_CODE_KEY = "versionCode";
    public static final String VERSION_NAME_KEY = "versionName";
    public static final String PHONE_MODEL_KEY = "phoneModel";
    public static final String ARCHIVE_DATE_KEY = "archiveDate";
    public static final String ARCHIVE_DESCRIPTION_KEY = "archiveDescription";
    public static final String ARCHIVE_TIPS_KEY = "archiveTips";
    public static final String ERROR_MESSAGE_KEY = "error_message";
    public static final String EXPORT_FILE_PATH_KEY = "exportFilePath";
}
