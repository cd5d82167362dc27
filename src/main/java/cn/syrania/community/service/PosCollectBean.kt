package cn.syrania.community.service

/** One collect record of the post-collect list: the record's id and the post it holds. */
class PosCollectBean(val id: String, val communityPost: PostBean)
