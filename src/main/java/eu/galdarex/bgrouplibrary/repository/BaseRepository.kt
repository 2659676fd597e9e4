/*
 * Base for the library's repositories: each instance holds a LocalBroadcastManager for its
 * context, and the companion builds Retrofit services and runs their calls. getService creates a
 * service from the Retrofit configuration for ApiClient.instance; createApi and execute are
 * aliases of getService and executeCall. executeCall turns a response into a ResultWrapper. On
 * success it carries the body. On failure it carries a RepositoryError holding the HTTP code and
 * the first message parsed from the error JSON, or the HTTP reason phrase when none can be read.
 * Thrown exceptions also become error results.
 */
package eu.galdarex.bgrouplibrary.repository

import android.content.Context
import app.ui.common.ApiClient
import com.google.gson.Gson
import com.calvitro.mobile.lib.http.error.ErrorList
import com.calvitro.mobile.lib.http.error.ErrorStringList
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import retrofit2.Call
import eu.galdarex.bgrouplibrary.network.retrofit.RetrofitConfiguration
import java.io.IOException

abstract class BaseRepository internal constructor(context: Context) {

    /**
     * Exposed as a plain Java field; LocalBroadcastManager.getInstance returns one shared manager
     * per application, so every repository gets the same one.
     */
    @JvmField
    val contextHelper: LocalBroadcastManager = LocalBroadcastManager.getInstance(context)


    companion object {

        @JvmStatic
        fun <T> getService(c: Class<T>): T {

            // Services built here produce the Call objects that executeCall runs, as
            // ReorderTileRepository does with ReorderApi.
            return RetrofitConfiguration.getWithTimeout(ApiClient.instance, null).create(c)

        }

        /** The tile loaders' name for getService. */
        @JvmStatic
        fun <T> createApi(c: Class<T>): T = getService(c)

        /** The tile loaders' name for executeCall. */
        @JvmStatic
        fun execute(call: Call<*>?): ResultWrapper<Any?> = executeCall(call)

        // Code 0 is also what DocumentResultReceiver gives CMS errors, so the code alone does not
        // separate the two.
        @JvmField
        val UNKNOWN_ERROR = RepositoryError(0, "Unknown error");
        // Posted by DocumentResultReceiver with kind 1 whenever the risk-assessment request fails,
        // in place of the server's message.
        @JvmField
        val RISK_ASSESSMENT_ERROR = RepositoryError(1980, "Riskassessment error");
        /** A request skipped for blank or placeholder input (EntryPriceUpdater); the code is this tree's own choice. */
        @JvmField
        val INVALID_INPUT_ERROR = RepositoryError(1004, "Invalid input")

        // Runs the call synchronously, so never on the main thread. It never throws: a null call,
        // a network failure or unparsable error JSON all become an error result. Success keeps the
        // body, possibly null; failure always has null data.
        // The Java coroutine bodies pass the service's call typed as Object.
        @JvmStatic
        fun executeCall(call: Any?): ResultWrapper<Any?> = executeCall(call as Call<*>?)

        @JvmStatic
        fun executeCall(call: Call<*>?): ResultWrapper<Any?> {

            try {

                // A null call throws NullPointerException here, which the catch below reports as a
                // 1004 result.
                val response = call!!.execute()

                // Success is judged on the raw OkHttp response, so only status codes 200 to 299
                // count.
                val isSuccessful = response.raw().isSuccessful

                var value: Any? = response.body()

                var errorCode: Int

                var errorMessage: String

                var resultStatus: ResultStatus


                if (isSuccessful) {

                    resultStatus = ResultStatus(false, true, false, null)

                } else {

                    // Fallback error: the HTTP code and reason phrase, for example 404 with "Not
                    // Found", used whenever no message can be parsed.
                    errorCode = response.raw().code
                    errorMessage = response.raw().message

                    var error: RepositoryError

                    // A body present on a failed response is turned back into text with toString
                    // and parsed as an ErrorList.
                    if (value != null) {

                        //convert the error body into human readable format

                        val errorList = Gson().fromJson(
                            value.toString(),
                            ErrorList::class.java)

                        // Only the first error's message is used; a null list, or a missing or
                        // empty one, falls back to the HTTP message.
                        error = if (errorList != null && errorList.errors != null && errorList.errors.isNotEmpty()) {

                            RepositoryError(errorCode, errorList.errors[0].message)

                        } else {

                            RepositoryError(errorCode, errorMessage)

                        }

                    } else {

                        val errorBody = response.errorBody()

                        if (errorBody != null) {

                            val gson = Gson()

                            // OkHttp's string() consumes and closes the body, so it can be read
                            // only once.
                            val errorText = errorBody.string()

                            // This is a plain substring test on the raw text, so any body
                            // containing "type" anywhere takes the ErrorList path, and all others
                            // are read as a list of plain strings.
                            if (errorText.contains("type")) {

                                // Malformed JSON makes Gson throw here, and the catch then reports
                                // code 1004 with Gson's message instead of the HTTP code.
                                val errorList = gson.fromJson(errorText, ErrorList::class.java)

                                error = if (errorList != null && errorList.errors != null && errorList.errors.isNotEmpty()) {

                                    RepositoryError(errorCode, errorList.errors[0].message)

                                } else {

                                    RepositoryError(errorCode, errorMessage)

                                }

                            } else {

                                val errorList = gson.fromJson(errorText, ErrorStringList::class.java)

                                error = if (errorList != null && errorList.errors != null && errorList.errors.isNotEmpty()) {

                                    RepositoryError(errorCode, errorList.errors[0] as String?)

                                } else {

                                    RepositoryError(errorCode, errorMessage)

                                }

                            }

                        } else {

                            error = RepositoryError(errorCode, errorMessage)

                        }

                    }

                    resultStatus = ResultStatus(false, false, false, error)

                    value = null

                }

                return ResultWrapper(resultStatus, value)

            } catch (e: Exception) {

                // IOException covers connection failures and timeouts, and also a failed read of
                // the error body.
                return if (e is IOException) {

                    ResultWrapper(ResultStatus(false, false, false, NoInternetError()), null)

                } else {

                    // Shares code 1004 with INVALID_INPUT_ERROR; the message is the exception's
                    // own and may be null.
                    ResultWrapper(ResultStatus(false, false, false, RepositoryError(1004, e.message)), null)

                }

            }

        }
    }
}
