/*
 * Failure steps for the member zone's sources, each invoked with a flow collector and the failure.
 * EmptyDataStep reports the failure and returns without touching the collector; ApiErrorStep drops
 * the failure and throws the view model's API-server exception for a fixed code. Subclasses add no
 * behaviour and differ only by name and, for error steps, by code.
 */
package brivanor

import errorcode.DisplayCodeGenerator
import kotlinx.coroutines.flow.FlowCollector
import reporting.ErrorReporter

/** A source of the member zone that failed keeps no value: the failure is reported and its flow ends empty. */
open class EmptyDataStep {
    /**
     * Nothing is emitted into collector, so the step contributes no value of its own.
     */
    suspend operator fun invoke(collector: FlowCollector<*>, e: Throwable) = ErrorReporter.report(e)
}

class BrivaNorEmptyDataHandler : EmptyDataStep()
class TierEmptyDataHandler : EmptyDataStep()
class ProfileEmptyDataHandler : EmptyDataStep()
class BirthdayEmptyDataHandler : EmptyDataStep()
class LineBindingEmptyDataHandler : EmptyDataStep()
/**
 * Being an empty-data step, a failed VIP settings source is reported and emits nothing rather than
 * raising an API error.
 */
class VipSettingsEmptyDataHandler : EmptyDataStep()
class VipTierEmptyDataHandler : EmptyDataStep()
class VipMemberInfoEmptyDataHandler : EmptyDataStep()
class VipLoyaltyEmptyDataHandler : EmptyDataStep()

/**
 * A source of the member zone that failed ends the step with the API server's error of apiCode, as
 * VipSettingsErrorHandler ends it with "002".
 */
open class ApiErrorStep(private val viewModel: BrivaNorViewModel, private val apiCode: String) {
    /**
     * Returning Nothing means the call never completes normally; e is not passed to
     * createApiException.
     */
    suspend operator fun invoke(collector: FlowCollector<*>, e: Throwable): Nothing =
        throw viewModel.createApiException(DisplayCodeGenerator.Host.ApiServer, apiCode)
}

/**
 * Each source maps all its failures to one code, whatever the cause: any failure here becomes
 * API-server code 001.
 */
class LocationMemberErrorHandler(viewModel: BrivaNorViewModel) : ApiErrorStep(viewModel, "001")
class MemberCardErrorHandler(viewModel: BrivaNorViewModel) : ApiErrorStep(viewModel, "003")
class CrmMemberTierErrorHandler(viewModel: BrivaNorViewModel) : ApiErrorStep(viewModel, "004")
class PointErrorHandler(viewModel: BrivaNorViewModel) : ApiErrorStep(viewModel, "006")
class BannerErrorHandler(viewModel: BrivaNorViewModel) : ApiErrorStep(viewModel, "009")
class CustomModuleErrorHandler(viewModel: BrivaNorViewModel) : ApiErrorStep(viewModel, "011")
class PromotionErrorHandler(viewModel: BrivaNorViewModel) : ApiErrorStep(viewModel, "012")
class CouponErrorHandler(viewModel: BrivaNorViewModel) : ApiErrorStep(viewModel, "013")
class CrmLoyaltyErrorHandler(viewModel: BrivaNorViewModel) : ApiErrorStep(viewModel, "014")
class MemberStatusErrorHandler(viewModel: BrivaNorViewModel) : ApiErrorStep(viewModel, "015")
class PresentValidationErrorHandler(viewModel: BrivaNorViewModel) : ApiErrorStep(viewModel, "016")
class VipCouponErrorHandler(viewModel: BrivaNorViewModel) : ApiErrorStep(viewModel, "017")
