/*
 * Holds one subscription plan. Its numeric fields, including prices, plan time, type, app and
 * status, are nullable Ints keyed by their JSON names.
 */
package com.talrovan.moviekotlin3.Model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

class SubscriptionModelShobis : Serializable {
    @SerializedName("id")
    var id: Int? = null
    @SerializedName("name")
    var name: String? = null
    /**
     * The JSON key plan_time maps onto planTime; product_name, sale_price and app_id follow the
     * same snake_case to camelCase pattern.
     */
    @SerializedName("plan_time")
    var planTime: Int? = null
    @SerializedName("product_name")
    var productName: String? = null
    @SerializedName("price")
    var price: Int? = null
    @SerializedName("sale_price")
    var salePrice: Int? = null
    @SerializedName("type")
    var type: Int? = null
    @SerializedName("app_id")
    var appId: Int? = null
    @SerializedName("status")
    var status: Int? = null
    /**
     * isSelect has no @SerializedName key, unlike the other fields.
     */
    var isSelect = false

    companion object {
        /**
         * The fixed serialVersionUID keeps serialized plans readable after compatible class
         * changes.
         */
        private const val serialVersionUID = -3376654309036465812L
    }
}
