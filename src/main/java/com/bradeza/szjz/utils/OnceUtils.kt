/*
 * Builds order serial numbers from two random capital letters, the year modulo 100, month, day,
 * hour and minute, and a four-digit counter kept in the object. The counter lives only in memory,
 * so it starts again from zero in each new process.
 */
package com.bradeza.szjz.utils

import java.util.Calendar
import java.util.Random

object OnceUtils {

    private var transacation = 0

    // 生成订单的流水号
    fun getOrderId(): String {
        val letter1 = ('A' + Random().nextInt(26)).toString()// 随机生成字母
        val letter2 = ('A' + Random().nextInt(26)).toString()// 随机生成字母
        val instance = Calendar.getInstance()
        val year = instance[Calendar.YEAR]// 年
        var month: Int = instance.get(Calendar.MONTH) + 1// 月。由于月份从0开始，所以要加一
        val day = instance[Calendar.DAY_OF_MONTH]// 日
        val hour = instance[Calendar.HOUR_OF_DAY]// 时
        val minitu = instance[Calendar.MINUTE]// 分
        // The counter goes 1, 2 … 9999, then the call after 9999 resets it to 0, so suffixes cycle
        // 0001 to 9999, then 0000.
        if (transacation >= 0 && transacation < 9999) {
            transacation++
        } else if (transacation == 9999) {
            transacation = 0
        }
        val strTransaction: String = String.format("%04d", transacation)
        val strMonth: String = String.format("%02d", month)
        val strDay: String = String.format("%02d", day)
        val strHour: String = String.format("%02d", hour)
        val strMinute: String = String.format("%02d", minitu)
        // The parts are joined with no separators, so month 3 and day 9 give 0309 and counter 7
        // gives 0007.
        return StringBuffer("").append(letter1).append(letter2).append(year % 100).append(strMonth).append(strDay)
            .append(strHour).append(strMinute).append(strTransaction).toString()
    }
}
