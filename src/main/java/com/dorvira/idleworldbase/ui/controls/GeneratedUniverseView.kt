/*
 * Shows the player's universe mass with a confetti explosion sized by that mass. onResume computes
 * a particle count from the mass and the device type, sizes the center view to match and picks one
 * colour per enabled sub-part. It then waits until result_view is laid out, so its size is known,
 * before building the ConfettiManager. onPause terminates that manager, and the confettiManager
 * field is the only state shared by onResume, the layout callback and onPause.
 */
package com.dorvira.idleworldbase.ui.controls

import android.content.Context
import android.graphics.Rect
import android.support.annotation.AttrRes
import android.support.v4.content.res.ResourcesCompat
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout

import com.dorvira.idlesystem.logic.common.IPlayerLogic
import com.dorvira.idleworldbase.R
import com.dorvira.idleworldbase.setup.Setup
import com.github.jinatonic.confetti.CommonConfetti
import com.github.jinatonic.confetti.ConfettiManager
import kotlinx.android.synthetic.main.fragment_generated_universe.view.*

import javax.inject.Inject

class GeneratedUniverseView : FrameLayout {

    @Inject
    lateinit var playerLogic: IPlayerLogic
    /**
     * This stays null until the first layout callback fires, and each later callback replaces it.
     */
    private var confettiManager: ConfettiManager? = null

    constructor(context: Context) : super(context) {init()}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {init()}
    constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int) : super(context, attrs, defStyleAttr) {init()}

    private fun init() {
        View.inflate(context, R.layout.fragment_generated_universe, this)
        // Injection is skipped in the layout editor, so playerLogic stays uninitialized there and
        // onResume would throw.
        if (!isInEditMode)
            Setup.getDependencyComponent().inject(this)
    }

    fun onResume() {
        var confettiCount: Int
        val player = playerLogic.player
        if (player != null) {
            // Any earlier run is stopped before a new one is computed; an exception from terminate
            // is swallowed here.
            try { confettiManager?.terminate() } catch (e: Exception) { }

            val tabletSize = resources.getBoolean(R.bool.isTablet)
            if (!tabletSize) {
                // On a phone the count is 30 plus 0.0016 per unit of mass, capped at 350, so a
                // mass of 100000 gives 190. A tablet uses 0.0026 and a cap of 550, so the same
                // mass gives 290.
                confettiCount = (30 + player.playerUniverseMass * 0.0016).toInt()
                if (confettiCount > 350) confettiCount = 350
            } else {
                confettiCount = (30 + player.playerUniverseMass * 0.0026).toInt()
                if (confettiCount > 550) confettiCount = 550
            }
            // The floor of 30 keeps the emission rate below at 1 or more.
            if (confettiCount < 30) confettiCount = 30
            universe_mass.text = player.playerUniverseMass.toString()
            val scale = resources.displayMetrics.density
            // The count is treated as dp and rounded to pixels; 190 at density 2.0 gives a
            // 380-pixel square.
            val pixels = (confettiCount * scale + 0.5f).toInt()
            universe_center.layoutParams.width = pixels
            universe_center.layoutParams.height = pixels

            var elementColors = intArrayOf(
                    ResourcesCompat.getColor(resources, R.color.colorPrimary, null),
                    ResourcesCompat.getColor(resources, R.color.bio, null),
                    ResourcesCompat.getColor(resources, R.color.organism, null),
                    ResourcesCompat.getColor(resources, R.color.landscape, null),
                    ResourcesCompat.getColor(resources, R.color.construction, null),
                    ResourcesCompat.getColor(resources, R.color.cosmos, null),
                    ResourcesCompat.getColor(resources, R.color.space, null),
                    ResourcesCompat.getColor(resources, R.color.universe, null))

            val availableColors = mutableListOf<Int>()
            var i = 0
             // Colours pair with sub-parts by index, so only the first eight sub-parts can
             // contribute and disabled ones add none. If no sub-part is enabled, colors is empty.
             while (i < player.universe.subParts.size && i < elementColors.size) {
                if (player.universe.subParts[i].enabled) {
                    availableColors.add(elementColors[i])
                }
                i++
            }
            val colors = availableColors.toIntArray()

            result_view.viewTreeObserver
                    .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            // The listener is removed at once, so the explosion is built only on
                            // the first layout pass after this onResume.
                            result_view.viewTreeObserver.removeOnGlobalLayoutListener(this)

                            // The explosion starts from the centre of result_view.
                            val width = result_view.width / 2
                            val height = result_view.height / 2

                            confettiManager?.terminate()
                            // For a count of 190, the emission rate is 161, velocities range from
                            // 0 to 190 on each axis and each particle lives for 95000 ms. Emission
                            // never ends on its own, only through terminate.
                            confettiManager = CommonConfetti
                                    .explosion(result_view, width, height, colors)
                                    .confettiManager
                                    .setBound(Rect(0, 0, result_view.width, result_view.height))
                                    .setEmissionRate(confettiCount.toFloat() - 29)
                                    .setVelocityX(0f, confettiCount.toFloat())
                                    .setVelocityY(0f, confettiCount.toFloat())
                                    .setEmissionDuration(Long.MAX_VALUE)
                                    .setTTL((500 * confettiCount).toLong())
                            confettiManager?.animate()
                        }
                    })
            // This runs immediately on whichever manager already exists; the new manager is
            // animated inside the layout callback.
            confettiManager?.animate()
        }
    }

    fun onPause() {
        // Stops emission, but the reference is kept until the next onResume replaces it.
        confettiManager?.terminate()
    }
}
