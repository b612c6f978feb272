/*
 * Supplies a device identifier, fills in the Baidu content-unit request, and posts a retrieval
 * report. getImei looks for the identifier in three places in turn: the in-memory field, the
 * AppConfig key KEY_USER_IMEI, and then the telephony service of the top activity. A non-empty
 * result from the telephony lookup is persisted. uploadRetrieval stores the given id in ouId. When
 * that id is empty, it clears ouId and resolves the identifier. Both values then go into one
 * EasyHttp post. configureCpuAd stands apart and only sets parameters on the manager it is passed.
 */
package com.drasabex.app.news.big.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.baidu.mobads.sdk.api.CPUAdRequest
import com.baidu.mobads.sdk.api.CpuLpFontSize
import com.baidu.mobads.sdk.api.NativeCPUManager
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.drasabex.app.news.big.ui.http.model.HttpDataConfig
import com.drasabex.app.news.big.ui.http.model.MrNewRetrievalAPi
import com.drasabex.app.news.infostream.app.config.AppConfig
import java.util.UUID

object AdHelper {
    /**
     * In-memory cache of the identifier; null or empty makes getImei look it up again.
     */
    private var imei: String? = null

    /**
     * Last id passed to uploadRetrieval, or null when that id was empty; exposed as a plain Java
     * field.
     */
    @JvmField
    var ouId: String? = null

    @JvmStatic
    fun getImei(): String? {
        return if (imei.isNullOrEmpty()) {
            // A value persisted by an earlier run skips the telephony lookup; the empty default
            // sends a missing key down the lookup path.
            val storedImei = AppConfig.getInstance()!!.getString("KEY_USER_IMEI", "")
            if (storedImei.isNullOrEmpty()) {
                try {
                    // If there is no top activity, the !! throws and the outer catch returns
                    // storedImei, which is empty on this path.
                    val context = ActivityTracker.getInstance().topActivity!!
                    var deviceId = ""
                    try {
                        // On API 29 and later the privileged permission is checked instead.
                        // Without the permission deviceId stays empty.
                        if (ContextCompat.checkSelfPermission(
                                context, if (Build.VERSION.SDK_INT >= 29) "android.permission.READ_PRIVILEGED_PHONE_STATE" else "android.permission.READ_PHONE_STATE"
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {
                            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                            if (telephonyManager != null) {
                                // API 26+ reads slot 0 through getImei; older releases use
                                // getDeviceId(0) and may fall back to slot 1 below.
                                var id: String? = if (Build.VERSION.SDK_INT >= 26) telephonyManager.getImei(0) else telephonyManager.getDeviceId(0)
                                // 第一个卡槽无有效 IMEI 时读取第二个卡槽
                                if (Build.VERSION.SDK_INT < 26 && (id == null || id.length < 15)) {
                                    id = telephonyManager.getDeviceId(1)
                                }
                                // Only values of at least 15 characters are kept, so a
                                // 14-character id leaves deviceId empty.
                                if (id != null && id.length >= 15) {
                                    deviceId = id
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        // An empty result is not persisted, so a later call retries the lookup.
                        if (deviceId.isNotEmpty()) {
                            AppConfig.getInstance()!!.putString("KEY_USER_IMEI", deviceId)
                        }
                    } catch (e: Throwable) {
                        // 保存失败时直接返回，不写入内存缓存
                        return deviceId
                    }
                    deviceId
                } catch (e: Throwable) {
                    // Returns storedImei directly, so the memory cache is not updated.
                    return storedImei
                }
            } else {
                storedImei
            }
        } else {
            imei
        }.also {
            // Each path that reaches here caches its value, even an empty string, which the next
            // call still treats as unresolved.
            imei = it
        }
    }

    @JvmStatic
    fun configureCpuAd(nativeCPUManager: NativeCPUManager) {
        // 配置广告请求参数
        val cpuAdRequestBuilder = CPUAdRequest.Builder()
        // Takes 16 of the 32 hex characters of a dash-free UUID, so every call sets a new random
        // custom user id.
        val userId = UUID.randomUUID().toString().replace("-", "").substring(0, 16)
        cpuAdRequestBuilder.setCustomUserId(userId)
        var subChannelId = "YOUR_CPU_SUB_CHANNEL_ID_1"
        // The channel picks the default sub-channel id; unlisted channels take the else branch.
        when (com.drasabex.app.news.infostream.business.helper.ChannelHelper.getChannel()) {
            "huawei", "huaweiads", "toutiao", "honorads", "baidu", "honor" -> subChannelId = "YOUR_CPU_SUB_CHANNEL_ID_1"
            "oppoads" -> subChannelId = "YOUR_CPU_SUB_CHANNEL_ID_2"
            "oppo" -> subChannelId = "YOUR_CPU_SUB_CHANNEL_ID_3"
            "xiaomi" -> subChannelId = "YOUR_CPU_SUB_CHANNEL_ID_4"
            "xiaomiads" -> subChannelId = "YOUR_CPU_SUB_CHANNEL_ID_5"
            "vivo" -> subChannelId = "YOUR_CPU_SUB_CHANNEL_ID_6"
            "vivoads" -> subChannelId = "YOUR_CPU_SUB_CHANNEL_ID_7"
            else -> subChannelId = "YOUR_CPU_SUB_CHANNEL_ID_4"
        }
        val cpuSubid = AppConfig.getInstance()!!
        // A value saved under KEY_BAIDU_CONTENT_ID overrides the channel default.
        cpuAdRequestBuilder.setSubChannelId(cpuSubid.getString("KEY_BAIDU_CONTENT_ID",subChannelId))


        //字体大小
        val fontSizeType = AppConfig.getInstance()!!.getString( "fontsize","xlg")
        // The stored size defaults to xlg; any value other than the four codes checked here leaves
        // the landing-page font size unset on the builder.
        if (fontSizeType == "reg"){
            cpuAdRequestBuilder.setLpFontSize(CpuLpFontSize.REGULAR)
        }
        if (fontSizeType == "lrg"){
            cpuAdRequestBuilder.setLpFontSize(CpuLpFontSize.LARGE)
        }
        if (fontSizeType == "xlg"){
            cpuAdRequestBuilder.setLpFontSize(CpuLpFontSize.EXTRA_LARGE)
        }
        if (fontSizeType == "xxl"){
            cpuAdRequestBuilder.setLpFontSize(CpuLpFontSize.XX_LARGE)
        }
        // 不使用黑夜模式
        cpuAdRequestBuilder.setLpDarkMode(false)
        // The request is built only after every builder setting; a 10000 ms timeout and a page
        // size of 12 are then set on the manager.
        nativeCPUManager.setRequestParameter(cpuAdRequestBuilder.build())
        nativeCPUManager.setRequestTimeoutMillis(10000)
        nativeCPUManager.setPageSize(12) // 一次12条
    }

       @JvmStatic
       fun uploadRetrieval(id: String?) {
            // ouId is assigned before the check, so a non-empty id is sent as given and the
            // identifier field goes out unchanged, possibly still null.
            this.ouId = id
            if (TextUtils.isEmpty(id)) {
                this.ouId = null
                imei = getImei()
            }
           // Posted against the application lifecycle with a fixed package, version string, app
           // type 1 and data type 101; ouId and imei are each set through two setters.
           EasyHttp.post(ApplicationLifecycle.getInstance()).api(
                MrNewRetrievalAPi().setPkg("com.drasabex.app.news.big").setChannel(com.drasabex.app.news.infostream.business.helper.ChannelHelper.channel)
                    .setTimestamp(System.currentTimeMillis()).setOuId(ouId).set_ouId_(ouId)
                    .setAppType(1).setDataType(101).setVersion("1.0.9").setImei(imei)
                    .set_imei_(imei)
            )
                .request(object : OnHttpListener<HttpDataConfig<String>> {
                    // Both callbacks are empty, so the outcome is neither logged nor retried.
                    override fun onHttpSuccess(result: HttpDataConfig<String>) {
                    }

                    override fun onHttpFail(throwable: Throwable) {
                    }
                })
    }
}
