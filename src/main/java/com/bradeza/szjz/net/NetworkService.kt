package com.bradeza.szjz.net

object NetworkService {
    /**
     * Must end in "/" so relative endpoint paths append after "api/".
     */
    private const val BASE_URL = "https://api-server.example/api/"

    /**
     * Built once on first access; lazy is synchronized, so threads share one instance.
     */
    val api: ApiService by lazy {
        ApiFactory.createService(
            BASE_URL,
            ApiService::class.java
        )
    }
}
