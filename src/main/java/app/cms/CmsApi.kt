package app.cms

import cn.syrania.common.response.BaseResponse
import cn.syrania.service.response.CsmSignatureResponse
import cn.syrania.service.response.NodeGetByIdAndPathBeanResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/** The CMS service (under /cms): content nodes by id and path, and the storage signature. */
interface CmsApi {
    @GET("/cms/node/getByIdAndPath")
    fun getByIdAndPathCall(@Query("id") id: String, @Query("path") path: String): Call<BaseResponse<NodeGetByIdAndPathBeanResponse>>

    @GET("/cms/node/getByIdAndPath")
    suspend fun getByIdAndPath(@Query("id") id: String, @Query("path") path: String): BaseResponse<NodeGetByIdAndPathBeanResponse>

    @GET("/cms/csm/getCsmSignature")
    fun getCsmSignature(): Call<BaseResponse<CsmSignatureResponse>>
}
