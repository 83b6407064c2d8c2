package result

/** A result the Rx adapters of the loyalty and coupon calls (Function1Mapper, ListFunction1Mapper) map an answer to. */
interface ResultType
