/*
 * Keeps one app-wide SoundPool, built lazily on first use, that loads and plays the
 * timeout-warning sound. loadSound must run before playTimeoutWarning so that soundId names a
 * loaded sample, and release ends use of the shared pool.
 */
package com.syvetor.answer.manager

import android.media.SoundPool

import com.syvetor.answer.R

import unnamed.AppUtils3

class SoundPoolManager private constructor(){
    companion object {
        @JvmStatic
        fun getInstance(): SoundPoolManager {
            return SingletonHolder.getInstance()
        }
    }
    private object SingletonHolder {
        private val INSTANCE = SoundPoolManager()

        fun getInstance() = INSTANCE
    }
    /**
     * Stays 0 until loadSound stores the sample ID that SoundPool.load returns.
     */
    private var soundId: Int = 0
    private val soundPool by lazy(mode=LazyThreadSafetyMode.SYNCHRONIZED) {
        SoundPool.Builder().build()
    }

    fun loadSound() {
        soundId =
            soundPool.load(AppUtils3.getApplication(), R.raw.time_out_warn, 1)
    }

    fun release() {
        soundPool.release()
    }

    fun unloadSound(sampleId: Int) {
        soundPool.unload(sampleId)
    }

   fun playTimeoutWarning(){
       soundPool.play(soundId, 1f, 1f, 1, 0, 1f);
   }
}
