/*
 * Describes a catalogue product that can be written with Java serialization.
 */
package com.calvitro.mobile.lib.commerce.data.chemical

import java.io.Serializable

/**
 * Without SerializedName, Gson matches JSON keys to the property names, and serializing succeeds
 * only if the Assignee elements are Serializable too.
 */
open class Product(val articleNumber: String?,
                   val articleNumberDisplay: String?,
                   val articleTitle: String?,
                   val baseProductNumber: String?,
                   val previewPicture: String?,
                   val shopUrl: String?,
                   val pictogramms: List<String>?,
                   val assignedTo: List<Assignee>?): Serializable
