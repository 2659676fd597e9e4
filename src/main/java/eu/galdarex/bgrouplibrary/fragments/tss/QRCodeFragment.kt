/*
 * Shows the cart UUID as a QR code in a borderless dialog and starts a cart status check when the
 * dialog starts. The UUID comes lazily from FragmentFunction(this, 24). onCreateView encodes it
 * into a bitmap, or dismisses the dialog if it is null. onStart calls checkCartStatus, which sends
 * the request and observes its result through a CartStatusObserver. The public handler and
 * checkCartStatusRunnable let other code post further checks, and onDestroy removes any that are
 * still pending.
 */
package eu.galdarex.bgrouplibrary.fragments.tss

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBindings
import callbacks.CallbackAdapter
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import app.binding.ImageCardBinding
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.repository.LiveDataResultCallback
import eu.galdarex.bgrouplibrary.repository.TssRepository
import eu.galdarex.bgrouplibrary.views.CutCornerView
import app.callbacks3.SwitchedSupplier as FragmentFunction
import app.observer.ObserverWrapper as LiveDataObserver
import tss.CartStatusObserver
import app.callbacks4.QRCodeFragmentListener

class QRCodeFragment : DialogFragment() {

    /**
     * Set only in onCreateView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ImageCardBinding

    /**
     * Bound to the main looper, so posted checks run on the UI thread.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    /**
     * Never assigned in this class, so reading it before someone sets it throws.
     */
    lateinit var qrCodeFragmentInterface: QRCodeFragmentListener

    /**
     * Computed once on first access; a non-String result fails the cast, and null leaves the
     * dialog with nothing to show or poll.
     */
    private val cartUUID by lazy { FragmentFunction(this, 24).invoke() as String? }

    /**
     * A single instance, so handler.removeCallbacks in onDestroy can match every post of it.
     */
    @JvmField
    val checkCartStatusRunnable = Runnable { checkCartStatus() }

    // Requests the cart status and observes the result
    private fun checkCartStatus() {
        cartUUID?.let {
            val repository = TssRepository.getInstance(requireContext())
            val liveData = MutableLiveData<Any?>()
            val service = repository.lazyApi.value
            // The call is enqueued asynchronously, and its result is written into liveData by the
            // LiveDataResultCallback.
            service.api.getCartStatus(it).enqueue(CallbackAdapter(LiveDataResultCallback(liveData, 0), 21))
            // observeForever is not bound to the fragment lifecycle, and each call makes a new
            // LiveData and a new observer.
            liveData.observeForever(LiveDataObserver(CartStatusObserver(this, 0), liveData))
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // requestFeature has to run before the dialog content is set, which is why it happens
            // here in onCreateDialog.
            window?.requestFeature(Window.FEATURE_NO_TITLE)
            // A transparent window background lets only the card layout show.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Raises window brightness to full while the dialog is visible.
            window?.attributes?.apply { screenBrightness = 1f }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without a parent, so the root does not take layout params from the container.
        inflater.inflate(R.layout.image_card, null, false).let {
            // The binding is built by hand, and a layout without R.id.image fails at once with the
            // resource name.
            val image = ViewBindings.findChildViewById(it, R.id.image) as AppCompatImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + it.resources.getResourceName(R.id.image),
                )
            binding = ImageCardBinding(it as CutCornerView, image)
        }

        cartUUID?.let {
            // Requests a 512 x 512 matrix; width and height below are read back from the result
            // rather than assumed.
            val matrix = try {
                // Any encoder failure is rethrown as WriterException, so callers only see that type.
                QRCodeWriter().encode(it, BarcodeFormat.QR_CODE, 512, 512)
            } catch (e: WriterException) {
                throw e
            } catch (e: Exception) {
                throw WriterException(e)
            }
            val width = matrix.width
            val height = matrix.height
            // Black pixels for set modules, white for the rest
            val pixels = IntArray(width * height)
            for (y in 0 until height) {
                // Row-major layout: with a width of 512, module (3, 2) goes to index 2 * 512 + 3 =
                // 1027.
                val offset = y * width
                for (x in 0 until width) {
                    pixels[offset + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
                }
            }
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            // The stride equals the width, so each row of pixels follows the previous one with no
            // gap.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
            binding.youTubeView.setImageBitmap(bitmap)
        } ?: dismiss()

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so a dialog that is restarted sends a new request and adds a new
        // observer.
        checkCartStatus()
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(checkCartStatusRunnable)
    }

    companion object
}
