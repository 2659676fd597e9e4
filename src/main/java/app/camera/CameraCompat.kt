package app.camera

import app.ui2.Defaults
import app.components.ComponentLookup
import app.components.ComponentProvider
import app.hex.HexDigits
import app.ui.common.JsonUtils
import app.media.SampleOutput
import app.media.SeekInfo
import app.media.TrackSink
import app.mlkit.DefaultComponent
import app.mlkit.TaskComponent
import app.mlkit.TaskContext
import app.shop.ModeMappings
import app.shop.ModeRepository
import app.startup.ClockInitializer
import app.time.TimeSource
import app.timing.ClockState
import app.util.Headers
import android.graphics.Path
import android.media.CamcorderProfile
import android.os.SystemClock
import androidx.camera.camera2.internal.compat.quirk.UseTorchAsFlashQuirk
import java.io.IOException

class CameraCompat : DeliveryModeListener, ComponentProvider, ClockInitializer, TrackSink, TimeSource {


    companion object {
        
        var instance : CameraCompat? = null

        @JvmStatic
        fun colorForMode(mode: ModeRepository?): Int {
            // A null mode maps to -1, which gives the default colour.
            val index = if (mode == null) -1 else ModeMappings.byOrdinal[mode.ordinal]
            return when (index) {
                1 -> 2131099737
                2 -> 2131099870
            else ->
                2131099752
            }
        }

        @JvmStatic
        fun hexToBytes(str: String): Defaults {
            // Odd lengths are rejected. Each pair of digits makes one byte, high digit first, e.g.
            // "1f" gives 1*16+15 = 31.
            require(str.length % 2 == 0) { "Unexpected hex string: $str" }

            val result = ByteArray(str.length / 2)
            for (i in result.indices) {
                val d1 = HexDigits.digitValue(str[i * 2]) shl 4
                val d2 = HexDigits.digitValue(str[i * 2 + 1])
                result[i] = (d1 + d2).toByte()
            }
            return Defaults(result)
        }

        @JvmStatic
        fun encodeUtf8(s: String): Defaults {
            // Kotlin's toByteArray() encodes as UTF-8. The source string is kept with the bytes.
            val byteString = Defaults(s.toByteArray())
            byteString.text = s
            return byteString
        }

        @JvmStatic
        fun createLine(fromX : Float, fromY: Float, toX: Float, toY : Float)
        : Path{
            
            val path = Path()
            path.moveTo(fromX, fromY)
            path.lineTo(toX , toY)
            return path
        }
    }


    val apiLevel : Int

    constructor(apiLevel: Int){
        this.apiLevel = apiLevel
    }

    constructor(buffer : Headers){
        // This constructor always uses level 8 and registers the torch-as-flash quirk in the given
        // list.
        this.apiLevel = 8
        buffer.add(UseTorchAsFlashQuirk::class.java)
    }

    override fun createComponent(appComponent: ComponentLookup): Any? {
        return when (this.apiLevel) {
            10 -> DefaultComponent()
            else -> {
                appComponent.get(TaskContext::class.java) as TaskContext
                TaskComponent(0)
            }
        }
    }

    override fun createBuffer(i : Int, j: Int): SampleOutput {

        return JsonUtils()
    }
    override fun onConfigChanged(newSettings: SeekInfo) {
    }

    override fun reset() {
    }

    override fun release(){

    }

    override fun getCamcorderProfile(cameraId: Int, quality: Int): CamcorderProfile {
        return CamcorderProfile.get(cameraId, quality);

    }

    override fun elapsedMillis(): Long {
        // elapsedRealtime counts time spent in deep sleep and is not changed when the wall clock
        // is set.
        return SystemClock.elapsedRealtime();
    }

    @Throws(IOException::class)
    override fun initClock() {
        // LOCK lets only one caller read the time. STATE_LOCK guards just the flag and value, so
        // readTime's I/O runs outside it. If readTime throws, initialized stays false and a later
        // call tries again.
        synchronized(ClockState.LOCK) {
            val stateLock = ClockState.STATE_LOCK
            synchronized(stateLock) {
                if (ClockState.initialized) {
                    return
                }
            }
            val value = ClockState.readTime()
            synchronized(stateLock) {
                ClockState.initTime = value
                ClockState.initialized = true
            }
        }
    }

    override fun hasCamcorderProfile(cameraId: Int, quality: Int): Boolean {
      return CamcorderProfile.hasProfile(cameraId, quality)
    }
}
