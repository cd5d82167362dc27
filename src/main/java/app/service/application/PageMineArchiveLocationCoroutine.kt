/*
 * Fetches one page of archive entries, passing page as the service's pageNo argument, and maps any
 * exception to an error list response.
 */
package app.service.application

import app.net.errors.createErrorDataListResponse
import cn.syrania.common.response.BaseDataListResponse
import cn.syrania.service.response.MineArchiveBean

/**
 * 远程位置档案（分页）
 */
suspend fun pageMineArchiveLocationCoroutine(
	page: Int,
	pageSize: Int
): BaseDataListResponse<MineArchiveBean> {
	return try {
		AppApi.service.pageMineArchives(pageNo=page,pageSize=pageSize)
	} catch (e: Exception) {
		e.createErrorDataListResponse()
	}
}
