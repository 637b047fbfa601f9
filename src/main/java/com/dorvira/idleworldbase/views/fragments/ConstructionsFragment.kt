/*
 * Hosts a horizontally scrolling, non-looping pager of construction and bonus pages, with a dot
 * indicator, a title and left/right arrows that follow the selected page. onStart builds a fresh
 * adapter and indicator each time the fragment starts, then moves the pager to the page last
 * selected. onPageSelected records that page in the companion object, so the choice outlives this
 * fragment instance. onResume shows a swipe hint toast once, tracked by a flag kept in the
 * injected preferences.
 */
package com.dorvira.idleworldbase.views.fragments

import android.graphics.Color
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.dorvira.idlesystem.logic.common.ISharedPreferences
import com.dorvira.idlesystem.ui.utils.SizeConverters
import com.dorvira.idleworldbase.R
import com.dorvira.idleworldbase.setup.Setup
import com.dorvira.idleworldbase.ui.adapters.ConstructionPagerAdapter
import com.tmall.ultraviewpager.UltraViewPager

import es.dmoral.toasty.Toasty

import javax.inject.Inject

class ConstructionsFragment : BaseFragment(), ViewPager.OnPageChangeListener {

    companion object {
        /**
         * Shared by every instance of this fragment for the life of the process; only
         * onPageSelected writes it, always with 0 or 1.
         */
        private var currentItem = 0

        private var swipeHintKey = "SWIPE_HINT"
    }

    @Inject
    lateinit var sharedPreferences: ISharedPreferences

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_constructions, container, false)

        // Injection fills sharedPreferences here, before onResume reads that field.
        Setup.dependencyComponent.inject(this)

        return view
    }

    override fun onStart() {
        super.onStart()

        requireView().findViewById<UltraViewPager>(R.id.constructions_pager)
            .setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL)

        // A new adapter is built on every start, bound to the current context and the inherited
        // navigator.
        val adapter = ConstructionPagerAdapter(context, navigator)
        requireView().findViewById<UltraViewPager>(R.id.constructions_pager).adapter = adapter

        requireView().findViewById<UltraViewPager>(R.id.constructions_pager)
            .setInfiniteLoop(false)

        // The indicator is created first so the getIndicator calls below have one to configure;
        // build() comes last, after every setting is applied.
        requireView().findViewById<UltraViewPager>(R.id.constructions_pager)
            .initIndicator()
        requireView().findViewById<UltraViewPager>(R.id.constructions_pager)
            .getIndicator()
            .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
            .setFocusColor(Color.GREEN)
            .setNormalColor(Color.WHITE)
            .setRadius(SizeConverters.convertDpToPixel(2, context))
        requireView().findViewById<UltraViewPager>(R.id.constructions_pager)
            .getIndicator().setGravity(Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM)
        requireView().findViewById<UltraViewPager>(R.id.constructions_pager).getIndicator().build()

        // The listener is attached before the stored page is restored, so any selection change the
        // restore triggers also updates the title and arrows.
        requireView().findViewById<UltraViewPager>(R.id.constructions_pager)
            .setOnPageChangeListener(this)

        requireView().findViewById<UltraViewPager>(R.id.constructions_pager)
            .setCurrentItem(currentItem)
    }

    override fun onResume() {
        super.onResume()

        // Defaults to false when the key was never written, so the first resume shows the hint.
        val hintShown = sharedPreferences.getBoolean(swipeHintKey, false)!!

        if (!hintShown) {
            Toasty.info(
                requireContext(),
                requireContext().resources.getString(R.string.swipe_to_bonus_hint)
            ).show()

            // Stored right after the toast, so later resumes skip it.
            sharedPreferences.putBoolean(swipeHintKey, true)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        // Positions other than 0 and 1 leave the title, arrows and currentItem unchanged. Page 0
        // hides the left arrow and page 1 hides the right one, since there is nothing to swipe to
        // in that direction.
        when (position) {
            0 -> {
                requireView().findViewById<TextView>(R.id.tab_title)
                    .setText(R.string.construction_tab)
                requireView().findViewById<TextView>(R.id.left_arrow)
                    .visibility = View.GONE
                requireView().findViewById<TextView>(R.id.right_arrow)
                    .visibility = View.VISIBLE
                currentItem = 0
            }
            1 -> {
                requireView().findViewById<TextView>(R.id.tab_title)
                    .setText(R.string.bonus)
                requireView().findViewById<TextView>(R.id.left_arrow)
                    .visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.right_arrow)
                    .visibility = View.GONE
                currentItem = 1
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
