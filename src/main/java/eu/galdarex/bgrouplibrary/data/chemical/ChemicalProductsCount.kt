package eu.galdarex.bgrouplibrary.data.chemical

/**
 * The number of chemical products of a principal (unit), shown on the dashboard tile.
 */
data class ChemicalProductsCount(val count: Int?)
