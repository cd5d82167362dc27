package app.router

import androidx.fragment.app.Fragment

/** The recommend wall (安利墙), shown as a Find sub-tab; registered by the wall area. */
interface RecommendWallService {
    fun recommendWallFragment(): Fragment
}
