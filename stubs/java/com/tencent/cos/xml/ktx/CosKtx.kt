// Stand-in for the Tencent COS SDK's Kotlin extensions (cos-android-ktx), which can't be had here: the two
// builders that name a bucket and an object. Kotlin, because callers import them as top-level functions.
package com.tencent.cos.xml.ktx

fun cosBucket(init: COSBucket.() -> Unit): COSBucket = COSBucket().apply(init)

fun cosObject(init: COSObject.() -> Unit): COSObject = COSObject().apply(init)
