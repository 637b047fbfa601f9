/*
 * Connects the game to Google Play Games: it signs the player in, submits and shows two
 * leaderboards, and saves and loads the game state as named snapshots that carry a cover image and
 * a time description. Interactive steps such as the sign-in screen, permission prompts,
 * leaderboards and the snapshot picker are launched with startActivityForResult and tagged with
 * the companion's request codes. The host must pass their results back through onActivityResult,
 * which finishes sign-in, retries a load or save after a permission grant, and acts on the
 * picker's choice. Progress and outcomes leave as EventBus posts of DisplayProgress,
 * GoogleConnectedMessage and CloudStateReceivedMessage. Most operations first read the current
 * activity and the last signed-in account, and return quietly when either is missing.
 */
package com.dorvira.idlesystem.service

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import com.dorvira.idlesystem.domain.CloudStateReceivedMessage
import com.dorvira.idlesystem.domain.Constants
import com.dorvira.idlesystem.domain.DisplayProgress
import com.dorvira.idlesystem.domain.GoogleConnectedMessage
import com.dorvira.idlesystem.domain.core.PlayerState
import com.dorvira.idlesystem.logic.common.ICurrentActivityProvider
import com.dorvira.idlesystem.logic.common.ILeaderboardProvider
import com.dorvira.idlesystem.logic.common.IPlayerLogic
import com.dorvira.idlesystem.logic.common.IStateProvider
import com.dorvira.idlesystem.logic.common.ITimeProvider
import com.dorvira.idlesystem.logic.utils.ResourceManager
import com.dorvira.idlesystem.service.common.IGoogleService
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.drive.Drive
import com.google.android.gms.games.Games
import com.google.android.gms.games.SnapshotsClient
import com.google.android.gms.games.snapshot.Snapshot
import com.google.android.gms.games.snapshot.SnapshotMetadata
import com.google.android.gms.games.snapshot.SnapshotMetadataChange
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.orhanobut.logger.Logger
import org.greenrobot.eventbus.EventBus
import java.io.IOException
import java.math.BigInteger
import java.nio.charset.Charset
import java.util.Random

class GoogleService(
    val playerLogic: IPlayerLogic,
    val stateProvider: IStateProvider,
    val activityProvider: ICurrentActivityProvider,
    val resourceManager: ResourceManager,
    val leaderboardProvider: ILeaderboardProvider,
    val timeProvider: ITimeProvider
) : IGoogleService {
    /**
     * Counts timeElapsed calls; compared against Constants.quickSaveTime to trigger a backup save.
     */
    private var backupSaveCounter: Int = 0
    /**
     * Status message from the last failed interactive sign-in whose status had a resolution, or
     * null when there was no result; exposed by pendingConnectionError() and not cleared anywhere
     * here.
     */
    private var pendingConnectionError: String? = null
    /**
     * Set to true when a failed sign-in status has no resolution; nothing in this class sets it
     * back to false.
     */
    private var servicesUnavailable: Boolean = false
    /**
     * Passed unchanged to every snapshotsClient.open call, for saves and loads alike.
     */
    private val conflictResolutionPolicy = 3

    /**
     * Loaded once at construction and reused as the cover image of every snapshot; the drawable
     * must be a BitmapDrawable, or the cast throws and construction fails.
     */
    private val saveBitmap: Bitmap = (resourceManager.getDrawable(resourceManager.saveDrawableResource) as BitmapDrawable).bitmap

    /**
     * Checks if the user is currently signed in to the Google Play Games service.
     */
    override val isConnected: Boolean
        get() {
            val activity = activityProvider.currentActivity ?: return false
            return GoogleSignIn.getLastSignedInAccount(activity) != null
        }

    override val isAvailable: Boolean
        get() {
            val activity = activityProvider.currentActivity ?: return false

            // Any ConnectionResult other than SUCCESS, including states the user could fix, counts
            // as unavailable.
            return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS
        }

    companion object {
        // Request code used to invoke sign in user interactions.
        private var RC_SIGN_IN = 9001
        /**
         * Each interactive launch is tagged with one of these codes, and onActivityResult branches
         * on them; the two sign-in codes carry the loadSave flag across the sign-in screen.
         */
        private var RC_SIGN_IN_WITH_LOAD = 9002
        private var RC_SAVED_GAMES = 9009
        private var RC_SHOW_SAVED_GAMES = 9010
        private var RC_SAVE_CURRENT_GAME = 9101
        private var RC_LOAD_CLOUD_SAVED_GAME = 9202
        /**
         * Depth limit for processSnapshotOpenResult: calls run with retryCount 0, 1, … 10, and the
         * continuation of the resolve issued at count 10 throws, so at most eleven resolveConflict
         * calls are made.
         */
        private var MAX_SNAPSHOT_RESOLVE_RETRIES = 10
        private var RC_SHOW_HIGHSCORES = 124

        /**
         * Snapshot name of the main save that login and saveGame use; backups get random names
         * instead.
         */
        private var PRIMARY_SAVE = "IdleWorldSave"
    }

    /**
     * Signs in silently, falling back to the sign in activity; its result is handled in onActivityResult.
     */
    override fun login(loadSave: Boolean) {
        signInSilently(loadSave)
    }

    override fun logout() {
        signOut()
    }

    override fun saveGame() {
        saveCurrentGame(PRIMARY_SAVE)
    }

    override fun showSavedGames() {
        showSavedGamesUI()
    }

    override fun saveHighscore() {
        val activity = activityProvider.currentActivity ?: return
        val account = GoogleSignIn.getLastSignedInAccount(activity) ?: return
        val player = playerLogic.player ?: return

        try {
            // The Long score is submitted as it is. The submit task is not awaited, and only
            // synchronous exceptions are logged.
            Games.getLeaderboardsClient(activity, account)
                .submitScore(
                    leaderboardProvider.leaderboardKey,
                    player.score
                )
        } catch (e: IllegalStateException) {
            Logger.d(e)
        } catch (e: Exception) {
            Logger.d(e)
        }
    }

    override fun saveMultiplierHighscores() {
        val activity = activityProvider.currentActivity ?: return
        val account = GoogleSignIn.getLastSignedInAccount(activity) ?: return
        val player = playerLogic.player ?: return

        try {
            // Math.round on a Double yields the Long that submitScore needs; a multiplier of 2.5
            // is submitted as 3, and a missing amountModel falls back to 1.0, which is submitted
            // as 1.
            Games.getLeaderboardsClient(activity, account)
                .submitScore(
                    leaderboardProvider.leaderboardMultiplierKey,
                    Math.round(player.universe.amountModel?.multiplier ?: 1.0)
                );
        } catch (e: IllegalStateException) {
            Logger.d(e)
        } catch (e: Exception) {
            Logger.d(e)
        }

    }

    override fun showHighscores() {
        val activity = activityProvider.currentActivity ?: return
        val account = GoogleSignIn.getLastSignedInAccount(activity)

        if (account != null) {
            try {
                // The leaderboard screen opens only from the success listener; if getting the
                // intent fails asynchronously, nothing is shown.
                Games.getLeaderboardsClient(activity, account)
                    .getLeaderboardIntent(leaderboardProvider.leaderboardKey)
                    .addOnSuccessListener { intent ->
                        activity.startActivityForResult(intent, RC_SHOW_HIGHSCORES)
                    }
            } catch (e: Exception) {
                Logger.d("Show leaderboard exception ", e)
            }
        }
    }

    override fun showMultiplierHighscores() {
        val activity = activityProvider.currentActivity ?: return
        val account = GoogleSignIn.getLastSignedInAccount(activity)

        if (account != null) {
            try {
                Games.getLeaderboardsClient(activity, account)
                    .getLeaderboardIntent(leaderboardProvider.leaderboardMultiplierKey)
                    .addOnSuccessListener { intent ->
                        activity.startActivityForResult(intent, RC_SHOW_HIGHSCORES)
                    }
            } catch (e: Exception) {
                Logger.d("Show leaderboard exception ", e)
            }
        }
    }

    override fun servicesUnavailable(): Boolean {
        return servicesUnavailable
    }

    override fun pendingConnectionError(): String? {
        return pendingConnectionError;
    }

    private fun signInSilently(loadSave: Boolean) {
        val activity = activityProvider.currentActivity ?: return

        try {
            // Tries sign-in without UI using the games defaults plus the app-folder Drive scope.
            // On success it optionally loads the primary save and posts GoogleConnectedMessage; on
            // failure it falls back to the interactive sign-in screen.
            GoogleSignIn.getClient(
                activity,
                GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                    .requestScopes(Drive.SCOPE_APPFOLDER)
                    .build()
            )
                .silentSignIn()
                .addOnCompleteListener(
                    activity,
                    OnCompleteListener<GoogleSignInAccount> { task ->
                        if (task.isSuccessful) {
                            // loadGame only starts an asynchronous open, so GoogleConnectedMessage
                            // is posted before the save has been read.
                            if (loadSave) {
                                loadGame(PRIMARY_SAVE)
                            }

                            EventBus.getDefault().post(GoogleConnectedMessage())
                        } else {
                            // loadSave is passed on so the interactive result can still trigger
                            // the load through RC_SIGN_IN_WITH_LOAD.
                            startSignInIntent(loadSave)
                        }
                    })
        } catch (e: Exception) {
        }
    }

    private fun signOut() {
        val activity = activityProvider.currentActivity ?: return

        try {
            // The completion listener is empty, so the sign-out outcome is not observed, and the
            // servicesUnavailable and pendingConnectionError fields keep their values.
            GoogleSignIn.getClient(
                activity,
                GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                    .requestScopes(Drive.SCOPE_APPFOLDER)
                    .build()
            )
                .signOut()
                .addOnCompleteListener(activity, OnCompleteListener<Void> { })
        } catch (e: Exception) {
        }
    }

    private fun showSavedGamesUI() {
        val activity = activityProvider.currentActivity ?: return
        val account = GoogleSignIn.getLastSignedInAccount(activity) ?: return

        // When the app-folder scope is missing, a permission prompt is launched with
        // RC_SHOW_SAVED_GAMES and the picker is not shown.
        if (!checkScopeAppFolderPermission(RC_SHOW_SAVED_GAMES)) return
        val snapshotsClient: SnapshotsClient = Games.getSnapshotsClient(activity, account)

        // Use Snapshot UI to get an intent for showing saved games
        val maxNumberOfGames: Int = 10

        // Arguments are the picker title, allowing the add button, allowing deletion, and the most
        // snapshots to list; the user's choice returns to onActivityResult as intent extras.
        snapshotsClient
            .getSelectSnapshotIntent("See My Saves", true, true, maxNumberOfGames)
            .addOnSuccessListener { intent ->
                activity.startActivityForResult(intent, RC_SAVED_GAMES)
            }
    }

    override fun onActivityResult(data: Intent?, requestCode: Int, resultCode: Int) {
        // Handles the interactive sign-in result from startSignInIntent; both sign-in codes take
        // this path, and only RC_SIGN_IN_WITH_LOAD goes on to load the primary save.
        if (requestCode == RC_SIGN_IN || requestCode == RC_SIGN_IN_WITH_LOAD) {
            val result: GoogleSignInResult? = Auth.GoogleSignInApi.getSignInResultFromIntent(data)

            if (result != null && result.isSuccess) {
                // Hides the progress shown by startSignInIntent; a load below shows its own.
                EventBus.getDefault().post(DisplayProgress(false))

                if (requestCode == RC_SIGN_IN_WITH_LOAD) {
                    loadGame(PRIMARY_SAVE)
                }

                EventBus.getDefault().post(GoogleConnectedMessage())
            } else {
                val statusCode = result?.status

                // A status without a resolution marks the services as unavailable, and its message
                // is not stored in pendingConnectionError.
                if (statusCode != null && !statusCode.hasResolution()) {
                    Logger.d("No foundable resolution")
                    servicesUnavailable = true
                    EventBus.getDefault().post(DisplayProgress(false))
                    return;
                }
                // Reached when the result is null or its status has a resolution; the stored
                // message is null when there is no result.
                pendingConnectionError = result?.status?.statusMessage
                EventBus.getDefault().post(DisplayProgress(false))
            }
        }

        // These codes come from permission prompts and the leaderboard screen; on RESULT_OK the
        // load or save that was waiting for the app-folder permission runs again.
        // RC_SHOW_SAVED_GAMES has no branch here.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RC_LOAD_CLOUD_SAVED_GAME) {
                loadGame(PRIMARY_SAVE)
            } else if (requestCode == RC_SAVE_CURRENT_GAME) {
                saveGame()
            } else if (requestCode == RC_SHOW_HIGHSCORES) {
                showHighscores();
            }
        }

        // The three blocks in this method are not chained, so any result carrying these
        // snapshot-picker extras is handled here whatever its request code.
        data?.run {
            // SELECTED
            if (hasExtra("com.google.android.gms.games.SNAPSHOT_METADATA")) {
                // create safety backup

                saveBackup()

                // The current state is first backed up under a random name, and then the picked
                // snapshot is loaded by its unique name. Both run asynchronously.
                val metadata: SnapshotMetadata = data.getParcelableExtra<SnapshotMetadata>("com.google.android.gms.games.SNAPSHOT_METADATA")
                val snapshotName: String = metadata.uniqueName
                loadGame(snapshotName)
            } else if (hasExtra("com.google.android.gms.games.SNAPSHOT_NEW")) {
                saveBackup()
            }
        }
    }

    private fun startSignInIntent(loadSave: Boolean) {
        val activity = activityProvider.currentActivity ?: return

        // Uses the same options as the silent sign-in, so the interactive sign-in asks for the
        // same app-folder scope.
        val signInClient: GoogleSignInClient = GoogleSignIn.getClient(
            activity,
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                .requestScopes(Drive.SCOPE_APPFOLDER)
                .build()
        )

        val intent: Intent = signInClient.signInIntent

        EventBus.getDefault().post(DisplayProgress(true))

        // The progress shown above is hidden when the sign-in result reaches onActivityResult.
        activity.startActivityForResult(intent, if (loadSave) RC_SIGN_IN_WITH_LOAD else RC_SIGN_IN)
    }

    /**
     * Opens the named snapshot, creating it if missing, resolves any conflict, and writes the
     * player's current save string with the shared cover image and the current time as its
     * description; nothing happens while there is no player.
     */
    private fun saveCurrentGame(snapshotName: String) {
        val activity = activityProvider.currentActivity ?: return
        val account = GoogleSignIn.getLastSignedInAccount(activity) ?: return

        if (!checkScopeAppFolderPermission(RC_SAVE_CURRENT_GAME)) return
        val snapshotsClient: SnapshotsClient = Games.getSnapshotsClient(activity, account)
        playerLogic.player?.run {
            // The player data is serialised inside the success listener, so it captures the state
            // at write time, not at the moment of the call.
            snapshotsClient.open(snapshotName, true, conflictResolutionPolicy).continueWith { task ->
                processSnapshotOpenResult(task.result!!, 0)?.addOnSuccessListener { snapshot ->
                    writeSnapshot(snapshot, getPlayerData(this), saveBitmap, timeProvider.currentTime.time.toString())
                }
            }
        }
    }

    private fun saveBackup() {
        // A fresh random snapshot name per call means each backup is stored as a new snapshot and
        // never overwrites PRIMARY_SAVE.
        saveCurrentGame("snapshot-${BigInteger(281, Random()).toString(13)}")
    }

    /**
     * Puts the bytes into the snapshot, attaches the cover and description, and commits; returns
     * the commit task, or null when the activity or account is gone, in which case nothing is
     * committed.
     */
    private fun writeSnapshot(snapshot: Snapshot, data: ByteArray, coverImage: Bitmap, desc: String): Task<SnapshotMetadata>? {
        val activity = activityProvider.currentActivity ?: return null
        val account = GoogleSignIn.getLastSignedInAccount(activity) ?: return null


        // Set the data payload for the snapshot
        snapshot.snapshotContents.writeBytes(data)

        // Create the change operation
        val metadataChange = SnapshotMetadataChange.Builder()
            .setCoverImage(coverImage)
            .setDescription(desc)
            .build()

        val snapshotsClient: SnapshotsClient = Games.getSnapshotsClient(activity, account)

        // Commit the operation
        return snapshotsClient.commitAndClose(snapshot, metadataChange)
    }

    private fun loadGame(snapshotName: String) {
        val activity = activityProvider.currentActivity ?: return
        val account = GoogleSignIn.getLastSignedInAccount(activity) ?: return

        if (!checkScopeAppFolderPermission(RC_LOAD_CLOUD_SAVED_GAME)) return
        // The progress indicator is hidden when opening fails, when the open result gives no
        // snapshot, or by either the read success or the read failure listener below.
        EventBus.getDefault().post(DisplayProgress(true))
        val snapshotsClient: SnapshotsClient = Games.getSnapshotsClient(activity, account)

        snapshotsClient
            .open(snapshotName, true, conflictResolutionPolicy)
            .addOnFailureListener(
                OnFailureListener { e ->
                    Logger.d("Error while opening Snapshot.", e)
                    EventBus.getDefault().post(DisplayProgress(false))

                    return@OnFailureListener
                })
            .continueWith { task ->
                if (!task.isSuccessful) return@continueWith
                // The open result starts the conflict-resolution chain at retryCount 0; null from
                // it means there is nothing to read.
                processSnapshotOpenResult(task.result!!, 0)?.run {
                    this.addOnFailureListener(OnFailureListener { e ->
                        Logger.d("RLoadSnapshot / Error while reading Snapshot.", e)
                        EventBus.getDefault().post(DisplayProgress(false))
                        return@OnFailureListener
                    }).addOnSuccessListener { snapshot ->
                        EventBus.getDefault().post(DisplayProgress(false))
                        processLoadedSnapshot(snapshot)
                    }.continueWith { task: Task<Snapshot> ->
                        if (!task.isSuccessful) {
                            Logger.d("RLoadSnapshot / Failed to load save. ${task.exception}")
                        } else {
                            Logger.d("RLoadSnapshot / Successfully loaded save")
                        }
                    }
                } ?: EventBus.getDefault().post(DisplayProgress(false))
            }
    }

    private fun processLoadedSnapshot(snapshot: Snapshot) {
        try {
            // The bytes are decoded as UTF-8, matching the encoding used by getPlayerData when the
            // snapshot was written.
            val data = snapshot.snapshotContents.readFully()

            // Load the game data from the Snapshot
            Charset.forName("UTF-8").also { loadFromSavedString(String(data, it)) }
        } catch (e: IOException) {
            Logger.d("Error while reading Snapshot.", e)
        }
    }

    private fun loadFromSavedString(save: String) {
        // An empty payload posts nothing; any non-empty string is handed on as a
        // CloudStateReceivedMessage.
        if (save.isEmpty()) return
        EventBus.getDefault().post(CloudStateReceivedMessage(save))
    }

    private fun processSnapshotOpenResult(
        result: SnapshotsClient.DataOrConflict<Snapshot>,
        retryCount: Int
    ): Task<Snapshot>? {
        val activity = activityProvider.currentActivity ?: return null
        val account = GoogleSignIn.getLastSignedInAccount(activity) ?: return null

        // Without a conflict, the data is wrapped in an already completed task, so callers handle
        // both the conflict and no-conflict paths as a Task<Snapshot>.
        if (!result.isConflict) {
            // There was no conflict, so return the result of the source.
            val taskCompletionSource = TaskCompletionSource<Snapshot>()
            taskCompletionSource.setResult(result.data)
            return taskCompletionSource.task
        }

        result.conflict?.let { conflict ->


            // There was a conflict.
            val snapshotsClient: SnapshotsClient = Games.getSnapshotsClient(activity, account)

            // Resolve between conflicts by selecting the newest of the conflicting snapshots.
            var snapshot = conflict.snapshot
            val conflictSnapshot = conflict.conflictingSnapshot

            // Keeps the snapshot modified later; for timestamps 100 and 200 the conflicting one
            // wins, and on equal timestamps conflict.snapshot is kept.
            val resolvedSnapshot = if (snapshot.metadata.lastModifiedTimestamp < conflictSnapshot.metadata.lastModifiedTimestamp) {
                conflictSnapshot
            } else {
                snapshot
            }

            // Resolving can itself return a new conflict, so the result goes back through this
            // method with retryCount raised by one until there is no conflict or the limit in
            // MAX_SNAPSHOT_RESOLVE_RETRIES throws, which fails the returned task.
            return snapshotsClient
                .resolveConflict(conflict.conflictId, resolvedSnapshot)
                .continueWithTask { task ->
                    if (retryCount >= MAX_SNAPSHOT_RESOLVE_RETRIES) {
                        // Fail, cannot resolve snapshot conflicts after too many retries
                        val tooManyRetriesException = Exception("Could not resolve snapshot conflicts")
                        throw tooManyRetriesException
                    }

                    val rst = task.result as SnapshotsClient.DataOrConflict<Snapshot>
                    processSnapshotOpenResult(
                        rst, retryCount + 1
                    )
                }
        }

        // Reached only when isConflict is set but no conflict object is present. loadGame's ?.run
        // then skips reading and hides the progress.
        return null
    }

    override fun timeElapsed() {
        // Since the counter is never reset and the check is equality, a backup runs only on the
        // call where the count reaches Constants.quickSaveTime exactly.
        backupSaveCounter++;

        if (backupSaveCounter == Constants.quickSaveTime) {
            Logger.i("Saving backup")

            saveBackup()
        }
    }

    /**
     * Gets the player's save string encoded as UTF-8 bytes
     */
    private fun getPlayerData(data: PlayerState): ByteArray {
        // Encode as bytes
        return stateProvider.getSaveString(data, false).toByteArray(Charset.forName("UTF-8"));
    }

    /**
     * Check if we have application folder read / write permission
     */
    private fun checkScopeAppFolderPermission(requestCode: Int): Boolean {
        val activity = activityProvider.currentActivity ?: return false
        val account = GoogleSignIn.getLastSignedInAccount(activity) ?: return false

        // When the scope is missing, a permission prompt is launched with the caller's request
        // code and false is returned, so the caller stops; onActivityResult reruns loads and saves
        // when that prompt returns RESULT_OK.
        if (!GoogleSignIn.hasPermissions(account, Drive.SCOPE_APPFOLDER)) {
            GoogleSignIn.requestPermissions(
                activity, requestCode, account, Drive.SCOPE_APPFOLDER
            )
            return false
        }

        return true
    }
}
