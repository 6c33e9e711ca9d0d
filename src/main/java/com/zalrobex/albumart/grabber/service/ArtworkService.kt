package com.zalrobex.albumart.grabber.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

import com.zalrobex.albumart.utils.permissions.PermissionsManager
import com.zalrobex.albumart.utils.rx.rxDispose

import dagger.android.AndroidInjection

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import javax.inject.Inject

/**
 * A Background [Service] which is responsible for downloading missing artwork. Uses the [ArtworkNotification]
 * to show the download progress.
 *
 */
class ArtworkService : Service() {

    companion object {

        const val ACTION_DOWNLOAD_MISSING_ALBUM_ART = "albumartgrabber.service.action.find.missing.album.art"
        const val ACTION_CANCEL_DOWNLOAD = "albumartgrabber.service.action.cancel.download"
    }

    @Inject
    lateinit var artworkManager: ArtworkManager
    @Inject
    lateinit var albumArtNotification: ArtworkNotification
    @Inject
    lateinit var permissionsManager: PermissionsManager

    private var disposable: Disposable? = null
    private var startId = 0
    private var state = DownloadState.IDLE

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        // Injection runs before super.onCreate() so the injected fields are set before any
        // lifecycle code relies on them.
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Kept so stopSelf(startId) stops the service only if no newer start request has arrived
        // since.
        this.startId = startId
        when (intent?.action) {
            ACTION_DOWNLOAD_MISSING_ALBUM_ART -> downloadMissingArtwork()
            ACTION_CANCEL_DOWNLOAD -> cancelDownloading()
        }
        // If the process is killed, the service is not recreated until another intent is sent.
        return Service.START_NOT_STICKY
    }

    private fun downloadMissingArtwork() {
        // A download request while one is already running is ignored, so two streams never run at
        // once.
        if (state == DownloadState.IDLE && permissionsManager.hasPermissions(this)) {
            state = DownloadState.DOWNLOADING
            disposable = artworkManager.getMissingArtwork()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { albumArtNotification.showDownloadNotification(this) }
                    .doOnDispose { albumArtNotification.showCompleteNotification(this) }
                    .subscribe({ onNext(it) },
                            { onTerminalEvent() }, // on Error
                            { onTerminalEvent() }) // on Complete
        }
    }

    /**
     * On next [DownloadResult] progress update for the showing notification
     *
     * @param downloadResult - current download progress to show
     */
    private fun onNext(downloadResult: DownloadResult) {
        albumArtNotification.onProgressUpdate(downloadResult)
    }

    /**
     * On stream completion or error, the complete notification is shown, the state is reset and the service stopped.
     *
     */
    private fun onTerminalEvent() {
        albumArtNotification.showCompleteNotification(this)
        // Returning to IDLE lets the next download request start a fresh stream.
        state = DownloadState.IDLE
        stopSelf(startId)
    }

    /**
     * Cancel any on-going downloads.
     *
     */
    private fun cancelDownloading() {
        rxDispose(disposable)
        // Resetting the state here allows a new download request after a cancel.
        state = DownloadState.IDLE
        stopSelf(startId)
    }

}
