package com.bradeza.szjz.utils

import com.orhanobut.hawk.Hawk
import com.bradeza.szjz.bean.TantList

/**
 * Thin wrapper over Hawk; each value lives under one fixed key string, so renaming a key orphans
 * anything saved under the old one. A string never saved (or saved as null) reads as "", except
 * the URL, whose absence ApiFactory catches to stay on the default base, and the person code, which
 * the signature's key is built from.
 */
object HawkUtil {
    fun saveJpushUrl(t: String?) {
        Hawk.put("pushUrl", t)
    }

    fun saveAgreement(t: Boolean?) {
        Hawk.put("Agreement", t)
    }

    fun saveJpushType(t: String?) {
        Hawk.put("pushType", t)
    }

    fun getPushUrl(): String {
        return Hawk.get("pushUrl", "")
    }

    /**
     * Nullable return lets callers tell a never-saved agreement apart from an explicit false.
     */
    fun getAgreement(): Boolean? {
        return Hawk.get<Boolean>("Agreement")
    }

    fun getPushType(): String {
        return Hawk.get("pushType", "")
    }

    fun saveWbsCode(t: String?) {
        Hawk.put("wbsCode", t)
    }

    fun getWbsCode(): String {
        return Hawk.get("wbsCode", "")
    }

    fun saveUpdateVersion(t: String?) {
        Hawk.put("UpdateVersion", t)
    }

    fun getUpdateVersion(): String {
        return Hawk.get("UpdateVersion", "")
    }

    fun saveUpdateTime(t: Long?) {
        Hawk.put("UpdateTime", t)
    }

    fun getUpdateTime(): Long {
        val time = Hawk.get<Long>("UpdateTime")
        // A never-saved time reads as zero, so a reminder that waits on it is due at once.
        return time ?: 0L
    }

    fun savePersonId(t: String?) {
        Hawk.put("PersonId", t)
    }

    fun getPersonId(): String {
        return Hawk.get("PersonId", "")
    }

    fun savePersonCode(t: String?) {
        Hawk.put("PersonCode", t)
    }

    fun getPersonCode(): String {
        return Hawk.get<String>("PersonCode")
    }

    fun saveVersion(t: String?) {
        Hawk.put("version", t)
    }

    fun getVersion(): String {
        return Hawk.get("version", "")
    }

    fun saveProjectName(t: String?) {
        Hawk.put("ProjectName", t)
    }

    fun getProjectName(): String {
        return Hawk.get("ProjectName", "")
    }

    fun saveProjectCode(t: String?) {
        Hawk.put("ProjectCode", t)
    }

    /**
     * Tests only that the key exists, so callers can check before calling getProjectCode.
     */
    fun isProjectCode(): Boolean {
        return Hawk.contains("ProjectCode")
    }

    fun getProjectCode(): String {
        return Hawk.get("ProjectCode", "")
    }

    fun saveUserName(it: String?) {
        Hawk.put("USERNAME", it)
    }

    fun getUserName(): String {
        return Hawk.get("USERNAME", "")
    }

    fun savePWD(it: String?) {
        Hawk.put("password", it)
    }

    fun getPWD(): String? {
        return Hawk.get<String>("password")
    }

    fun saveMobile(it: String?) {
        Hawk.put("MOBILE", it)
    }

    fun getMobile(): String? {
        return Hawk.get<String>("MOBILE")
    }

    fun saveUrl(it: String) {
        Hawk.put("URL", it)
    }

    fun getUrl(): String {
        return Hawk.get<String>("URL")
    }

    // The signature is stored per person, keyed by the person code
    fun saveSignature(it: String) {
        // The key is the current person code plus "URL", so savePersonCode must run first, and
        // each person reads only their own signature.
        Hawk.put("${getPersonCode()}URL", it)
    }

    fun getSignature(): String {
        return Hawk.get("${getPersonCode()}URL", "")
    }

    fun saveToken(it: String) {
        Hawk.put("TOKEN", it)
    }

    fun getToken(): String {
        return Hawk.get("TOKEN", "")
    }

    fun saveTenant(it: TantList) {
        Hawk.put("TENANT", it)
    }
}
