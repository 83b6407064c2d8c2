package apiresponse

import com.torlanix.data.model.brivanor.TotalBalancePointData
import network.ResponseParser
import retrofit2.Response

/** The member's points from the points call's answer; an unsuccessful answer is an error. */
fun parseLoyaltyPoints(response: Response<TotalBalancePointData>): TotalBalancePointData = ResponseParser.parse(response)
