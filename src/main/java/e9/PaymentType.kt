package e9

/** The pay types that pay through an app of their own, under the name the payment options view uses. */
typealias PaymentType = app.globalization.PaymentType
