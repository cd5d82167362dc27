/*
 * Delivers an AppBaseInfo to the implementer once app information is loaded.
 */
package app.archive

import cn.syrania.service.response.AppBaseInfo

interface AppInfoCallback {
    fun onAppInfoLoaded(appBaseInfo: AppBaseInfo)
}
