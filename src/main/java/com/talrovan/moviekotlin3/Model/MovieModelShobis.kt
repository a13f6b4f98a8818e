package com.talrovan.moviekotlin3.Model

import java.io.Serializable
import r8.b_2

class MovieModelShobis : Serializable {
    @b_2("id")
    var id: Int? = null
    @b_2("name")
    var name: String? = null
    /**
     * Boolean? keeps an unset value as null rather than false.
     */
    @b_2("is_home")
    var isHome: Boolean? = null
    @b_2("movie")
    var movie: ArrayList<AllVideoModelShobis>? = null

    companion object {
        /**
         * A fixed serialVersionUID keeps serialized instances readable across compatible changes.
         */
        private const val serialVersionUID = 6904269849823432023L
    }
}
