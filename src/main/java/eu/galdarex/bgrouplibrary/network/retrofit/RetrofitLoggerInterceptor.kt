package eu.galdarex.bgrouplibrary.network.retrofit

import okhttp3.logging.HttpLoggingInterceptor

/**
 * @param [logger] - implementation of HttpLoggingInterceptor.Logger that is tied with logging
 * framework of choice
 * @param [level] - sets logging level {@HttpLoggingInterceptor.Level}
 */
class RetrofitLoggerInterceptor(
    val logger: HttpLoggingInterceptor.Logger,
    level: HttpLoggingInterceptor.Level = HttpLoggingInterceptor.Level.BODY
) {

    /**
     * The level is fixed at construction. The default BODY level logs headers plus full request
     * and response bodies.
     */
    val loggerInterceptor = HttpLoggingInterceptor(logger).apply { this.level = level }
}
