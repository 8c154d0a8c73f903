/*
 * Two audio helpers. One builds a player that reads through the app's shared ExoPlayer disk cache
 * and starts playing by itself; the other checks the current audio outputs for wired or USB
 * headphones. The returned player belongs to the caller, who has to release it.
 */
package zk

import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import app.player.SongFile
import com.jallevio.client.AppInitializer
import com.jallevio.client.SingaApplication

/** An ExoPlayer on the app's disk cache, prepared with the song file's audio and set to play. */
fun createPlayer(context: Context, songFile: SongFile): ExoPlayer {
    // Reads go to the cache first and fall back to DefaultDataSource, which handles local files as
    // well as network URIs.
    val dataSource = CacheDataSource.Factory()
        .setCache(AppInitializer.instance.exoCache.cache)
        .setUpstreamDataSourceFactory(DefaultDataSource.Factory(context))
    val player = ExoPlayer.Builder(context)
        .setMediaSourceFactory(DefaultMediaSourceFactory(dataSource))
        .build()
    // With no audio file, no media item is set, yet the player is still prepared, with an empty
    // playlist.
    songFile.audio?.let { player.setMediaItem(MediaItem.fromUri(it.file)) }
    player.prepare()
    // Playback begins by itself once enough is buffered.
    player.playWhenReady = true
    return player
}

/** True while wired or USB headphones are among the audio outputs. */
fun isHeadsetConnected(): Boolean {
    val audioManager = SingaApplication.instance.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    return audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).any {
        // Bluetooth outputs are not among these types, so Bluetooth headphones give false.
        it.type == AudioDeviceInfo.TYPE_WIRED_HEADSET || it.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES ||
            it.type == AudioDeviceInfo.TYPE_USB_HEADSET
    }
}
