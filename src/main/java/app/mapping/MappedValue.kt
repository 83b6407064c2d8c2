package app.mapping

/** What the checkout's mapper functions (app.checkout.payment.MapperFunctionA, B, C, MappingFunction) map a value to. */
interface MappedValue
