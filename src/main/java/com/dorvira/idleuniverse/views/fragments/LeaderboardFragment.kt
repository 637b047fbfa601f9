/*
 * Shows the player's score and rounded multiplier, and opens the matching Google leaderboard when
 * either tile is tapped. Both highscores are uploaded each time the fragment attaches. If the
 * service is not connected, a tap starts a login and records the tapped tile's id. The
 * GoogleConnectedMessage that follows then opens that board. The fragment is registered on the
 * EventBus only between onStart and onStop, so connection messages outside that window are not
 * received.
 */
package com.dorvira.idleuniverse.views.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.dorvira.idlesystem.domain.GoogleConnectedMessage
import com.dorvira.idlesystem.logic.common.IPlayerLogic
import com.dorvira.idlesystem.service.common.IGoogleService
import com.dorvira.idleuniverse.R
import com.dorvira.idleuniverse.application.Injector
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class LeaderboardFragment : BaseFragment(), View.OnClickListener {
    @Inject
    lateinit var playerLogic: IPlayerLogic

    @Inject
    lateinit var googleService: IGoogleService

    /**
     * Id of the tile tapped while disconnected; 0 matches neither tile, so a connection message
     * before any such tap opens nothing.
     */
    private var lastClickedLeaderboard = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_leaderboard, container, false)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        Injector.get().inject(this)
        saveScores()
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
        playerLogic.player?.let { player ->
            requireView().findViewById<TextView>(R.id.your_score).text = player.score.toString()
            // A missing amountModel counts as 1.0, and Math.round rounds to the nearest whole
            // number, so 2.5 is shown as 3.
            val multiplier = Math.round(player.universe.amountModel?.multiplier ?: 1.0).toString()
            requireView().findViewById<TextView>(R.id.your_hole_multiply).text = multiplier
        }
        requireView().findViewById<LinearLayout>(R.id.global_best_multiplier).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.global_best).setOnClickListener(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onClick(view: View?) {
        view?.let {
            openLeaderBoard(it.id)
        }
    }

    @Subscribe
    fun onGoogleServicesConnected(message: GoogleConnectedMessage) {
        // The stored id is not reset here, so each later connection message received while started
        // opens the same board again.
        when (lastClickedLeaderboard) {
            R.id.global_best -> googleService.showHighscores()
            R.id.global_best_multiplier -> googleService.showMultiplierHighscores()
        }
    }

    private fun openLeaderBoard(id: Int) {
        when {
            googleService.isConnected -> {
                when (id) {
                    R.id.global_best -> googleService.showHighscores()
                    R.id.global_best_multiplier -> googleService.showMultiplierHighscores()
                }
            }

            else -> {
                googleService.login(false)
                lastClickedLeaderboard = id
            }
        }


    }

    private fun saveScores() {
        googleService.saveHighscore()
        googleService.saveMultiplierHighscores()
    }
}
