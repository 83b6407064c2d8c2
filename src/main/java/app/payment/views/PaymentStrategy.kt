package app.payment.views

/** The screen that builds a [PaymentOptionsView]'s rows: the product page's delivery and payment sheet. */
interface PaymentStrategy
