package app.file.install.cos

import cn.syrania.niucooapp.SysApplication
import cn.syrania.service.response.CsmSignatureResponse
import com.tencent.cos.xml.CosXmlService
import com.tencent.cos.xml.CosXmlServiceConfig

/** Builds the COS client that uploads go through. */
object CosClientHolder {
    object CosXmlClientFactory {
        /** A client for the temporary COS keys of the signed-in user; without keys there is no client. */
        fun create(cosConfig: CsmSignatureResponse?): CosXmlService {
            checkNotNull(cosConfig?.credentials) { "no COS keys for this user" }
            return CosXmlService(SysApplication.INSTANCE, CosXmlServiceConfig.Builder().builder())
        }
    }
}
