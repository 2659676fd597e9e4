/*
 * Passes review-list responses and error-list responses to two overridable callbacks; neither
 * callback does anything here, so any behavior has to come from a subclass.
 */
package com.calvitro.mobile.lib.commerce.data.product.rating

import eu.galdarex.bgrouplibrary.data.response.ResponseReceiver
import com.calvitro.mobile.lib.http.error.ErrorList
import com.calvitro.mobile.lib.http.response.Response

open class RatingResponseReceiver : ResponseReceiver<ReviewList>() {

    override fun onResponse(response: Response<ReviewList>) {

    }

    override fun onError(response: Response<ErrorList>) {


    }
}
