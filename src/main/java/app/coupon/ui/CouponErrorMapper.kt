/*
 * Turns throwables into DisplayCodeException values for the coupon screen, with one mapper per API
 * code. Every mapper goes through toDisplayException. It builds the code from domain, API code,
 * sub-code and the CouponV2 feature, sends it with the throwable to the analytics tracker, writes
 * it to the Android log and wraps it.
 */
package app.coupon.ui

import android.util.Log
import analytics.AnalyticsTracker
import com.torlanix.base.retrofit.DisplayCodeException
import com.torlanix.module.coupon.uiv2.main.CouponV2Exception
import errorcode.ErrorCodes

internal class CouponErrorMapper {
	private val logger = AnalyticsTracker.instance

	/**
	 * Sub-code is "09" only for a CouponV2Exception whose code is "API0009"; any other throwable
	 * gives "99".
	 */
	val errorMapper004: (Throwable) -> DisplayCodeException = {
		it.toDisplayException(
			domain = ErrorCodes.Domain.ECoupon,
			apiCode = ApiErrorCode04,
			subCode = if (it is CouponV2Exception && it.code == "API0009") "09" else "99"
		)
	}

	val errorMapper005: (Throwable) -> DisplayCodeException = {
		it.toDisplayException(
			domain = ErrorCodes.Domain.ECoupon,
			apiCode = ApiErrorCode05,
			subCode = "99"
		)
	}

	/**
	 * Same sub-code rule as errorMapper004, under API code "006".
	 */
	val errorMapper006: (Throwable) -> DisplayCodeException = {
		it.toDisplayException(
			domain = ErrorCodes.Domain.ECoupon,
			apiCode = ApiErrorCode06,
			subCode = if (it is CouponV2Exception && it.code == "API0009") "09" else "99"
		)
	}

	val errorMapper007: (Throwable) -> DisplayCodeException = {
		it.toDisplayException(
			domain = ErrorCodes.Domain.ECoupon,
			apiCode = ApiErrorCode07,
			subCode = "99"
		)
	}

	val errorMapper008: (Throwable) -> DisplayCodeException = {
		it.toDisplayException(
			domain = ErrorCodes.Domain.ECoupon,
			apiCode = ApiErrorCode08,
			subCode = "99"
		)
	}

	/**
	 * Only mapper in the ApiServer domain; all others use ECoupon.
	 */
	val apiServerErrorMapper: (Throwable) -> DisplayCodeException = {
		it.toDisplayException(
			domain = ErrorCodes.Domain.ApiServer,
			apiCode = ApiErrorCode03,
			subCode = "99"
		)
	}

	/**
	 * As a member extension, this is callable on a Throwable only where a CouponErrorMapper is in
	 * scope as receiver.
	 */
	fun Throwable.toDisplayException(
		domain: ErrorCodes.Domain,
		apiCode: String,
		subCode: String
	): DisplayCodeException {
		val errorCode = ErrorCodes.build(domain, apiCode, subCode, ErrorCodes.Feature.CouponV2)
		logger.logError(errorCode, this)
		Log.e("ErrorCodeError", "ErrorCode $errorCode", this)
		// Returned, not thrown, so callers decide whether to throw or display it.
		return DisplayCodeException(errorCode)
	}

	private companion object {
		const val ApiErrorCode03 = "003"
		const val ApiErrorCode04 = "004"
		const val ApiErrorCode05 = "005"
		const val ApiErrorCode06 = "006"
		const val ApiErrorCode07 = "007"
		const val ApiErrorCode08 = "008"
	}
}
