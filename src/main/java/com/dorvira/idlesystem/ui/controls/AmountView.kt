/*
 * A compound Android view that renders an Amount across five child TextViews inflated from a
 * layout: sign, main figure, appendix, multiplier and a per-second suffix. Construction inflates
 * the layout, binds the children, applies XML attributes, wires the click toggle and draws the
 * cached amount. setAmount is the render path, and setConfiguration, setType and clicks all end in
 * it. Until the user clicks, each render outside TILE, SHORTCUT and FORCE_SHORT re-reads the
 * stored display setting and may switch between SHORT and LONG.
 */
package com.dorvira.idlesystem.ui.controls

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dorvira.idlesystem.R
import com.dorvira.idlesystem.domain.amount.Amount
import com.dorvira.idlesystem.setup.Setup
import com.dorvira.idlesystem.ui.controls.utils.AmountDisplayData
import com.dorvira.idlesystem.ui.controls.utils.AmountDisplaySetting
import com.dorvira.idlesystem.ui.controls.utils.AmountViewConfig
import com.dorvira.idlesystem.ui.controls.utils.AmountViewType
import com.orhanobut.logger.Logger

open class AmountView : LinearLayout, View.OnClickListener {

    //Configuration variables
    private val textViews: MutableList<TextView> = mutableListOf()
    /**
     * Starts as SHORT and can then be set by the XML attribute, setConfiguration, the stored
     * setting during setAmount, or the click toggle.
     */
    private var configuration: AmountViewConfig = AmountViewConfig.SHORT
    /**
     * Income amounts show the sign and seconds suffix, and are drawn yellow when warped.
     */
    private var isIncome: Boolean = false
    private var type: AmountViewType = AmountViewType.SCIENTIFIC
    /**
     * Restored as the text colour on each render unless a warped or non-positive colour overrides
     * it.
     */
    private var baseColor: Int = Color.WHITE
    private var warped: Boolean = false
    private var shadowed: Boolean = false

    //Cached variable
    private var currentAmount: Amount = Amount(0)
    /**
     * Set by the first click and never cleared, so the stored display setting is ignored from then
     * on.
     */
    private var manualDrive: Boolean = false

    //Views
    private lateinit var plus: TextView
    private lateinit var mainAmount: TextView
    private lateinit var appendix: TextView
    private lateinit var multiplier: TextView
    private lateinit var seconds: TextView


    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        // Must come before injectViews, because the lookups need the inflated children.
        inflate(getContext(), R.layout.resource_amount_view, this)
        injectViews()
        // Runs after injectViews because text size and colour attributes write to the child views,
        // and before setupActions, which reads configuration and isClickable.
        extractAttributes(attrs)
        setupActions()
        if (!isInEditMode) //To avoid null injection in xml editor
            setAmount(currentAmount, warped)
        postInit()
    }

    /**
     * Subclass hook, called after the first render.
     */
    protected open fun postInit(): Unit {}

    private fun injectViews() {
        plus = findViewById(R.id.amount_plus)
        mainAmount = findViewById(R.id.amount_main)
        appendix = findViewById(R.id.amount_appendix)
        multiplier = findViewById(R.id.amount_multiplier)
        seconds = findViewById(R.id.amount_seconds)
        // Fills the list that doForAll walks, so any child left out here misses font, size, colour
        // and shadow changes.
        textViews.add(plus)
        textViews.add(mainAmount)
        textViews.add(multiplier)
        textViews.add(appendix)
        textViews.add(seconds)
    }

    private fun extractAttributes(attrs: AttributeSet?) {
        if (attrs != null) {
            val a =
                context.theme.obtainStyledAttributes(
                    attrs,
                    R.styleable.AmountView,
                    0, 0
                )
            try {
                isIncome = a.getBoolean(R.styleable.AmountView_isIncome, false)
                // The integer attribute is used as an index into the enum's declaration order; an
                // out-of-range value throws, is logged below, and leaves the remaining attributes
                // at their defaults.
                type = AmountViewType.values()[a.getInteger(R.styleable.AmountView_type, 0)]
                configuration =
                    AmountViewConfig.values()[a.getInteger(R.styleable.AmountView_configuration, 0)]
                // Clickable by default, so the SHORT/LONG toggle is on unless the attribute
                // disables it.
                isClickable = a.getBoolean(R.styleable.AmountView_forceClickable, true)
                val textSize = a.getDimensionPixelSize(R.styleable.AmountView_amountTextSize, 0)
                if (textSize > 0) setTextSizes(textSize)
                // -1 is opaque white (0xFFFFFFFF), the field's default, so treating it as "unset"
                // loses nothing.
                val baseColor = a.getColor(R.styleable.AmountView_baseColor, -1)
                if (baseColor != -1) {
                    this.baseColor = baseColor
                    setColor(baseColor)
                }
                val shadowed = a.getBoolean(R.styleable.AmountView_shadowed, false)
                if (shadowed) {
                    setShadow()
                }
            } catch (e: Exception) {
                Logger.d(e)
            } finally {
                // Recycled whether or not reading failed.
                a.recycle()
            }
        }
    }

    private fun setupActions() {
        // TILE and SHORTCUT views, and non-clickable ones, never get the toggle listener.
        if ((!(configuration == AmountViewConfig.TILE || configuration == AmountViewConfig.SHORTCUT)) && isClickable) {
            setOnClickListener(this)
        }
    }

    fun setAmount(amount: Amount, warped: Boolean = false) {
        this.currentAmount = amount
        this.warped = warped
        // Any stored code other than the LONG or SHORT codes leaves the configuration as it is.
        if (!manualDrive && !(configuration == AmountViewConfig.TILE || configuration == AmountViewConfig.SHORTCUT || configuration == AmountViewConfig.FORCE_SHORT)) {
            val readDisplayType = Setup.dependencyComponent.stateProvider.readDisplayType()
            if (readDisplayType == AmountDisplaySetting.LONG_NUMBERS.getSettingCode()) {
                configuration = AmountViewConfig.LONG
            } else if (readDisplayType == AmountDisplaySetting.SHORT_NUMBERS.getSettingCode()) {
                configuration = AmountViewConfig.SHORT
            }
        }
        // Colour precedence is red over yellow over base: a warped income amount that is not
        // positive ends up red.
        if (this.warped && isIncome) {
            setColor(resources.getColor(R.color.danger_yellow))
        } else {
            setColor(baseColor)
        }
        if (!currentAmount.isPositive) {
            setColor(Color.RED)
        }
        val data = when (type) {
            AmountViewType.SCIENTIFIC -> {
                val display = AmountDisplayData.getScientificDisplay(amount, configuration)
                // Multiplier and the " *10" appendix appear together, only when the scientific
                // display has a multiplier.
                multiplier.visibility =
                    if (display.multiplier != null) VISIBLE else GONE
                multiplier.text = display.multiplier ?: ""
                appendix.visibility =
                    if (display.multiplier != null) VISIBLE else GONE
                appendix.text = " *10"
                display
            }
            AmountViewType.NAMED -> {
                val display = AmountDisplayData.getNamedDisplay(amount, configuration)
                appendix.visibility =
                    if (display.multiplier != null) VISIBLE else GONE
                // Here the appendix carries the named multiplier and the multiplier view stays
                // hidden.
                appendix.text = " ${display.multiplier}"
                multiplier.visibility = GONE
                multiplier.text = ""
                display
            }
        }
        mainAmount.text = data.mainAmount
        // Shown for income or non-positive amounts; the text is "+ " for positive and "- "
        // otherwise.
        plus.visibility = if (isIncome || !currentAmount.isPositive) VISIBLE else GONE
        plus.text = if (currentAmount.isPositive) "+ " else "- "
        seconds.visibility = if (isIncome) VISIBLE else GONE
    }

    fun setConfiguration(config: AmountViewConfig) {
        configuration = config
        setAmount(currentAmount, warped)
        // Changed visibilities and texts can alter the view's size, so it is redrawn and measured
        // again.
        invalidate()
        requestLayout()
    }

    fun setType(type: AmountViewType) {
        this.type = type
        setAmount(currentAmount, warped)
        invalidate()
        requestLayout()

    }

    /**
     * Only stored; the colour changes at the next setAmount.
     */
    fun setBaseColor(baseColor: Int) {
        this.baseColor = baseColor
    }

    fun setFont(font: Typeface) {
        val setter = fun(tv: TextView) {
            tv.typeface = font
        }
        doForAll(setter)
    }


    fun setStyle(typeface: Int) {
        // Keeps the main amount's current typeface and only changes its style, applied to every
        // child.
        doForAll { tv -> tv.setTypeface(mainAmount.typeface, typeface) }
    }

    /**
     * Sizes are in pixels, scaled per child: with 40, the main amount gets 40px, the multiplier
     * 32px and the rest 36px.
     */
    fun setTextSizes(textSize: Int) {
        val setter: (tv: TextView) -> Unit = { tv ->
            val multiplier: Float =
                when (tv) {
                    mainAmount -> 1F
                    this.multiplier -> 0.8F
                    else -> 0.9F
                }
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, multiplier * textSize)
        }
        doForAll(setter)
    }

    fun setColor(color: Int) {
        val setter = fun(tv: TextView) {
            tv.setTextColor(color)
        }
        doForAll(setter)
    }

    fun setShadow() {
        val setter = fun(tv: TextView) {
            tv.setShadowLayer(5f, 5f, 3f, Color.BLACK)
        }
        doForAll(setter)
    }

    private fun doForAll(modifier: (TextView) -> Unit) {
        textViews.forEach { tv ->
            modifier(tv)
        }
    }

    override fun onClick(v: View?) {
        when (configuration) {
            // Only SHORT and LONG flip; other configurations stay as they are, but the click still
            // sets manualDrive.
            AmountViewConfig.SHORT -> configuration = AmountViewConfig.LONG
            AmountViewConfig.LONG -> configuration = AmountViewConfig.SHORT
            else -> {
            }
        }
        // From here on, this setAmount included, the toggled configuration is kept instead of
        // re-reading the stored display setting.
        manualDrive = true
        setAmount(currentAmount, warped)
    }


}
