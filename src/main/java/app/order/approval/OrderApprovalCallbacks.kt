package app.order.approval

/**
 * The callbacks the order approval screen hands to its entry rows (given to each row binding
 * when it is created). The rows' binding decides which of them it calls.
 */
interface OrderApprovalCallbacks : app.checkout.entry.EntryListener
