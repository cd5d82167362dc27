/*
 * Acts as a mutable property reference to mPostDetailBean on the PostDetailActivity passed in,
 * forwarding get and set to that activity's accessors.
 */
package app.community.postdetail

import cn.syrania.community.post.detail.PostDetailActivity
import cn.syrania.community.service.PostDetailBean
import kotlin.jvm.internal.MutablePropertyReference0Impl

class PostDetailBeanProperty5(receiver: PostDetailActivity) : MutablePropertyReference0Impl(receiver, PostDetailActivity::class.java, "mPostDetailBean", "getMPostDetailBean()Lcn/syrania/community/service/PostDetailBean;", 0) {
    override fun get(): Any? {
        return PostDetailActivity.readPostDetailBean(receiver as PostDetailActivity)
    }

    /**
     * The cast rejects null and other types with an exception, so only a PostDetailBean is stored.
     */
    override fun set(value: Any?) {
        PostDetailActivity.writePostDetailBean(receiver as PostDetailActivity, value as PostDetailBean)
    }

}
