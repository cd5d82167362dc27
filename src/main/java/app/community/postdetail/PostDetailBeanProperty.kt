/*
 * Binds one PostVideoDetailActivity as a mutable property reference to its mPostDetailBean, the
 * same as PostDetailBeanAccessor, reading and writing that activity's field directly.
 */
package app.community.postdetail

import cn.syrania.community.post.detail.PostVideoDetailActivity
import cn.syrania.community.service.PostDetailBean
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class PostDetailBeanProperty(kotlin: PostVideoDetailActivity) : MutablePropertyReference0Impl(
    kotlin, PostVideoDetailActivity::class.java, "mPostDetailBean", "getMPostDetailBean()Lcn/syrania/community/service/PostDetailBean;", 0) {


    override fun get(): Any? = (receiver as PostVideoDetailActivity).mPostDetailBean


    /**
     * A null or wrongly typed value fails the cast and throws, which leaves the field unchanged.
     */
    override fun set(value: Any?) { (receiver as PostVideoDetailActivity).mPostDetailBean = value as PostDetailBean }
}
