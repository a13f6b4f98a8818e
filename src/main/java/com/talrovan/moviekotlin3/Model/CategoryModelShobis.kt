package com.talrovan.moviekotlin3.Model

import java.io.Serializable
import r8.b_2

class CategoryModelShobis : Serializable {
    @b_2("name")
    var name: String? = null
    @b_2("image")
    var image: String? = null
    @b_2("file_name")
    var file_name: String? = null
    @b_2("pot_image")
    var pot_image: String? = null
    /**
     * isSelect has no b_2 key, unlike the other fields.
     */
    var isSelect = false
}
