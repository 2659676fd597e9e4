/*
 * Runs one parameterless call on a bound receiver, with kind choosing both the type the receiver
 * is cast to and the action taken. Arity, owner, name, signature and flags go unchanged to the j_2
 * base. Kinds 0–4, 8 and 9 run side effects and return Unit. Kinds 5–7 return a Boolean about the
 * calling thread. Kind 10 and any unlisted value return dc.j_2.e of the descriptor.
 */
package app.actions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import config.ConfigHolder
import app.consent2.ConsentController
import app.consent2.ConsentPanel
import app.lambdas.ActionHandler
import app.translations.TranslationProvider
import com.faltenreich.skeletonlayout.SkeletonLayout
import kotlinx.serialization.descriptors.SerialDescriptor

// Bound member reference; kind selects which member of the receiver is invoked.
class ActionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
    val kind: Int
) : kotlin.jvm.internal.j_2(arity, receiver, owner, name, signature, flags), () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                (receiver as SkeletonLayout).a()
                Unit
            }
            1 -> {
                val holder = receiver as ConfigHolder
                // Closes any open dialog and then clears the field, so a repeat call finds null
                // and does nothing.
                holder.dialog?.dismiss()
                holder.dialog = null
                Unit
            }
            2 -> {
                (receiver as ActionHandler).handle()
                Unit
            }
            3 -> {
                ConsentPanel.refresh(receiver as ConsentPanel)
                Unit
            }
            4 -> {
                val controller = receiver as ConsentController
                // The clip's label comes from the controller's copy-label translation, and its
                // text from the controller's own text.
                val label = (controller.labels.copyLabel as TranslationProvider).value as String
                val context = controller.context
                val text = controller.text
                // Any Throwable thrown while looking up or using the clipboard is caught, so this
                // kind still returns Unit.
                try {
                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE)
                    (clipboard as ClipboardManager).setPrimaryClip(ClipData.newPlainText(label, text))
                } catch (e: Throwable) {
                }
                Unit
            }
            5 -> {
                receiver as P4.c_2
                // True only when the current thread's name starts with this prefix; the receiver
                // is cast but not otherwise used.
                Thread.currentThread().name.startsWith("Firebase Background Thread #")
            }
            6 -> {
                receiver as P4.c_2
                Thread.currentThread().name.startsWith("Firebase Blocking Thread #")
            }
            7 -> {
                receiver as P4.c_2;
                // True on every thread except the one owned by the main looper.
                !Looper.getMainLooper().isCurrentThread
            }
            8 -> {
                (receiver as c.s_2).d()
                Unit
            }
            9 -> {
                (receiver as c.s_2).d()
                Unit
            }
            10 -> dc.j_2.e(receiver as SerialDescriptor)
            else -> dc.j_2.e(receiver as SerialDescriptor)
        }
    }
}
