/*
 * A magnifier screen that scales a camera preview in zoom steps of 20 and shares the torch toggle
 * with FlashlightActivity. Every zoom control goes through setZoom, which clamps the percent and
 * updates the progress bar, the preview scale and four level indicators. onCreate calls it once,
 * so the first frame already matches the starting 20.
 */
package com.drasabex.app.news.big.tools

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.drasabex.app.news.big.R
import com.drasabex.app.news.big.databinding.ActivityMagifyingGlassBinding
import com.gyf.immersionbar.ImmersionBar

/**
 * 放大镜：相机画面按 20%~100% 放大，可开手电筒
 */
class MagnifyingGlassActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMagifyingGlassBinding
    private var zoomPercent = 20
    private var torchOn = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMagifyingGlassBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ImmersionBar.with(this).titleBar(binding.viewPlaceholder).init()
        binding.ivBack.setOnClickListener { finish() }
        binding.tvBack.setOnClickListener { finish() }
        // A step past either end is clamped by setZoom, so pressing smaller at 20 leaves the zoom
        // at 20.
        binding.tvSmaller.setOnClickListener { setZoom(zoomPercent - 20) }
        binding.tvBigger.setOnClickListener { setZoom(zoomPercent + 20) }
        // The list index picks the level: the first view sets 20 and the fifth sets 100.
        listOf(binding.viewClickPercent20, binding.viewClickPercent40, binding.viewClickPercent60,
            binding.viewClickPercent80, binding.viewClickPercent100).forEachIndexed { i, view ->
            view.setOnClickListener { setZoom((i + 1) * 20) }
        }
        // One listener serves both the icon and the label, so they toggle the same state.
        val torchClick = View.OnClickListener {
            if (FlashlightActivity.setTorch(this, !torchOn)) torchOn = !torchOn
            binding.tvFlashlight.text = if (torchOn) "关闭手电筒" else "打开手电筒"
        }
        binding.flashlightButton.setOnClickListener(torchClick)
        binding.tvFlashlight.setOnClickListener(torchClick)
        setZoom(zoomPercent)
    }

    /** 20% shows the camera image as it is, each further 20% magnifies it once more. */
    private fun setZoom(percent: Int) {
        zoomPercent = percent.coerceIn(20, 100)
        binding.progressBar.progress = zoomPercent
        // The scale is the percent divided by 20: 20 gives 1x, 60 gives 3x and 100 gives 5x.
        binding.previewView.scaleX = zoomPercent / 20f
        binding.previewView.scaleY = zoomPercent / 20f
        // Indicator i turns white once the zoom reaches (i + 1) × 20; at 60 the first three are
        // white and the 80 one is gray.
        listOf(binding.viewPercent20, binding.viewPercent40, binding.viewPercent60, binding.viewPercent80)
            .forEachIndexed { i, view ->
                view.setBackgroundColor(ContextCompat.getColor(this, if (zoomPercent >= (i + 1) * 20) R.color.white else R.color.gray))
            }
    }

    override fun onDestroy() {
        if (torchOn) FlashlightActivity.setTorch(this, false)
        super.onDestroy()
    }
}
