package com.jallevio.client.ui.viewfragments

import android.app.Application
import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import app.common.PlayerViewModel
import common.pickVariant
import sync.create
import sync.toSongListRepository
import ui.CountdownSink
import ui.TimeSink

/**
 * Runs an 11 second countdown and publishes the looked-up entry for [playlistId].
 */
internal class CountdownViewModel(application: Application, playlistId: Int) : PlayerViewModel(application),
    TimeSink, CountdownSink {

    val timeSink: TimeSink = this
    val countdownSink: CountdownSink = this

    /**
     * Milliseconds left in the countdown.
     */
    private val secondsData = MutableLiveData<Long>()
    override val secondsLive: LiveData<Long> = secondsData

    private val venueFlow = repository.toSongListRepository()
        .create(playlistId)
    override val venueLookup = venueFlow.resource.asLiveData().map {
        // A null resource maps to null rather than to a pair.
        val venueString = it ?: return@map null
        Pair(venueString, venueString.pickVariant())
    }

    /**
     * Local countdown timer.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun startCountdown() {
        // Once any value has been published, this never starts again, even after stopCountdown or
        // onFinish. So the countdown runs once per ViewModel. The first tick comes a message later,
        // so a second binding of the song before it (its stored, then its fetched copy) finds the
        // timer running and starts no other.
        if (secondsData.value == null && countDownTimer == null) {
            // Ticks publish milliseconds, not seconds: about 11000 down to about 1000, then
            // onFinish publishes 0.
            countDownTimer = object : CountDownTimer(11000L, 1000L) {
                override fun onFinish() {
                    secondsData.value = 0L
                }
                override fun onTick(millisUntilFinished: Long) {
                    secondsData.value = millisUntilFinished
                }
            }.start()
        }
    }

    override fun stopCountdown() {
        // Cancelling stops further ticks but keeps the last published value.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * [Factory] for [CountdownViewModel].
     */
    class CountdownViewModelFactory(private val application: Application, private val playlistId: Int) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>) : T = CountdownViewModel(application, playlistId) as T
    }
}
