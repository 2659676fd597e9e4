package app.cart2

import app.cart3.CartProceedAction
import kotlin.jvm.internal.Lambda

// Runs CartProceedAction.performProceed(); every kind does the same.
class ActionLambda(private val action: CartProceedAction, kind: Int) : Lambda<Unit>(0), Function0<Unit> {
    /**
     * The kind constructor argument is not stored. DialogActionHandler kind 1 uses this as its
     * completion callback.
     */
    override fun invoke() {
        action.performProceed()
    }
}
