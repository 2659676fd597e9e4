/*
 * Reads the gift campaigns and adds or removes a gift through the Cart service. Both calls send
 * the user id from ApiClient.client and a department uid that prefers the client's current
 * department over the user's unit.
 */
package eu.galdarex.bgrouplibrary.repository

import android.content.Context

import com.calvitro.mobile.lib.commerce.data.user.User

import eu.galdarex.bgrouplibrary.network.retrofit.RetrofitService
import app.ui.common.ApiClient
import eu.galdarex.bgrouplibrary.utils.SingletonHolder

/**
 * Repository for gift campaigns related calls.
 */
class GiftCampaignsRepository private constructor(val context: Context) : Repository(context) {

    companion object : SingletonHolder<GiftCampaignsRepository, Context>(::GiftCampaignsRepository)

    fun giftCampaigns(user: User?): Result<GiftCampaignData> = execute(create(RetrofitService.Cart::class.java).getGiftCampaigns(
            ApiClient.client.resolveUserId(null),
            user.departmentUid()
    ))

    fun addOrRemoveGift(
            currentSelectedGiftId: String?,
            selectedId: String?,
            user: User?
    ): Result<Void> = run {
        /**
         * True only when both ids are non-empty and equal; null or empty ids never count as equal.
         */
        val idsAreEqual = !currentSelectedGiftId.isNullOrEmpty() && !selectedId.isNullOrEmpty() && currentSelectedGiftId == selectedId

        /**
         * Reselecting the current gift sends an empty new id, e.g. current "g1" and selected "g1"
         * send "g1" and ""; a null current id is sent as "".
         */
        execute(create(RetrofitService.Cart::class.java).addOrRemoveGift(
                ApiClient.client.resolveUserId(null),
                currentSelectedGiftId ?: "",
                if (idsAreEqual || selectedId == null) "" else selectedId,
                user.departmentUid()
        ))
    }

    /**
     * Falls back to the user's unit uid only when the client has no department uid; with a null
     * user as well the result is null.
     */
    private fun User?.departmentUid(): String? {
        return ApiClient.client.department?.uid
                ?: this?.unit?.uid
    }

}
