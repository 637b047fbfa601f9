/*
 * Shows the universe's parts in a grid and lets the player open a category and go back up. A part
 * is bought either through a dialog or at once with the quick-buy amount, and a successful quick
 * buy bursts resource-icon confetti. onCreateView inflates and injects, and onViewCreated wires
 * the grid and loads bitmaps. onResume reloads the adapter with the category kept in the
 * companion's lastOpenedCategory and registers the fragment for ticks and universe changes;
 * onPause undoes both and dismisses any open dialog. The buy amount and quick-buy flag live in
 * Setup's static fields, so setupBuyConfiguration re-syncs the controls from them whenever the
 * view appears.
 */
package com.dorvira.idleuniverse.views.fragments

import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.RadioGroup
import butterknife.ButterKnife
import com.dorvira.idlesystem.domain.amount.AmountSet
import com.dorvira.idlesystem.domain.buying.PriceModel
import com.dorvira.idlesystem.logic.common.IPlayerLogic
import com.dorvira.idlesystem.logic.common.ISharedPreferences
import com.dorvira.idlesystem.logic.common.ITimeListener
import com.dorvira.idlesystem.logic.common.IUniverseChangeListener
import com.dorvira.idlesystem.logic.utils.ResourceManager
import com.dorvira.idlesystem.setup.Setup
import com.dorvira.idlesystem.ui.utils.SizeConverters
import com.dorvira.idleuniverse.R
import com.dorvira.idleuniverse.application.Injector
import com.dorvira.idleuniverse.logic.UniverseExpansionLogic
import com.dorvira.idleuniverse.ui.adapters.ElementalAdapter
import com.dorvira.idleuniverse.ui.controls.ElementTile
import com.dorvira.idleuniverse.views.dialogs.PartBuyDialog
import com.dorvira.idleuniverse.views.fragments.common.IBackResponsive
import com.dorvira.idleuniverse.views.fragments.common.IConfigurationProvider
import com.github.florent37.viewtooltip.ViewTooltip
import com.github.jinatonic.confetti.ConfettiManager
import com.github.jinatonic.confetti.ConfettiSource
import com.github.jinatonic.confetti.ConfettoGenerator
import com.github.jinatonic.confetti.Utils
import com.github.jinatonic.confetti.confetto.BitmapConfetto
import com.github.jinatonic.confetti.confetto.Confetto
import kotlinx.android.synthetic.main.fragment_main.*
import java.lang.ref.WeakReference
import java.util.Random
import javax.inject.Inject

class MainFragment : BaseFragment(), ITimeListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener, IUniverseChangeListener, IBackResponsive, ConfettoGenerator {
    /**
     * Created in onViewCreated; the null-safe calls elsewhere cover callbacks that arrive before
     * that.
     */
    private var elementalAdapter: ElementalAdapter? = null

    /**
     * Held weakly; onPause dismisses and drops it, and opening a new dialog replaces any earlier
     * reference.
     */
    private var buyDialog: WeakReference<PartBuyDialog>? = null

    /**
     * Cost keys of the last successful quick buy, read by generateConfetto to choose bitmaps; null
     * until the first quick buy.
     */
    private var lastBuySuccessKeySet: Set<String>? = null

    /**
     * Pixel values read from dimension resources in onViewCreated and used as the confetti
     * velocity bounds.
     */
    private var velocityNormal: Int = 0
    private var velocitySlow: Int = 0

    @Inject
    lateinit var sharedPrefs: ISharedPreferences

    @Inject
    lateinit var universeExpansionLogic: UniverseExpansionLogic

    @Inject
    lateinit var resourceManager: ResourceManager

    @Inject
    lateinit var playerLogic: IPlayerLogic

    /**
     * Icons for the four resource sets, each scaled to a square 15 dp wide; generateConfetto maps
     * a cost key to one of them.
     */
    private var energyBitmap: Bitmap? = null
    private var lifeBitmap: Bitmap? = null
    private var techBitmap: Bitmap? = null
    private var cosmicBitmap: Bitmap? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_main, container, false)

        ButterKnife.bind(this, rootView)
        // Injection must happen here, before onViewCreated, which already reads resourceManager.
        Injector.get().inject(this)

        val arguments = arguments

        if (arguments != null) {
            // A "backFrom" argument sets the category to show; without it the previously
            // remembered category is kept.
            val openedCategory = arguments.getString("backFrom", null)

            if (openedCategory != null) {
                lastOpenedCategory = openedCategory
            }
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        elementalAdapter = ElementalAdapter(context)
        elementalGrid.adapter = elementalAdapter
        elementalGrid.setOnItemClickListener(adapterItemClickListener)

        changeGridColumns()
        wireClickListeners()

        // One pixel size is used for both width and height of every confetti bitmap.
        val bitmapSize = SizeConverters.convertDpToPixel(15, context)

        velocityNormal = resourceManager.resources.getDimensionPixelOffset(R.dimen.default_velocity_normal)
        velocitySlow = resourceManager.resources.getDimensionPixelOffset(R.dimen.default_velocity_slow)

        energyBitmap = getBitmap("energy", bitmapSize)
        lifeBitmap = getBitmap("life", bitmapSize)
        techBitmap = getBitmap("tech", bitmapSize)
        cosmicBitmap = getBitmap("cosmic", bitmapSize)

        setupBuyConfiguration()
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)

        changeGridColumns()
    }

    override fun onResume() {
        super.onResume()
        // Resetting the adapter to the remembered category on each resume brings the player back
        // to the same level.
        elementalAdapter?.setData(lastOpenedCategory)

        if (lastOpenedCategory != ElementalAdapter.INITIAL) {
            displayNavigationHint()
            navigation_up_button.visibility = View.VISIBLE
        } else {
            navigation_up_button.visibility = View.INVISIBLE
        }

        // Registered here and removed in onPause, so ticks and universe changes reach this
        // fragment only while it is resumed.
        universeExpansionLogic.addTimeListener(this)
        universeExpansionLogic.addUniverseChangeListener(this)

        elementalAdapter?.notifyDataSetChanged()

        // Re-applies the static buy settings to the radio buttons and quick-buy panel on every
        // resume.
        setupBuyConfiguration()
    }

    override fun onPause() {
        super.onPause()

        // The dialog is dismissed before the reference is cleared, so none stays on screen after
        // the fragment pauses.
        buyDialog?.get()?.dismiss()
        buyDialog?.clear()

        buyDialog = null

        universeExpansionLogic.removeTimeListener(this)
        universeExpansionLogic.removeUniverseChangeListener(this)
    }

    override fun universeChanged() {
        // The change may be reported off the main thread, so the adapter refresh is posted to the
        // UI thread; with no activity attached it is skipped.
        activity?.runOnUiThread(object : Runnable {
            override fun run() {
                elementalAdapter?.notifyDataSetChanged()
            }
        })
    }

    /**
     * Only the grid's current child views get the tick, not every adapter item, and each child is
     * cast to ElementTile.
     */
    override fun timeElapsed() {
        (0..elementalGrid.childCount - 1)
                .map { elementalGrid.getChildAt(it) as ElementTile }
                .forEach { it.timeElapsed() }

    }

    /**
     * Returns true when the press was used to leave a category for the top level; false lets the
     * caller handle it.
     */
    override fun BackPressed(): Boolean {
        return navigateUp()
    }

    /**
     * Picks one key of lastBuySuccessKeySet at random by walking the set with a counter up to
     * chosenIndex. Example: keys {energy, tech} with nextInt(2) = 1 yields the tech bitmap.
     * Unknown keys and the case of no earlier buy both fall back to the energy bitmap.
     */
    override fun generateConfetto(random: Random): Confetto {
        if (lastBuySuccessKeySet != null) {
            val chosenIndex = random.nextInt(lastBuySuccessKeySet!!.size)
            var counter = 0
            lastBuySuccessKeySet?.forEach { key ->
                if (counter == chosenIndex) {
                    val bitmap = when (key) {
                        "energy" -> energyBitmap
                        "life" -> lifeBitmap
                        "tech" -> techBitmap
                        "cosmic" -> cosmicBitmap
                        else -> energyBitmap
                    }

                    return BitmapConfetto(bitmap)
                }
                counter++
            }
        }

        return BitmapConfetto(energyBitmap)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.navigation_up_button -> {
                navigateUp()
            }
            R.id.quick_buy_button -> {
                // The flag always flips, while the panel's visibility and the toggle's check state
                // are flipped from the panel's current visibility.
                Setup.quickBuy = !Setup.quickBuy
                if (buy_configuration_background != null && buy_configuration_background.visibility == View.VISIBLE) {
                    buy_configuration_background.visibility = View.INVISIBLE
                    quick_buy_button.isChecked = false
                } else {
                    buy_configuration_background.visibility = View.VISIBLE
                    quick_buy_button.isChecked = true
                }
            }
        }
    }

    // Buy amount codes: 456 = one, 865 = ten, 753 = hundred, 943 = max
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (group?.id) {
            R.id.buy_configuration_group -> {
                // Any id other than the first three radio buttons is stored as 943.
                Setup.buyGlobalCheckedConfiguration = when (checkedId) {
                    R.id.button_one -> 456
                    R.id.button_ten -> 865
                    R.id.button_hundred -> 753
                    else -> 943
                }

                // Tells the time listeners at once, so nothing has to wait for the next tick after
                // the amount changes.
                universeExpansionLogic.informTimeListeners()
            }
        }
    }

    /**
     * Decodes the drawable for the resource set and scales it to size by size without filtering.
     */
    private fun getBitmap(resourceSet: String, size: Int): Bitmap {
        return Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resourceManager.resources,
                resourceManager.getDrawableResource(resourceSet)), size, size, false)
    }

    /**
     * From any category the player returns straight to the top level in one step; at the top level
     * nothing happens and false is returned.
     */
    private fun navigateUp(): Boolean {
        if (elementalAdapter != null && elementalAdapter!!.elementalLevel != ElementalAdapter.INITIAL) {
            openCategory(ElementalAdapter.INITIAL)
            return true
        }
        return false
    }

    private fun changeGridColumns() {
        activity?.let { activity ->
            val numColumns = if ((activity as IConfigurationProvider).orientation == Configuration.ORIENTATION_LANDSCAPE) 4 else 3
            elementalGrid.setNumColumns(numColumns)
            elementalGrid.update()
        }
    }

    private fun wireClickListeners() {
        navigation_up_button.setOnClickListener(this)
        buy_configuration_group.setOnCheckedChangeListener(this)
        quick_buy_button.setOnClickListener(this)
    }

    private fun setupBuyConfiguration() {
        // A stored value outside the four codes leaves the radio buttons as they are.
        when (Setup.buyGlobalCheckedConfiguration) {
            456 -> {
                button_one.isChecked = true
            }
            865 -> {
                button_ten.isChecked = true
            }
            753 -> {
                button_hundred.isChecked = true
            }
            943 -> {
                button_max.isChecked = true
            }
        }

        if (Setup.quickBuy) {
            quick_buy_button?.isChecked = true
            buy_configuration_background?.visibility = View.VISIBLE
        } else {
            quick_buy_button?.isChecked = false
            buy_configuration_background?.visibility = View.INVISIBLE
        }
    }

    private fun openCategory(resourceSet: String) {
        elementalAdapter?.setData(resourceSet)
        elementalAdapter?.notifyDataSetChanged()

        // The hint is attempted each time a non-top category opens; displayNavigationHint decides
        // whether it appears.
        navigation_up_button?.visibility = if (resourceSet == ElementalAdapter.INITIAL) View.INVISIBLE else View.VISIBLE

        if (navigation_up_button?.visibility == View.VISIBLE) {
            displayNavigationHint()
        }

        // Stored in the companion so that later resumes and new fragment instances reopen this
        // category.
        lastOpenedCategory = resourceSet
    }

    private val adapterItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
        if (elementalAdapter != null) {
            // A part with sub-parts always opens as a category. Otherwise a constructed part is
            // bought directly in quick-buy mode or through the dialog, and an unconstructed part
            // does nothing.
            val part = elementalAdapter!!.dataSet[position]

            if (part.subParts.size > 0) {
                openCategory(part.resourceSet)
            } else if (Setup.quickBuy && elementalAdapter!!.getItem(position).constructed) {
                // For 943 the price is built from the player's current amounts, or from an empty
                // AmountSet when there is no player; unknown codes buy one.
                val buyPrice = when (Setup.buyGlobalCheckedConfiguration) {
                    456 -> PriceModel(part, 1)
                    865 -> PriceModel(part, 10)
                    753 -> PriceModel(part, 100)
                    943 -> PriceModel(part, playerLogic.player?.playerAmounts
                            ?: AmountSet(), false)
                    else -> PriceModel(part, 1)
                }

                if (universeExpansionLogic.buyUniversePart(part, buyPrice.count, buyPrice.costs)) {
                    // The confetti source is the tapped tile's centre, in the grid's coordinates.
                    val x = view.left + view.width / 2
                    val y = view.top + view.height / 2
                    // Set first: the confetti generated at once take this buy's resources.
                    lastBuySuccessKeySet = buyPrice.costs.keys

                    // Emission duration 0 with an initial count of 4 gives one burst of four
                    // confetti, each living 850 ms.
                    ConfettiManager(context, this, ConfettiSource(x, y), animation_holder)
                            .setTTL(850)
                            .setVelocityX(0f, velocityNormal.toFloat())
                            .setVelocityY(velocitySlow.toFloat(), velocityNormal.toFloat())
                            .enableFadeOut(Utils.getDefaultAlphaInterpolator())
                            .setInitialRotation(180, 180)
                            .setRotationalAcceleration(360f, 180f)
                            .setTargetRotationalVelocity(360f)
                            .setNumInitialCount(4)
                            .setEmissionDuration(0)
                            .animate()
                }
            } else if (elementalAdapter!!.getItem(position).constructed) {
                // The dialog gets the level and grid position rather than the part itself.
                val partBuyArgs = Bundle()
                partBuyArgs.putString("elementalLevel", elementalAdapter!!.elementalLevel)
                partBuyArgs.putInt("position", position)

                buyDialog?.clear()
                buyDialog = null

                val buyDialog = WeakReference(PartBuyDialog())
                buyDialog.get()?.arguments = partBuyArgs
                buyDialog.get()?.show(activity?.supportFragmentManager, "NoticeDialogFragment")

                this.buyDialog = buyDialog
            }
        }
    }

    companion object {
        /**
         * Kept in the companion so the open category outlives any single fragment instance.
         */
        var lastOpenedCategory = ElementalAdapter.INITIAL
    }

    private fun displayNavigationHint() {
        // Shown once per stored preference, and only early in play: mass below 1000 (a missing
        // player counts as 0) and a multiplier of at most 1.0 (a missing player counts as 1.0).
        if (!sharedPrefs.getBoolean("NavigationHint", false)
                && playerLogic.player?.playerUniverseMass ?: 0L < 1000
                && playerLogic.player?.globalUniverseMultiplier ?: 1.0 <= 1.0) {
            ViewTooltip
                    .on(navigation_up_button)
                    .autoHide(true, 3500)
                    .corner(30)
                    .position(ViewTooltip.Position.BOTTOM)
                    .text(resources.getString(R.string.go_back_hint))
                    .color(resources.getColor(R.color.colorPrimary))
                    .clickToHide(true)
                    .show()

            // Set right after showing, so later calls skip the tooltip.
            sharedPrefs.putBoolean("NavigationHint", true)
        }
    }
}
