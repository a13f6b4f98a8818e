package com.talrovan.moviekotlin3.Model

import java.io.Serializable

/**
 * A named list of videos; neither field carries a b_2 key.
 */
class VideoWallpaperModel : Serializable {
    var movie: ArrayList<AllVideoModelShobis>? = null
    var name: String? = null
}
