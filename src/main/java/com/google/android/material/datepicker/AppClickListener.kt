package com.google.android.material.datepicker

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.viewModelScope
import app.binding.EditFormBinding
import app.common2.CommonUtils
import app.login.mfa.UpdatePasswordAction
import app.util2.AppUtils
import eu.galdarex.bgrouplibrary.activities.user.AccountPasswordActivity
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.MutableLiveData
import app.common.ResourceFormatter
import app.tiles.DeliveryModeAdapter
import app.tiles.TileGroupItem
import app.tiles.TileViewHolder
import com.calvitro.mobile.lib.http.error.ErrorList
import com.google.gson.Gson
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.address.AddressActivity
import com.calvitro.mobile.lib.commerce.data.user.Address
import eu.galdarex.bgrouplibrary.repository.AddressRepository
import eu.galdarex.bgrouplibrary.repository.ResetOnResponseReceiver
import eu.galdarex.bgrouplibrary.tools.ResponseType

/**
 * Click listeners of the app (not Material); kind picks the target and the action: 1 submits the
 * address form, 15 changes the account password, 16 switches express delivery, 17 and 18 open the
 * clicked dashboard tile.
 */
class AppClickListener(private val target: Any?, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            1 -> submitAddress(target as AddressActivity)
            15 -> changePassword(target as AccountPasswordActivity)
            16 -> {
                // The switch has already changed its state; the selected mode follows it.
                val adapter = target as DeliveryModeAdapter
                adapter.selectedMode?.setExpressActive((view as SwitchCompat).isChecked)
                adapter.notifyDataSetChanged()
            }
            17, 18 -> {
                val holder = target as TileViewHolder
                val position = holder.bindingAdapterPosition
                if (position != -1) {
                    val item = holder.adapter.items[position] as TileGroupItem
                    holder.adapter.onAdapterItemClickListener.onItemClick(item.tileGroup)
                }
            }
        }
    }

    /**
     * The account password form: a new password is required and must be repeated alike (the checks
     * of the one-time password form); the user's new password is sent, success closes the screen and
     * a failure shows the server's error.
     */
    private fun changePassword(activity: AccountPasswordActivity) {
        val binding = activity.sessionHolder as EditFormBinding
        val password = binding.productHintEt.text.toString()
        if (TextUtils.isEmpty(password)) {
            binding.productHintEt.error = LocalizationManager.localize("user_information_password_new_password_empty").toString()
        } else if (password != binding.productTitleEt.text.toString()) {
            binding.productHintEt.error = LocalizationManager.localize("user_information_password_do_not_match").toString()
        } else {
            AppUtils.setVisible(binding.cartEntry.root)
            val viewModel = activity.viewModel9
            val result = MutableLiveData<Any?>()
            val userId = CommonUtils.storedUser?.uid
            viewModel.viewModelScope.launch(Dispatchers.IO, block = UpdatePasswordAction(result, viewModel, userId, password, null) as suspend CoroutineScope.() -> Unit)
            result.observe(activity) { value ->
                val wrapper = value as ResultWrapper<*>
                AppUtils.setGone(binding.cartEntry.root)
                if (wrapper.state.success) {
                    activity.finish()
                } else {
                    CommonUtils.showMessage(activity, CommonUtils.getErrorMessage(wrapper, LocalizationManager.getText("common_error").toString()), null, null)
                }
            }
        }
    }

    /**
     * A new address is posted to the user's addresses, an existing one is put under its id. The
     * address caches are reset with the response, which reaches the screen's result observer.
     */
    private fun submitAddress(activity: AddressActivity) {
        activity.binding.submitButton.setLoading(true)
        val address: Address = activity.buildAddress()
        val client = activity.repository.requestManager
        val isNew = !activity.intent.hasExtra("extra.mode") ||
            com.google.android.gms.internal.mlkit_vision_common.ModeMappings.addressModePosition(activity.intent.getStringExtra("extra.mode")) == 1
        val body = hashMapOf("application/json" to Gson().toJson(AddressRepository.toUpdateQuery(address)))
        val result = MutableLiveData<Any?>()
        val receiver = ResetOnResponseReceiver(activity.repository, result)
        val userId = client.resolveUserId(null)
        if (isNew) {
            val url = ResourceFormatter.formatResourceUrl(client.context, client.config, R.string.url_path_addresses, userId)
            client.sendRequest(receiver, ResponseType(20, Address::class.java, ErrorList::class.java), false, null, url, body, null, "POST", null, null)
        } else {
            val url = ResourceFormatter.formatResourceUrl(client.context, client.config, R.string.url_path_address, userId, address.id)
            client.sendRequest(receiver, ResponseType(20, Void::class.java, ErrorList::class.java), false, null, url, body, null, "PUT", null, null)
        }
        result.observe(activity, activity.clickListener)
    }
}
