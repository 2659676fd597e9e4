package app.ui.search

import I9.A_2
import R9.j0
import V9.D_2
import Vc.S_2
import W2.W_2
import W2.Z_2
import W2.h0_2
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import c1.U_2
import c1.u0_2
import d3.x_2
import eu.galdarex.bgrouplibrary.activities.PinActivity
import eu.galdarex.bgrouplibrary.activities.SearchActivity
import eu.galdarex.bgrouplibrary.activities.bookmarks.BookmarkDetailActivity
import com.calvitro.mobile.lib.commerce.data.localization.Country
import com.calvitro.mobile.lib.commerce.data.localization.Language
import com.calvitro.mobile.lib.commerce.data.user.Address
import eu.galdarex.bgrouplibrary.fragments.CountryLanguageDialogFragment
import eu.galdarex.bgrouplibrary.fragments.ProductSearchCategoryFragment
import eu.galdarex.bgrouplibrary.fragments.ProductSearchFilterFragment
import eu.galdarex.bgrouplibrary.fragments.SuggestionsFragment
import eu.galdarex.bgrouplibrary.fragments.aftersales.AfterSalesSelectSendOptionsFragment
import eu.galdarex.bgrouplibrary.fragments.checkout.cart.CartFragment
import eu.galdarex.bgrouplibrary.tools.w_2
import j4.I_2
import j4.a0_2
import java.io.IOException
import java.net.BindException
import java.nio.charset.UnsupportedCharsetException
import java.util.Optional
import t3.F_2
import t3.K_2
import u0.i0_2

/**
 * Shared callback implementation: [type] selects which behaviour a call takes
 * and [target] holds the object the callbacks work on.
 */
class MultiTypeCallbackAdapter : D_2, s6.a_2,
  Vc.h_2<Any?>, Vc.n_2<gc.D_2, Optional<Any>>, w9.f_2, u0.p_2,
  eu.galdarex.bgrouplibrary.tools.d_2, v9.m_2, Z2.i, F9.e_2, w_2,
  Z_2<W2.a0_2>, u0_2, z2.m_2, F_2<t3.H_2>, W_2 {
  @JvmField
  val type: Int

  @JvmField
  var target: Any? = null

  constructor(target: Any?, type: Int) {
    this.type = type
    this.target = target
  }

  constructor(restClient: Q6.d_2) {
    this.type = 26
    this.target = restClient
  }

  constructor(type: Int) {
    this.type = type
    when (type) {
      15 -> target = j0(X5.a_2.m, 9)
      17 -> target = ArrayList<Any?>()
    }
  }

  constructor(source: a0_2) {
    this.type = 29
    this.target = I_2.p(source)
  }

  override fun B(address: Address?, setDefaultAddress: Boolean) {
    val fragment = target as AfterSalesSelectSendOptionsFragment
    fragment.selectedAddress = address
    fragment.resetAddressAdapterData()
  }

  override fun C(): Boolean = true

  override fun D(text: String?) {}

  override fun E(id: Int, trackType: Int): z2.v_2 {
    val wrapper = (target as d3.r_2).X[id] as d3.q_2
    return wrapper.c
  }

  override fun F(index: Int): View? {
    return (target as androidx.recyclerview.widget.a_2).F(index)
  }

  override fun G(): Long = 0L

  override fun H() {
    val period = target as d3.r_2
    period.U.post(d3.o_2(period, 1))
  }

  override fun I(isSuccessful: Boolean, reload: Boolean) {
    val fragment = target as CountryLanguageDialogFragment
    if (fragment.mProgressDialog != null) {
      fragment.mProgressDialog.dismiss()
      fragment.mProgressDialog = null
    }
    if (isSuccessful) {
      val activity = fragment.mActivity
      if (activity != null) {
        // Only dismiss while the hosting activity is at least resumed.
        val resumed = try {
          activity.W.d.compareTo(androidx.lifecycle.r_2.RESUMED) >= 0
        } catch (exception: Exception) {
          false
        }
        if (resumed) {
          fragment.dismiss()
        }
      }
      ta.e_2.e(fragment.mActivity, reload)
    }
  }

  override fun J(view: View): Int {
    val layoutParams = view.layoutParams as U_2
    return androidx.recyclerview.widget.a_2.J(view) + layoutParams.bottomMargin
  }

  override fun K(value: Long): Long = 1L

  override fun L(first: Long, second: Long): Long = 1L

  override fun M(view: View?, insets: i0_2): i0_2 {
    val inset = insets.a()
    val insetsView = target as X3.h_2
    insetsView.m = inset
    insetsView.n = insets.b()
    insetsView.o = insets.c()
    insetsView.e()
    return insets
  }

  override fun N(seekMap: z2.s_2?) {}

  /** Decodes a Data Matrix symbol: reads the codewords, corrects errors and parses the encoded segments. */
  @Throws(P5.c_2::class, P5.e_2::class)
  fun decode(bits: V5.b_2): I4.b_2 {
    val parser = R9.i0_2(bits)
    val version = parser.W as Z5.b_2
    val totalCodewords = version.g
    val codewords = ByteArray(totalCodewords)
    val mappingBits = parser.U as V5.b_2
    val numRows = mappingBits.U
    var column = 0
    var corner1Read = false
    var resultOffset = 0
    var corner2Read = false
    var corner3Read = false
    var corner4Read = false
    var row = 4
    var numColumns: Int
    // Read the codewords in the diagonal placement order, handling the four corner cases.
    do {
      numColumns = mappingBits.s
      if (row == numRows && column == 0 && !corner1Read) {
        var currentByte = 0
        if (parser.A(numRows - 1, 0, numRows, numColumns)) currentByte = currentByte or 1
        currentByte = currentByte shl 1
        if (parser.A(numRows - 1, 1, numRows, numColumns)) currentByte = currentByte or 1
        currentByte = currentByte shl 1
        if (parser.A(numRows - 1, 2, numRows, numColumns)) currentByte = currentByte or 1
        currentByte = currentByte shl 1
        if (parser.A(0, numColumns - 2, numRows, numColumns)) currentByte = currentByte or 1
        currentByte = currentByte shl 1
        if (parser.A(0, numColumns - 1, numRows, numColumns)) currentByte = currentByte or 1
        currentByte = currentByte shl 1
        if (parser.A(1, numColumns - 1, numRows, numColumns)) currentByte = currentByte or 1
        currentByte = currentByte shl 1
        if (parser.A(2, numColumns - 1, numRows, numColumns)) currentByte = currentByte or 1
        currentByte = currentByte shl 1
        if (parser.A(3, numColumns - 1, numRows, numColumns)) currentByte = currentByte or 1
        codewords[resultOffset++] = currentByte.toByte()
        row -= 2
        column += 2
        corner1Read = true
      } else if (row == numRows - 2 && column == 0 && (numColumns and 3) != 0 && !corner2Read) {
        var currentByte = 0
        if (parser.A(numRows - 3, 0, numRows, numColumns)) currentByte = currentByte or 1
        currentByte = currentByte shl 1
        if (parser.A(numRows - 2, 0, numRows, numColumns)) currentByte = currentByte or 1
        currentByte = currentByte shl 1
        if (parser.A(numRows - 1, 0, numRows, numColumns)) currentByte = currentByte or 1
        currentByte = currentByte shl 1
        if (parser.A(0, numColumns - 4, numRows, numColumns)) currentByte = currentByte or 1
        currentByte = currentByte shl 1
        if (parser.A(0, numColumns - 3, numRows, numColumns)) currentByte = currentByte or 1
        currentByte = currentByte shl 1
        if (parser.A(0, numColumns - 2, numRows, numColumns)) currentByte = currentByte or 1
        currentByte = currentByte shl 1
        if (parser.A(0, numColumns - 1, numRows, numColumns)) currentByte = currentByte or 1
        currentByte = currentByte shl 1
        if (parser.A(1, numColumns - 1, numRows, numColumns)) currentByte = currentByte or 1
        codewords[resultOffset++] = currentByte.toByte()
        row -= 2
        column += 2
        corner2Read = true
      } else if (row == numRows + 4 && column == 2 && (numColumns and 7) == 0 && !corner3Read) {
        var currentByte = 0
        if (parser.A(numRows - 1, 0, numRows, numColumns)) currentByte = currentByte or 1
        currentByte = currentByte shl 1
        if (parser.A(numRows - 1, numColumns - 1, numRows, numColumns)) currentByte = currentByte or 1
        currentByte = currentByte shl 1
        if (parser.A(0, numColumns - 3, numRows, numColumns)) currentByte = currentByte or 1
        currentByte = currentByte shl 1
        if (parser.A(0, numColumns - 2, numRows, numColumns)) currentByte = currentByte or 1
        currentByte = currentByte shl 1
        if (parser.A(0, numColumns - 1, numRows, numColumns)) currentByte = currentByte or 1
        currentByte = currentByte shl 1
        if (parser.A(1, numColumns - 3, numRows, numColumns)) currentByte = currentByte or 1
        currentByte = currentByte shl 1
        if (parser.A(1, numColumns - 2, numRows, numColumns)) currentByte = currentByte or 1
        currentByte = currentByte shl 1
        if (parser.A(1, numColumns - 1, numRows, numColumns)) currentByte = currentByte or 1
        codewords[resultOffset++] = currentByte.toByte()
        row -= 2
        column += 2
        corner3Read = true
      } else if (row == numRows - 2 && column == 0 && (numColumns and 7) == 4 && !corner4Read) {
        var currentByte = 0
        if (parser.A(numRows - 3, 0, numRows, numColumns)) currentByte = currentByte or 1
        currentByte = currentByte shl 1
        if (parser.A(numRows - 2, 0, numRows, numColumns)) currentByte = currentByte or 1
        currentByte = currentByte shl 1
        if (parser.A(numRows - 1, 0, numRows, numColumns)) currentByte = currentByte or 1
        currentByte = currentByte shl 1
        if (parser.A(0, numColumns - 2, numRows, numColumns)) currentByte = currentByte or 1
        currentByte = currentByte shl 1
        if (parser.A(0, numColumns - 1, numRows, numColumns)) currentByte = currentByte or 1
        currentByte = currentByte shl 1
        if (parser.A(1, numColumns - 1, numRows, numColumns)) currentByte = currentByte or 1
        currentByte = currentByte shl 1
        if (parser.A(2, numColumns - 1, numRows, numColumns)) currentByte = currentByte or 1
        currentByte = currentByte shl 1
        if (parser.A(3, numColumns - 1, numRows, numColumns)) currentByte = currentByte or 1
        codewords[resultOffset++] = currentByte.toByte()
        row -= 2
        column += 2
        corner4Read = true
      } else {
        val readMappingBits = parser.V as V5.b_2
        // Sweep upward diagonally.
        while (true) {
          if (row < numRows && column >= 0 && !readMappingBits.b(column, row)) {
            codewords[resultOffset] = parser.B(row, column, numRows, numColumns).toByte()
            resultOffset++
          }
          val nextRow = row - 2
          val nextColumn = column + 2
          if (nextRow < 0 || nextColumn >= numColumns) {
            break
          }
          row = nextRow
          column = nextColumn
        }
        row--
        column += 5
        // Sweep downward diagonally.
        while (true) {
          if (row >= 0 && column < numColumns && !readMappingBits.b(column, row)) {
            codewords[resultOffset] = parser.B(row, column, numRows, numColumns).toByte()
            resultOffset++
          }
          val nextRow = row + 2
          val nextColumn = column - 2
          if (nextRow >= numRows || nextColumn < 0) {
            break
          }
          row = nextRow
          column = nextColumn
        }
        row += 5
        column--
      }
    } while (row < numRows || column < numColumns)
    if (resultOffset != version.g) {
      throw P5.e_2.a()
    }

    // Split the codewords into the interleaved data blocks.
    val ecBlocks = version.f
    val ecBlockArray = ecBlocks.V as Array<S5.a_2>
    var totalBlocks = 0
    for (ecBlock in ecBlockArray) {
      totalBlocks += ecBlock.b
    }
    val dataBlocks = arrayOfNulls<Q4.l_2>(totalBlocks)
    var numResultBlocks = 0
    val ecCodewords = ecBlocks.U
    for (ecBlock in ecBlockArray) {
      for (i in 0 until ecBlock.b) {
        val numDataCodewords = ecBlock.c
        dataBlocks[numResultBlocks++] = Q4.l_2(numDataCodewords, ByteArray(ecCodewords + numDataCodewords))
      }
    }
    val longerBlocksNumDataCodewords = dataBlocks[0]!!.b.size - ecCodewords
    val shorterBlocksNumDataCodewords = longerBlocksNumDataCodewords - 1
    var rawCodewordsOffset = 0
    for (i in 0 until shorterBlocksNumDataCodewords) {
      for (j in 0 until numResultBlocks) {
        dataBlocks[j]!!.b[i] = codewords[rawCodewordsOffset++]
      }
    }
    val specialVersion = version.a == 24
    val numLongerBlocks = if (specialVersion) 8 else numResultBlocks
    for (j in 0 until numLongerBlocks) {
      dataBlocks[j]!!.b[shorterBlocksNumDataCodewords] = codewords[rawCodewordsOffset++]
    }
    val max = dataBlocks[0]!!.b.size
    for (i in longerBlocksNumDataCodewords until max) {
      for (j in 0 until numResultBlocks) {
        val jOffset = if (specialVersion) (j + 8) % numResultBlocks else j
        val iOffset = if (specialVersion && jOffset > 7) i - 1 else i
        dataBlocks[jOffset]!!.b[iOffset] = codewords[rawCodewordsOffset++]
      }
    }
    if (rawCodewordsOffset != totalCodewords) {
      throw IllegalArgumentException()
    }

    // Correct errors in each block and interleave the data bytes.
    var totalBytes = 0
    for (i in 0 until totalBlocks) {
      totalBytes += dataBlocks[i]!!.a
    }
    val resultBytes = ByteArray(totalBytes)
    for (j in 0 until totalBlocks) {
      val dataBlock = dataBlocks[j]!!
      val codewordBytes = dataBlock.b
      val numDataCodewords = dataBlock.a
      val numCodewords = codewordBytes.size
      val codewordsInts = IntArray(numCodewords)
      for (i in 0 until numCodewords) {
        codewordsInts[i] = codewordBytes[i].toInt() and 0xff
      }
      try {
        (target as j0).R(codewordsInts, codewordBytes.size - numDataCodewords)
      } catch (exception: X5.c_2) {
        throw P5.c_2.a()
      }
      for (i in 0 until numDataCodewords) {
        codewordBytes[i] = codewordsInts[i].toByte()
      }
      for (i in 0 until numDataCodewords) {
        resultBytes[i * totalBlocks + j] = codewordBytes[i]
      }
    }

    // Parse the encoded segments.
    val bitSource = V5.c_2(resultBytes)
    val result = StringBuilder(100)
    val resultTrailer = StringBuilder(0)
    val byteSegments = ArrayList<ByteArray>(1)
    var mode = 2
    do {
      if (mode == 2) {
        var nextMode = 6
        var upperShift = false
        ascii@ while (true) {
          var oneByte = bitSource.b(8)
          if (oneByte == 0) {
            throw P5.e_2.a()
          }
          if (oneByte <= 128) {
            if (upperShift) {
              oneByte += 128
            }
            result.append((oneByte - 1).toChar())
            nextMode = 2
            break
          }
          if (oneByte == 129) {
            nextMode = 1
            break
          }
          if (oneByte <= 229) {
            val value = oneByte - 130
            if (value < 10) {
              result.append('0')
            }
            result.append(value)
          } else {
            when (oneByte) {
              230 -> {
                nextMode = 3
                break@ascii
              }
              231 -> {
                nextMode = 7
                break@ascii
              }
              232 -> result.append('\u001d')
              233, 234, 241 -> {}
              235 -> upperShift = true
              236 -> {
                result.append("")
                resultTrailer.insert(0, "")
              }
              237 -> {
                result.append("")
                resultTrailer.insert(0, "")
              }
              238 -> {
                nextMode = 5
                break@ascii
              }
              239 -> {
                nextMode = 4
                break@ascii
              }
              240 -> break@ascii
              else -> if (oneByte != 254 || bitSource.a() != 0) {
                throw P5.e_2.a()
              }
            }
          }
          if (bitSource.a() <= 0) {
            nextMode = 2
            break
          }
        }
        mode = nextMode
      } else {
        when (t.r_2.g(mode)) {
          2 -> {
            val cValues = IntArray(3)
            var upperShift = false
            var shift = 0
            do {
              if (bitSource.a() == 8) {
                break
              }
              val firstByte = bitSource.b(8)
              if (firstByte == 254) {
                break
              }
              Z5.a_2.a(firstByte, bitSource.b(8), cValues)
              for (i in 0 until 3) {
                var cValue = cValues[i]
                if (shift != 0) {
                  if (shift != 1) {
                    if (shift != 2) {
                      if (shift != 3) {
                        throw P5.e_2.a()
                      }
                      if (!upperShift) {
                        cValue += 96
                        result.append(cValue.toChar())
                      } else {
                        cValue += 224
                        result.append(cValue.toChar())
                        upperShift = false
                      }
                    } else if (cValue >= 27) {
                      if (cValue != 27) {
                        if (cValue != 30) {
                          throw P5.e_2.a()
                        }
                        upperShift = true
                      } else {
                        result.append('\u001d')
                      }
                    } else {
                      var shiftChar = Z5.a_2.b[cValue].code
                      if (!upperShift) {
                        result.append(shiftChar.toChar())
                      } else {
                        shiftChar += 128
                        result.append(shiftChar.toChar())
                        upperShift = false
                      }
                    }
                  } else if (!upperShift) {
                    result.append(cValue.toChar())
                  } else {
                    cValue += 128
                    result.append(cValue.toChar())
                    upperShift = false
                  }
                  shift = 0
                } else if (cValue < 3) {
                  shift = cValue + 1
                } else {
                  if (cValue >= 40) {
                    throw P5.e_2.a()
                  }
                  var basicChar = Z5.a_2.a[cValue].code
                  if (upperShift) {
                    basicChar += 128
                    result.append(basicChar.toChar())
                    upperShift = false
                  } else {
                    result.append(basicChar.toChar())
                  }
                }
              }
            } while (bitSource.a() > 0)
          }
          3 -> {
            val cValues = IntArray(3)
            var upperShift = false
            var shift = 0
            do {
              if (bitSource.a() == 8) {
                break
              }
              val firstByte = bitSource.b(8)
              if (firstByte == 254) {
                break
              }
              Z5.a_2.a(firstByte, bitSource.b(8), cValues)
              for (i in 0 until 3) {
                var cValue = cValues[i]
                if (shift != 0) {
                  if (shift != 1) {
                    if (shift != 2) {
                      if (shift != 3) {
                        throw P5.e_2.a()
                      }
                      if (cValue >= 32) {
                        throw P5.e_2.a()
                      }
                      var shiftChar = Z5.a_2.e[cValue].code
                      if (!upperShift) {
                        result.append(shiftChar.toChar())
                      } else {
                        shiftChar += 128
                        result.append(shiftChar.toChar())
                        upperShift = false
                      }
                    } else if (cValue >= 27) {
                      if (cValue != 27) {
                        if (cValue != 30) {
                          throw P5.e_2.a()
                        }
                        upperShift = true
                      } else {
                        result.append('\u001d')
                      }
                    } else {
                      var shiftChar = Z5.a_2.d[cValue].code
                      if (!upperShift) {
                        result.append(shiftChar.toChar())
                      } else {
                        shiftChar += 128
                        result.append(shiftChar.toChar())
                        upperShift = false
                      }
                    }
                  } else if (!upperShift) {
                    result.append(cValue.toChar())
                  } else {
                    cValue += 128
                    result.append(cValue.toChar())
                    upperShift = false
                  }
                  shift = 0
                } else if (cValue < 3) {
                  shift = cValue + 1
                } else {
                  if (cValue >= 40) {
                    throw P5.e_2.a()
                  }
                  var basicChar = Z5.a_2.c[cValue].code
                  if (upperShift) {
                    basicChar += 128
                    result.append(basicChar.toChar())
                    upperShift = false
                  } else {
                    result.append(basicChar.toChar())
                  }
                }
              }
            } while (bitSource.a() > 0)
          }
          4 -> {
            val cValues = IntArray(3)
            do {
              if (bitSource.a() == 8) {
                break
              }
              val firstByte = bitSource.b(8)
              if (firstByte == 254) {
                break
              }
              Z5.a_2.a(firstByte, bitSource.b(8), cValues)
              for (i in 0 until 3) {
                val cValue = cValues[i]
                when (cValue) {
                  0 -> result.append('\r')
                  1 -> result.append('*')
                  2 -> result.append('>')
                  3 -> result.append(' ')
                  else -> if (cValue < 14) {
                    result.append((cValue + 44).toChar())
                  } else {
                    if (cValue >= 40) {
                      throw P5.e_2.a()
                    }
                    result.append((cValue + 51).toChar())
                  }
                }
              }
            } while (bitSource.a() > 0)
          }
          5 -> {
            edifact@ while (bitSource.a() > 16) {
              for (i in 0 until 4) {
                var edifactValue = bitSource.b(6)
                if (edifactValue == 31) {
                  // Unlatch: skip to the next byte boundary.
                  val bitsLeft = 8 - bitSource.c
                  if (bitsLeft != 8) {
                    bitSource.b(bitsLeft)
                  }
                  break@edifact
                }
                if ((edifactValue and 0x20) == 0) {
                  edifactValue = edifactValue or 0x40
                }
                result.append(edifactValue.toChar())
              }
              if (bitSource.a() <= 0) {
                break
              }
            }
          }
          6 -> {
            var codewordPosition = bitSource.b
            val firstByte = bitSource.b(8)
            var randomizePosition = codewordPosition + 2
            var count = Z5.a_2.b(firstByte, codewordPosition + 1)
            if (count == 0) {
              count = bitSource.a() / 8
            } else if (count >= 250) {
              count -= 249
              val secondByte = bitSource.b(8)
              codewordPosition += 3
              count = count * 250 + Z5.a_2.b(secondByte, randomizePosition)
              randomizePosition = codewordPosition
            }
            if (count < 0) {
              throw P5.e_2.a()
            }
            val bytes = ByteArray(count)
            var i = 0
            while (i < count) {
              if (bitSource.a() < 8) {
                throw P5.e_2.a()
              }
              bytes[i] = Z5.a_2.b(bitSource.b(8), randomizePosition).toByte()
              i++
              randomizePosition++
            }
            byteSegments.add(bytes)
            try {
              result.append(String(bytes, charset("ISO8859_1")))
            } catch (exception: UnsupportedCharsetException) {
              throw IllegalStateException("Platform does not support required encoding: $exception")
            }
          }
          else -> throw P5.e_2.a()
        }
        mode = 2
      }
    } while (mode != 1 && bitSource.a() > 0)
    if (resultTrailer.length > 0) {
      result.append(resultTrailer)
    }
    val text = result.toString()
    val segments = if (byteSegments.isEmpty()) null else byteSegments
    return I4.b_2(resultBytes, text, segments, null)
  }

  /** Shows the fingerprint error message, except for error code 4. */
  fun onFingerprintError(errorCode: Int, message: String?) {
    if (errorCode != 4) {
      val text: CharSequence? = if (TextUtils.isEmpty(message))
        eu.galdarex.bgrouplibrary.tools.v_2.c("local_authentication_check_fingerprint_error_message").toString()
      else message
      val activity = target as PinActivity
      Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
      ta.h_2.b(activity)
    }
  }

  fun onError(error: Ab.c_2?) {
    val period = target as d3.r_2
    if (error is d3.s_2 && !period.o0) {
      d3.r_2.s(period)
    } else {
      period.e0 = error
    }
  }

  /** Once every child is prepared, collects all track groups and notifies the callback. */
  fun onChildPrepared() {
    val period = target as b3.l_2
    if (--period.k0 > 0) {
      return
    }
    var totalTrackGroupCount = 0
    for (wrapper in period.m0) {
      wrapper.a()
      totalTrackGroupCount += wrapper.B0.s
    }
    val trackGroups = arrayOfNulls<h0_2>(totalTrackGroupCount)
    var trackGroupIndex = 0
    for (wrapper in period.m0) {
      wrapper.a()
      val wrapperTrackGroupCount = wrapper.B0.s
      for (j in 0 until wrapperTrackGroupCount) {
        wrapper.a()
        trackGroups[trackGroupIndex++] = wrapper.B0.a(j)
      }
    }
    period.l0 = W2.i0_2(*trackGroups)
    period.j0.A(period)
  }

  fun onRequestFailed(message: String?, cause: IOException?) {
    val error = if (cause == null) IOException(message) else IOException(message, cause)
    (target as d3.r_2).d0 = error
  }

  override fun a() {
    (target as CartFragment).hideProgressIndicator()
  }

  override fun b(value: Long): Long = 0L

  override fun c(address: Address?) {}

  override fun d() {
    val activity = target as Y8.k_2
    if (activity.r1 == null) {
      val liveData = activity.x1.a.b(
        eu.galdarex.bgrouplibrary.repository.t_2.c(activity.applicationContext).d(),
        activity.U0_3
      )
      activity.r1 = liveData
      liveData.e(activity, A_2(this, 12))
    }
  }

  override fun e(first: Long, second: Long): Long = second

  override fun f() {
    when (type) {
      2 -> {
        val fragment = target as ProductSearchCategoryFragment
        val view = fragment.layoutToShowProgressIndicator
        fragment.showProgressIndicator(view!!.id, 2131624411)
      }
      3 -> {
        val fragment = target as ProductSearchFilterFragment
        val view = fragment.layoutToShowProgressIndicator
        if (view != null) {
          fragment.showProgressIndicator(view.id, 2131624411)
        }
      }
      4 -> {
        val fragment = target as SuggestionsFragment
        if (fragment.view != null) {
          fragment.showProgressIndicator(fragment.view!!.id, 2131624411)
        }
      }
      else -> try {
        ((target as Qa.p_2).V as SearchActivity).E0(0, 0, "SuggestionsFragment")
      } catch (exception: Exception) {
      }
    }
  }

  override fun g(country: Country?, language: Language?) {
    (target as CountryLanguageDialogFragment).mRootView.post(A3.h_2(this, country, language, 2))
  }

  override fun h(visible: Boolean) {
    when (type) {
      2 -> (target as ProductSearchCategoryFragment).hideProgressIndicator()
      3 -> (target as ProductSearchFilterFragment).hideProgressIndicator()
      4 -> (target as SuggestionsFragment).hideProgressIndicator()
      else -> ((target as Qa.p_2).V as SearchActivity).r0("SuggestionsFragment")
    }
  }

  override fun i(first: Long, second: Long): Long = 0L

  override fun j(view: View): Int {
    val layoutParams = view.layoutParams as U_2
    return androidx.recyclerview.widget.a_2.P(view) - layoutParams.topMargin
  }

  override fun k(value: gc.D_2): Optional<Any> {
    return Optional.ofNullable((target as Vc.n_2<gc.D_2, Any>).k(value))
  }

  override fun l(first: Long, second: Long): Long = -9223372036854775807L

  override fun m(value: Long): a3.j_2? {
    return target as a3.j_2?
  }

  override fun n(source: W2.a0_2) {
    val period = target as b3.l_2
    period.j0.n(period)
  }

  override fun o() {
    (target as CartFragment).showProgressIndicator()
  }

  override fun onUnbound() {
    val activity = target as Y8.k_2
    val liveData = activity.r1
    if (liveData != null) {
      liveData.k(activity)
      activity.r1 = null
    }
  }

  override fun p() {}

  override fun q(): Int = (target as androidx.recyclerview.widget.a_2).paddingTop

  override fun r(loadable: t3.H_2, error: IOException, errorCount: Int): K2.e_2 {
    when (type) {
      27 -> {
        val dataLoadable = loadable as d3.f_2
        val period = target as d3.r_2
        if (!period.l0) {
          period.d0 = error
        } else if (error.cause is BindException) {
          // Retry a few times when the port is already in use.
          if (period.n0++ < 3) {
            return K_2.W
          }
        } else {
          period.e0 = Ab.c_2(dataLoadable.U.b.toString(), error)
        }
        return K_2.X
      }
      else -> {
        val channel = target as x_2
        if (!channel.Y) {
          channel.s
        }
        return K_2.X
      }
    }
  }

  override fun s(loadable: t3.H_2, elapsedMs: Long, durationMs: Long) {
    when (type) {
      27 -> {
        val dataLoadable = loadable as d3.f_2
        val period = target as d3.r_2
        if (period.B() != 0L) {
          var i = 0
          while (true) {
            val wrappers = period.X
            if (i >= wrappers.size) {
              break
            }
            val wrapper = wrappers[i] as d3.q_2
            if (wrapper.a.b === dataLoadable) {
              wrapper.a()
              break
            }
            i++
          }
          period.W.g0 = 1
          return
        }
        if (!period.o0) {
          d3.r_2.s(period)
        }
      }
      else -> {}
    }
  }

  override fun t(call: Vc.e_2<Any?>, throwable: Throwable) {
    (target as Nb.f_2<Any?>).resumeWith(Result.failure(throwable))
  }

  override fun u(call: Vc.e_2<Any?>, response: S_2<Any?>) {
    val successful = response.a.d()
    val continuation = target as Nb.f_2<Any?>
    if (successful) {
      continuation.resumeWith(Result.success(response.b))
    } else {
      continuation.resumeWith(Result.failure(I4.n_2(response)))
    }
  }

  override fun v(loadable: t3.H_2, elapsedMs: Long, durationMs: Long, released: Boolean) {}

  override fun w(first: Long, second: Long): Long = 0L

  override fun x(note: String?) {
    if (note != null) {
      val activity = target as BookmarkDetailActivity
      val binding = activity.binding
      F7.a_2.s0(binding.W.U)
      val viewModel = activity.viewModel
      val uid = viewModel.uid
      val itemId = viewModel.c()
      val bookmarkType = viewModel.type
      val liveData = viewModel.Y.d(uid, itemId, note, bookmarkType)
      val observer = a9.e_2(activity, 3)
      liveData.e(activity, Ca.f_2(7, observer))
    }
  }

  override fun y() {
    val period = target as d3.r_2
    period.U.post(d3.o_2(period, 0))
  }

  override fun z(): Int {
    val layoutManager = target as androidx.recyclerview.widget.a_2
    return layoutManager.h0 - layoutManager.paddingBottom
  }
}
