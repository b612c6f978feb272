/*
 * A timer job that counts runs for users not flagged FIRST_USER. Once the count reaches
 * LOOK_AD_TIME (default 2), it reports a day-numbered page view through the tracker. It reports at
 * most once per calendar day and only within 7 days of the first report. FIRST_USER is read from
 * the "user" shared preferences through the lazily created AppPrefsHolder. The counter lives in
 * AppConfig, while first_report_date and last_report_date are yyyyMMdd strings in the tracker's
 * preferences.
 */
package com.drasabex.app.news.big.util

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.drasabex.app.news.big.MrkwApplication
import com.drasabex.app.news.infostream.app.config.AppConfig
import java.util.Calendar
import java.util.TimerTask

class ReportTimerTask(private val tracker: DetailPageTracker) :
    TimerTask() {
    override fun run() {
        // 首次使用时初始化用户偏好存储
        if (AppPrefsHolder.instance == null) {
            // Double-checked locking creates the holder and its "user" preferences once across
            // threads.
            synchronized(AppPrefsHolder::class.java) {
                if (AppPrefsHolder.instance == null) {
                    val holder = AppPrefsHolder()
                    AppPrefsHolder.preferences = MrkwApplication.instance.getSharedPreferences("user", Context.MODE_PRIVATE)
                    AppPrefsHolder.instance = holder
                }
            }
        }
        // Non-null here because the block above sets it before leaving.
        val prefsHolder = AppPrefsHolder.instance!!
        // Reads the flag while holding the holder's lock; a missing key counts as false.
        val firstUser = synchronized(prefsHolder) {
            if (TextUtils.isEmpty("FIRST_USER")) {
                throw NullPointerException()
            }
            AppPrefsHolder.preferences!!.getBoolean("FIRST_USER", false)
        }
        // A flagged user makes the whole run a no-op.
        if (!firstUser) {
            // Read-add-write on every run, before the threshold check.
            AppConfig.getInstance()!!
                .putInt("KEY_USER_LOOK_AD_TIME_FIRST", AppConfig.getInstance()!!.getInt("KEY_USER_LOOK_AD_TIME_FIRST", 0) + 1)
            Log.e(
                "DetailPageTracker",
                "准备上报埋点，记录KEY_USER_LOOK_AD_TIME_FIRST "
                        + AppConfig.getInstance()!!.getInt("KEY_USER_LOOK_AD_TIME_FIRST", 0)
            )
            // With the default threshold of 2, the first run sets the count to 1 and stops; the
            // second run sets it to 2 and continues.
            if (AppConfig.getInstance()!!.getInt("KEY_USER_LOOK_AD_TIME_FIRST", 0) >= AppConfig.getInstance()!!.getInt("LOOK_AD_TIME", 2)) {
                val calendar = Calendar.getInstance()
                val currentYear =
                    calendar.get(Calendar.YEAR)
                val currentMonth =
                    calendar.get(Calendar.MONTH) + 1
                val currentDay =
                    calendar.get(Calendar.DAY_OF_MONTH)
                // Zero padding turns month 3 and day 5 into 03 and 05, keeping eight characters so
                // the substring offsets below hold.
                val todayDate =
                    String.format("%04d%02d%02d", currentYear, currentMonth, currentDay)


                // 获取历史上报记录
                val firstReportDate: String? =
                    tracker.getPreferences().getString("first_report_date", null)

                Log.e(
                    "DetailPageTracker",
                    "检查埋点上报状态 - 当前日期: " + todayDate + ", 首次上报日期: " + firstReportDate
                )

                // 首次上报逻辑
                if (firstReportDate == null) {
                    // The first report is day 1 and sets both dates to today, so a second run
                    // today stops at the last_report_date check; the counter is not reset here.
                    tracker.reportPageView(1)
                    tracker.getPreferences().edit()
                        .putString("first_report_date", todayDate)
                        .putString("last_report_date", todayDate)
                        .apply()
                } else {
                    // 计算日期差
                    var daysDiff = 0
                    // If parsing fails, daysDiff stays 0 and the run counts as day 1 of the
                    // window.
                    try {

                        val firstYear = firstReportDate.substring(0, 4).toInt()
                        val firstMonth = firstReportDate.substring(4, 6).toInt() - 1 // 月份从0开始
                        val firstDay = firstReportDate.substring(6, 8).toInt()


                        val todayYear = todayDate.substring(0, 4).toInt()
                        val todayMonth = todayDate.substring(4, 6).toInt() - 1 // 月份从0开始
                        val todayDay = todayDate.substring(6, 8).toInt()


                        val firstDate = Calendar.getInstance()
                        // Sets year, month and day; the time fields are then zeroed so both
                        // calendars sit at local midnight.
                        firstDate[firstYear, firstMonth] = firstDay
                        firstDate[Calendar.HOUR_OF_DAY] = 0
                        firstDate[Calendar.MINUTE] = 0
                        firstDate[Calendar.SECOND] = 0
                        firstDate[Calendar.MILLISECOND] = 0

                        val currentDate = Calendar.getInstance()
                        currentDate[todayYear, todayMonth] = todayDay
                        currentDate[Calendar.HOUR_OF_DAY] = 0
                        currentDate[Calendar.MINUTE] = 0
                        currentDate[Calendar.SECOND] = 0
                        currentDate[Calendar.MILLISECOND] = 0

                        // 计算天数差
                        val diffMillis = currentDate.timeInMillis - firstDate.timeInMillis
                        // Whole days by integer division; a first report on day 1 and today being
                        // day 4 of the same month give 3.
                        daysDiff = (diffMillis / (24 * 60 * 60 * 1000)).toInt()
                    } catch (e: Exception) {
                        Log.e("DetailPageTracker", "日期计算错误", e)
                    }

                    Log.e(
                        "DetailPageTracker",
                        "距离首次上报已过去 " + daysDiff + " 天"
                    )

                    // 7天限制
                    if (daysDiff >= 7) {
                        // From day 7 on nothing is reported and the counter resets to 0, so every
                        // later run that reaches the threshold returns here too.
                        Log.e(
                            "DetailPageTracker",
                            "已超过7天跟踪周期，不再上报"
                        )
                        AppConfig.getInstance()!!.putInt("KEY_USER_LOOK_AD_TIME_FIRST", 0)
                        return
                    }
                    val lastReportDate = tracker.getPreferences().getString("last_report_date", "")

                    // 今天是否已经上报过（防止重复上报）
                    if (( lastReportDate ==  todayDate)) {
                        Log.e("DetailPageTracker", "今天已经上报过埋点，不再重复上报")
                        // After the reset, another LOOK_AD_TIME runs are needed before this check
                        // comes up again.
                        AppConfig.getInstance()!!.putInt("KEY_USER_LOOK_AD_TIME_FIRST", 0)
                        return
                    }

                    // 开始新的一天上报
                    val dayNumber = daysDiff + 1 // 第1天...第7天
                    // daysDiff 0 to 6 maps to day numbers 1 to 7, so 3 days after the first report
                    // sends 4; last_report_date is updated only after this call, and the counter
                    // is not reset on this path.
                    tracker.reportPageView(dayNumber)

                    // 更新最后上报日期
                    tracker.getPreferences().edit()
                        .putString("last_report_date", todayDate)
                        .apply()
                }
            }
        }
    }    }
