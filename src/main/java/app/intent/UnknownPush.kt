package app.intent

/** A push of a type the app does not know, or of a foreign sender; flags is unused. */
class UnknownPush(val title: String, val body: String, val flags: Int)
