/*
 * Holds one video entry. The Gson keys map JSON names onto nullable fields. VideoStatusListDefault
 * fills id, image, video and pot_image by hand instead.
 */
package com.talrovan.moviekotlin3.Model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * rate, isWatchList and isDirect carry no @SerializedName key, unlike the other fields.
 */
class AllVideoModelShobis : Serializable {
    /**
     * This is nullable, so an entry without an id keeps null rather than 0.
     */
    @SerializedName("id")
    var id: Int? = null
    @SerializedName("name")
    var name: String? = null
    @SerializedName("description")
    var description: String? = null
    @SerializedName("image")
    var image: String? = null
    @SerializedName("video")
    var video: String? = null
    @SerializedName("type")
    var type: String? = null
    @SerializedName("pot_image")
    var pot_image: String? = null
    var rate: String? = null
    var isWatchList = false
    var isDirect = false

    companion object {
        /**
         * The fixed serialVersionUID keeps Java-serialized instances readable after compatible
         * changes to the class.
         */
        private const val serialVersionUID = -4063246916994696852L
    }
}
