/*
 * Value object that carries the three approval comments, any of which may be null, from the
 * comment fields to the approval submit call.
 */
package adapter.order.detail

data class OrderDetailApprovalComments(
        val comment: String?,
        val approverComment: String?,
        val orderNumberComment: String?,
)
