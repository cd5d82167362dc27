package cn.syrania.community.service

/** A topic as the topic lists show it. */
class TopicBean(val id: String, val topicName: String?)
