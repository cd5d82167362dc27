/*
 * Wraps the mPostDetailBean property of one PostVideoDetailActivity as a bound, mutable property
 * reference, so callers can read and write that field through the generic get and set.
 */
package app.community.postdetail

import cn.syrania.community.post.detail.PostVideoDetailActivity
import cn.syrania.community.service.PostDetailBean
import kotlin.jvm.internal.MutablePropertyReference0

class PostDetailBeanPropertyA(receiver: PostVideoDetailActivity) :
    MutablePropertyReference0(
        receiver,
        PostVideoDetailActivity::class.java,
        "mPostDetailBean",
        "getMPostDetailBean()Lcn/syrania/community/service/PostDetailBean;",
        0
    ) {
    override fun get(): Any? {
        return (receiver as PostVideoDetailActivity).mPostDetailBean
    }

    /**
     * The cast throws if the value is null or not a PostDetailBean.
     */
    override fun set(value: Any?) {
        (receiver as PostVideoDetailActivity).mPostDetailBean = value as PostDetailBean
    }
}
