/*
 * Wraps one PostVideoDetailActivity as a bound mutable property reference to its mPostDetailBean,
 * so every get and set goes straight to that activity's field.
 */
package app.community.postdetail

import cn.syrania.community.post.detail.PostVideoDetailActivity
import cn.syrania.community.service.PostDetailBean
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class PostDetailBeanAccessor(postVideoDetailActivity: PostVideoDetailActivity) :
    MutablePropertyReference0Impl(
        postVideoDetailActivity,
        PostVideoDetailActivity::class.java,
        "mPostDetailBean",
        "getMPostDetailBean()Lcn/syrania/community/service/PostDetailBean;",
        0
    ) {
    /**
     * Reads the bean from the bound receiver on each call, so nothing is cached in this object.
     */
    override fun get(): Any? = (receiver as PostVideoDetailActivity).mPostDetailBean


    /**
     * A null value or any value that is not a PostDetailBean fails the cast and throws before the
     * field is written.
     */
    override fun set(value: Any?) { (receiver as PostVideoDetailActivity).mPostDetailBean =
        value as PostDetailBean
    }
}
