package events

/**
 * An error of the scanner queue published to its observers; code tells which (1: a queue entry
 * could not be processed).
 */
class ErrorEvent(@JvmField val code: Int)
