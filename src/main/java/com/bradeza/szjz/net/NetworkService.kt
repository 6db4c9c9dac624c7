package com.bradeza.szjz.net

import com.bradeza.szjz.MyApplication
import com.bradeza.szjz.R

object NetworkService {
    /**
     * Must end in "/" so relative endpoint paths append after "api/". The setting base_url
     * (res/values/config.xml) names the backend.
     */
    private val BASE_URL get() = MyApplication.instance.getString(R.string.base_url)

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
