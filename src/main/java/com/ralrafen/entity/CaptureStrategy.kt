package com.ralrafen.entity

/** Where a camera capture is written: [authority] is the FileProvider that shares the file with the camera app. */
class CaptureStrategy(val isPublic: Boolean, val authority: String)
