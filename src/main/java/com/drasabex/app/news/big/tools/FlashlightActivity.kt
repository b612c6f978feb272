/*
 * A screen with one button that toggles the camera torch and a back button that closes it.
 * setTorch finds the first camera reporting a flash and sets its torch mode. When no such camera
 * exists it shows a toast and returns false instead. MagnifyingGlassActivity reuses setTorch for
 * its own toggle.
 */
package com.drasabex.app.news.big.tools

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.drasabex.app.news.big.R

/**
 * 手电筒：点一下开，再点一下关
 */
class FlashlightActivity : AppCompatActivity() {
    private var torchOn = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_flashlight)
        findViewById<TextView>(R.id.tv_back).setOnClickListener { finish() }
        val tvFlashlight = findViewById<TextView>(R.id.tv_flashlight)
        tvFlashlight.setOnClickListener {
            // The state flips only when setTorch finds a flash camera, and the label is refreshed
            // either way.
            if (setTorch(this, !torchOn)) torchOn = !torchOn
            tvFlashlight.text = if (torchOn) "关闭手电筒" else "打开手电筒"
        }
    }

    override fun onDestroy() {
        // Leaving with the torch on switches it off before the activity is destroyed.
        if (torchOn) setTorch(this, false)
        super.onDestroy()
    }

    companion object {
        /** Turns the torch of the first camera with a flash on or off; false when there is none. */
        fun setTorch(context: Context, on: Boolean): Boolean {
            val manager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            // Cameras are checked in cameraIdList order; the flash flag can be null, which
            // compares as not true.
            val cameraId = manager.cameraIdList.firstOrNull {
                manager.getCameraCharacteristics(it).get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
            }
            if (cameraId == null) {
                Toast.makeText(context, "当前设备没有闪光灯", Toast.LENGTH_SHORT).show()
                return false
            }
            manager.setTorchMode(cameraId, on)
            return true
        }
    }
}
