/*
 * Holds a named group of AllVideoModelShobis items read from the movie key, with a nullable home
 * flag from is_home.
 */
package com.talrovan.moviekotlin3.Model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

class MovieModelShobis : Serializable {
    @SerializedName("id")
    var id: Int? = null
    @SerializedName("name")
    var name: String? = null
    /**
     * The home flag is a nullable Boolean, so a missing is_home stays null rather than false.
     */
    @SerializedName("is_home")
    var isHome: Boolean? = null
    @SerializedName("movie")
    var movie: ArrayList<AllVideoModelShobis>? = null

    companion object {
        private const val serialVersionUID = 6904269849823432023L
    }
}
