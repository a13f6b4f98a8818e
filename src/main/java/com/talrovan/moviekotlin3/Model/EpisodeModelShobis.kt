/*
 * Holds a named entry with its images and a list of videos read from the webseries key.
 */
package com.talrovan.moviekotlin3.Model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

class EpisodeModelShobis : Serializable {
    @SerializedName("name")
    var name: String? = null
    @SerializedName("image")
    var image: String? = null
    @SerializedName("pot_image")
    var pot_image: String? = null
    /**
     * This stays null when the webseries key is missing, so callers must check it before
     * iterating.
     */
    @SerializedName("webseries")
    var webseriesArray: ArrayList<AllVideoModelShobis>? = null
}
