package com.syvetor.answer.video

import com.syvetor.answer.manager.SoundPoolManager

/** Plays the countdown warning sound (last seconds of a challenge question). */
class TimeOutSoundRunnable : Runnable {
    override fun run() {
        SoundPoolManager.getInstance().playTimeoutWarning()
    }
}
