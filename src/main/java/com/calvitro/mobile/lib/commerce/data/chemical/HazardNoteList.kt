/*
 * Wraps a list of HazardNote entries under one data property.
 */
package com.calvitro.mobile.lib.commerce.data.chemical

import eu.galdarex.bgrouplibrary.data.db.chemical.HazardNote

data class HazardNoteList (val data: List<HazardNote>)
