/*
 * Declares file lookups: a path from a file id, plus untyped info and data.
 */
package app.router

interface FileRouter{
    fun getFilePath(fileId: String): String
    fun getFileInfo():Any
    fun getFileData():Any
}
