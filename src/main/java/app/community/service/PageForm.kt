package app.community.service

/** The paging and filter values a repository call gathers before it asks the API. */
class PageForm {
    var pageNo: Int = 1
    var pageSize: Int = 10
    var userId: String = ""
    var topicId: String = ""
    var type: String = ""
    var keyword: String = ""
    var orderType: Int = 0
}
