/*
 * Holds the headline and subline texts shown for successor replacements.
 */
package eu.galdarex.bgrouplibrary.tools

class FlyoutSuccessorValues(val headline: String?, val subline: String?)
