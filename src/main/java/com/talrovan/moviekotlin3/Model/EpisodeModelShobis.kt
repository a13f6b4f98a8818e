package com.talrovan.moviekotlin3.Model

import java.io.Serializable
import r8.b_2

class EpisodeModelShobis : Serializable {
    @b_2("name")
    var name: String? = null
    @b_2("image")
    var image: String? = null
    @b_2("pot_image")
    var pot_image: String? = null
    /**
     * Holds the videos listed under the webseries key; null until assigned.
     */
    @b_2("webseries")
    var webseriesArray: ArrayList<AllVideoModelShobis>? = null
}
