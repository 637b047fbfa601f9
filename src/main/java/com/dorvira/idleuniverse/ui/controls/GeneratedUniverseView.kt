/*
 * Shows the generated universe as a center image with a continuous confetti burst whose size,
 * speed and lifetime grow with the player's universe mass, and whose colors come from the enabled
 * sub-parts. The layout is inflated and the player logic injected at construction. The host calls
 * onResume to build the effect and onPause to stop it. onResume waits for the result view's first
 * layout pass and then starts a new confetti manager, which replaces any previous one held in
 * confettiManager.
 */
package com.dorvira.idleuniverse.ui.controls

import android.content.Context
import android.graphics.Rect
import android.support.annotation.AttrRes
import android.support.v4.content.res.ResourcesCompat
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import com.dorvira.idlesystem.logic.common.IPlayerLogic
import com.dorvira.idleuniverse.R
import com.dorvira.idleuniverse.application.Injector
import com.github.jinatonic.confetti.CommonConfetti
import com.github.jinatonic.confetti.ConfettiManager
import javax.inject.Inject

class GeneratedUniverseView: FrameLayout {

    /**
     * Shared by onResume, its layout callback and onPause; it stays null until the first layout
     * callback runs.
     */
    private var confettiManager: ConfettiManager? = null

    //region GameComponents
    @Inject
    lateinit var playerLogic: IPlayerLogic
    //endregion

    constructor(context: Context) : super(context){
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        init()
    }

    private fun init(){
        View.inflate(context, R.layout.fragment_generated_universe, this)
        // In the layout editor the view is only inflated, and injection is skipped.
        if(isInEditMode) return
        Injector.get().inject(this)
    }


    fun onResume() {
        // Without a player nothing changes, and any confetti already running keeps going.
        val player = playerLogic.player ?: return

        try {
            // Any exception from stopping the previous effect is ignored, so resuming continues.
            confettiManager?.terminate()
        }catch (e: Exception){}
        var intensity = 30

        // Intensity grows linearly with mass and is capped at 350 on phones and 550 on tablets; a
        // mass of 100000 gives 30 + 160 = 190 on a phone and 30 + 260 = 290 on a tablet.
        if (!resources.getBoolean(R.bool.isTablet)) {
            intensity = (30 + 0.0016 * player.playerUniverseMass).toInt()
            if (intensity > 350) intensity = 350
        } else {
            intensity = (30 + 0.0026 * player.playerUniverseMass).toInt()
            if (intensity > 550) intensity = 550
        }

        // The floor of 30 only takes effect when the mass is negative.
        if (intensity < 30) intensity = 30

        val scale = resources.displayMetrics.density
        // Converts the intensity from dp to pixels; intensity 190 at density 2.0 gives 380.5,
        // which becomes 380.
        val centerSize = (intensity * scale + 0.5f).toInt()

        findViewById<ImageView>(R.id.universe_center).layoutParams.width = centerSize
        findViewById<ImageView>(R.id.universe_center).layoutParams.height = centerSize

        val palette = intArrayOf(
                ResourcesCompat.getColor(resources, R.color.quantum, null),
                ResourcesCompat.getColor(resources, R.color.nano, null),
                ResourcesCompat.getColor(resources, R.color.complex, null),
                ResourcesCompat.getColor(resources, R.color.bio, null),
                ResourcesCompat.getColor(resources, R.color.organism, null),
                ResourcesCompat.getColor(resources, R.color.landscape, null),
                ResourcesCompat.getColor(resources, R.color.construction, null),
                ResourcesCompat.getColor(resources, R.color.cosmos, null),
                ResourcesCompat.getColor(resources, R.color.space, null),
                ResourcesCompat.getColor(resources, R.color.universe, null))

        val colList = ArrayList<Int>()

        var i = 0
        // Palette colors are matched to sub-parts by index, so only the first ten sub-parts can
        // contribute, and each disabled one drops its color; if only sub-parts 0 and 2 are
        // enabled, the colors are quantum and complex.
        while (i < player.universe.subParts.size) {
            if (i >= palette.size) break

            if (player.universe.subParts[i].enabled) {
                colList.add(palette[i])
            }
            i++
        }

        val colors = IntArray(colList.size)

        // Copies the list into the IntArray that the explosion takes.
        val iterator: Iterator<Int> = colList.iterator()
        i = 0
        val size = colors.size
        while (i < size) {
            colors[i] = iterator.next()
            i++
        }

        // The view's width and height are zero before layout, so the effect is built after the
        // first layout pass; the listener removes itself so it fires once per onResume.
        findViewById<FrameLayout>(R.id.result_view).viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                findViewById<FrameLayout>(R.id.result_view).viewTreeObserver.removeOnGlobalLayoutListener(this)

                //get center of view
                val xCenter = findViewById<FrameLayout>(R.id.result_view).width / 2
                val yCenter = findViewById<FrameLayout>(R.id.result_view).height / 2

                confettiManager?.terminate()
                // The emission rate is intensity minus 29, so at least 1; velocities run from 0 to
                // intensity, the lifetime is intensity × 500 (190 gives 95000), and the endless
                // duration keeps emitting until terminate is called.
                confettiManager = CommonConfetti.explosion(findViewById(R.id.result_view), xCenter, yCenter, colors)
                        .confettiManager
                        .setBound(Rect(0, 0, findViewById<FrameLayout>(R.id.result_view).width, findViewById<FrameLayout>(R.id.result_view).height))
                        .setEmissionRate(intensity.toFloat() - 29)
                        .setVelocityX(0f, intensity.toFloat())
                        .setVelocityY(0f, intensity.toFloat())
                        .setEmissionDuration(java.lang.Long.MAX_VALUE)
                        .setTTL((intensity * 500).toLong())
                confettiManager?.animate()
            }
        })

        confettiManager?.animate()
    }

    fun onPause() {
        // Stops the effect; only another onResume starts it again.
        confettiManager?.terminate()
    }
}
