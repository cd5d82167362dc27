package cn.syrania.community.service

/** A kind of topic; the recommend page has one tab per type. */
class TopicTypeBean(val id: String, val typeName: String)
