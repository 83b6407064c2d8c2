/*
 * Maps the status strings of the trades order response to states; applyTradesOrder picks the entry
 * whose value equals the string exactly, case included.
 */
package app.progress

enum class OrderStatus(val value: String) {
    WaitingToShipping("WaitingToShipping"),
    ConfirmedToShipping("ConfirmedToShipping"),
    ShippingProcessing("ShippingProcessing"),
    StaffPickupFinish("StaffPickupFinish"),
    WaitingToCourierPickup("WaitingToCourierPickup"),
    Couriering("Couriering"),
    CourierFinish("CourierFinish"),
    Cancel("Cancel"),
    CourierOverdue("CourierOverdue"),
    CancelRequesting("CancelRequesting"),
    CourierFail("CourierFail"),
    // Used when a status value matches no other entry
    Unknown("");

    companion object

}
