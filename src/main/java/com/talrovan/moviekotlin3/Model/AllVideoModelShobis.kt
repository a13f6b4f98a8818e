package com.talrovan.moviekotlin3.Model

import java.io.Serializable
import r8.b_2

/**
 * rate, isWatchList and isDirect carry no b_2 key, unlike the other fields.
 */
class AllVideoModelShobis : Serializable {
    @b_2("id")
    var id: Int? = null
    @b_2("name")
    var name: String? = null
    @b_2("description")
    var description: String? = null
    @b_2("image")
    var image: String? = null
    @b_2("video")
    var video: String? = null
    @b_2("type")
    var type: String? = null
    @b_2("pot_image")
    var pot_image: String? = null
    var rate: String? = null
    var isWatchList = false
    var isDirect = false

    companion object {
        /**
         * A fixed serialVersionUID keeps serialized instances readable across compatible class
         * changes.
         */
        private const val serialVersionUID = -4063246916994696852L
    }
}
