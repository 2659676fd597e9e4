package eu.galdarex.bgrouplibrary.activities

/**
 * The activity base that the callers name MasterActivity (animated starts, loading helper, login
 * fragment, keyboard) is BaseActivity.
 */
typealias MasterActivity = BaseActivity
