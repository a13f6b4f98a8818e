/*
 * Holds one category: its name, its images and a file_name. The isSelect flag starts false on each
 * new instance.
 */
package com.talrovan.moviekotlin3.Model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

class CategoryModelShobis : Serializable {
    @SerializedName("name")
    var name: String? = null
    @SerializedName("image")
    var image: String? = null
    /**
     * The JSON key file_name maps onto a property of the same name.
     */
    @SerializedName("file_name")
    var file_name: String? = null
    @SerializedName("pot_image")
    var pot_image: String? = null
    /**
     * isSelect has no @SerializedName key, unlike the other fields.
     */
    var isSelect = false
}
