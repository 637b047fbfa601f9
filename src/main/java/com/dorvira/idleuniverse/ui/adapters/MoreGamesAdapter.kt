/*
 * Shows a four-page pager that promotes other games. Each page is inflated from a layout, gets an
 * icon loaded through Picasso and a name, and opens a store page when tapped. The inflated page
 * view itself is the key object the pager keeps, so isViewFromObject compares it directly and
 * destroyItem removes it directly. The page count, the branches in instantiateItem and the
 * branches in pageClicked must stay in step, because a position outside 0..3 gets a blank page and
 * the fallback URL.
 */
package com.dorvira.idleuniverse.ui.adapters

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.support.v4.view.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.dorvira.idleuniverse.R
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.ContentViewEvent
import com.squareup.picasso.Picasso

class MoreGamesAdapter : PagerAdapter() {

    /**
     * Fixed count that must match the four position branches below and in pageClicked.
     */
    override fun getCount(): Int {
        return 4
    }

    /**
     * instantiateItem returns the page view as its key, so a page and its key are the same object.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    /**
     * Every branch fills the same two child views; only the drawable and the name differ by
     * position.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val context = container.context
        val layout = LayoutInflater.from(context).inflate(R.layout.more_games_view, null)

        when (position) {
            0 -> {
                val image = layout.findViewById<ImageView>(R.id.game_image)
                drawImage(context, R.drawable.biology_icon, image)
                val text = layout.findViewById<TextView>(R.id.game_name)
                text.text = "Idle Biology"
            }
            1 -> {
                val image = layout.findViewById<ImageView>(R.id.game_image)
                drawImage(context, R.drawable.atom_icon, image)
                val text = layout.findViewById<TextView>(R.id.game_name)
                text.text = "Idle World Atom"
            }
            2 -> {
                val image = layout.findViewById<ImageView>(R.id.game_image)
                drawImage(context, R.drawable.idle_castle_icon, image)
                val text = layout.findViewById<TextView>(R.id.game_name)
                text.text = "Idle Castle"
            }
            3 -> {
                val image = layout.findViewById<ImageView>(R.id.game_image)
                drawImage(context, R.drawable.crusher_icon, image)
                val text = layout.findViewById<TextView>(R.id.game_name)
                text.text = "Idle Mine Crusher"
            }
        }

        // The lambda captures this page's position, so each page opens its own store entry.
        layout.setOnClickListener { pageClicked(position, context) }

        // The pager expects instantiateItem to attach the view itself, and the returned view
        // becomes the key passed to destroyItem.
        container.addView(layout)
        return layout
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The cast requires the root of more_games_view to be a LinearLayout; any other root type
        // throws ClassCastException here.
        container.removeView(obj as LinearLayout)
    }

    private fun pageClicked(pos: Int, context: Context) {
        // Used as-is when pos matches no branch below.
        var url = "http://play.google.com/store/apps/details?id=com.dorvira.idleuniverse"

        when(pos) {
            0 -> url = "https://play.google.com/store/apps/details?id=com.dorvira.idlebiology"
            1 -> url = "http://play.google.com/store/apps/details?id=com.dorvira.idleuniverse"
            2 -> url = "http://play.google.com/store/apps/details?id=com.dorvira.idlecastle"
            3 -> url = "https://play.google.com/store/apps/details?id=com.inmobile.idleminecrusher"
        }

        // Any exception from analytics logging is swallowed, so a logging failure does not stop
        // the store page from opening.
        try {
            Answers.getInstance().logContentView(ContentViewEvent()
                    .putContentName("More games clicked : " + url)
                    .putContentType("Self promotion"))
        } catch (ite: Exception) {
            //NOTHING TO DO
        }

        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        context.startActivity(intent)
    }

    /**
     * The transparent placeholder shows until the drawable loads, and fit() sizes the image to the
     * ImageView's laid-out bounds.
     */
    private fun drawImage(context: Context, drawImageId: Int, image: ImageView) {
        Picasso.with(context)
                .load(drawImageId)
                .placeholder(R.drawable.transparent)
                .fit()
                .into(image)
    }

}
