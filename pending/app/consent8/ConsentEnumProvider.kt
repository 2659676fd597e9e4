/*
 * Supplies, on invoke, the values of one of two storage consent enums together with that enum's
 * fully qualified name, passed through X_2.f; caseIndex 0 picks the action enum and any other
 * value the type enum.
 */
package app.consent8

import bc.X_2
import kotlin.jvm.internal.Lambda

class ConsentEnumProvider(arity: Int, val caseIndex: Int) : Lambda<Any>(arity), Function0<Any> {

    override fun invoke(): Any {
        when(caseIndex) {
            0->{
                return X_2.f("com.usercentrics.sdk.services.deviceStorage.models.StorageConsentAction", StorageConsentAction.values())
            }
            else-> return X_2.f("com.usercentrics.sdk.services.deviceStorage.models.StorageConsentType", StorageConsentType.values())

        }

    }

    companion object {
        val action = ConsentEnumProvider(0, 0)
        val type = ConsentEnumProvider(0, 1)
    }
}
