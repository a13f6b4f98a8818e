package com.talrovan.moviekotlin3.Model

import java.io.Serializable

/**
 * A named list of videos; neither field carries a @SerializedName key.
 */
class VideoWallpaperModel : Serializable {
    var movie: ArrayList<AllVideoModelShobis>? = null
    var name: String? = null
}
