package com.talrovan.moviekotlin3.Model

import java.io.Serializable
import r8.b_2

class SubscriptionModelShobis : Serializable {
    @b_2("id")
    var id: Int? = null
    @b_2("name")
    var name: String? = null
    /**
     * Every numeric field is Int?, so any field that is never set stays null, not zero.
     */
    @b_2("plan_time")
    var planTime: Int? = null
    @b_2("product_name")
    var productName: String? = null
    @b_2("price")
    var price: Int? = null
    @b_2("sale_price")
    var salePrice: Int? = null
    @b_2("type")
    var type: Int? = null
    @b_2("app_id")
    var appId: Int? = null
    @b_2("status")
    var status: Int? = null
    /**
     * isSelect has no b_2 key, unlike the other fields.
     */
    var isSelect = false

    companion object {
        private const val serialVersionUID = -3376654309036465812L
    }
}
