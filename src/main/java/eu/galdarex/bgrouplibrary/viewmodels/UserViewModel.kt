/*
 * Exposes the current user from the repository returned by UserRepository.getInstance as LiveData,
 * and derives a flattened profile record from it. The profile, email and password changes are
 * forwarded unchanged to that repository. userInformationData is mapped from userData, so it is
 * rebuilt whenever the repository publishes a new User. Each change call returns its own LiveData
 * result for the caller to observe.
 */
package eu.galdarex.bgrouplibrary.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import com.calvitro.mobile.lib.commerce.data.user.User

import eu.galdarex.bgrouplibrary.extensions.bgroup.shouldShowGender
import eu.galdarex.bgrouplibrary.repository.Repository
import eu.galdarex.bgrouplibrary.repository.UserRepository

class UserViewModel(val app: Application) : AndroidViewModel(app) {

    private val repository: UserRepository = UserRepository.getInstance(getApplication())


    val userData : LiveData<User> = repository.getUserData()
    /**
     * The map transformation runs only while the result is observed, and it produces a fresh
     * UserInformation for every User emitted.
     */
    val userInformationData : LiveData<UserInformation> = userData.map { user -> user.createSubSetData() }

    /**
     * All eight values may be null and are passed through in the same order. The returned LiveData
     * reports the outcome of this one update only.
     */
    fun updateUserInformation(gender : String?, firstName : String?, lastName : String?, department : String?,
                              position : String?, telephone : String?, fax : String?, cellPhone : String?) : LiveData<Repository.Result<Void>> {
        return repository.updateUserInformation(gender, firstName, lastName, department, position, telephone, fax, cellPhone)
    }

    fun changeEmailAddress(email: String) : LiveData<Repository.Result<Void>>{
        return repository.changeEmailAddress(email)
    }

    fun changePassword(oldPassword : String, password : String) : LiveData<Repository.Result<Void>> {
        return repository.changePassword(oldPassword, password)
    }

    /**
     * A user without a unit yields an empty customerId rather than null, because
     * UserInformation.customerId is non-null.
     */
    private fun User.createSubSetData() : UserInformation
    {
        return UserInformation(
                this.unit?.uid ?: "",
                this.email,
                this.gender,
                this.firstName,
                this.lastName,
                this.department,
                this.position,
                this.telephone,
                this.fax,
                this.cellPhone,
                this.shouldShowGender(),
                this.isUserDataAdministration(),
                this.hasToVerifyOwnOrder)
    }

    /**
     * customerId carries the unit uid, while phone and mobile hold the user's telephone and
     * cellPhone. hasToVerifyOwnOrder is null when the caller omits it.
     */
    data class UserInformation(val customerId : String,
                               val email : String,
                               val gender: String?,
                               val firstName: String?,
                               val lastName: String?,
                               val department : String?,
                               val position : String?,
                               val phone : String?,
                               val fax : String?,
                               val mobile : String?,
                               val genderVisible: Boolean,
                               val userDataAdministration : Boolean?,
                               val hasToVerifyOwnOrder : Boolean? = null)
}
