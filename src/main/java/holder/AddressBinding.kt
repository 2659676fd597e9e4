package holder

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

/** The child views of an AdvancedScannerButton (view_scanner_button), looked up once it is inflated. */
class AddressBinding {
    var imageView: ImageView? = null
    var secondImageView: ImageView? = null
    var thirdImageView: ImageView? = null
    var fourthImageView: ImageView? = null
    var titleLabel: TextView? = null
    var amountLabel: TextView? = null
    var divider: View? = null
    var progressBar: ProgressBar? = null
}
