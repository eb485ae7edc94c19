/*
 * Resolves app-private file locations inside named subfolders of the cache and files directories,
 * creating each subfolder through mkdirs whenever a getter is called.
 */
package ch.beldenex.schnessen.model.utils

import android.content.Context
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CacheUtils @Inject constructor(
    private val context: Context
) {
    fun getCacheDir() = File(context.cacheDir, CACHE_DIR).apply { mkdirs() }

    fun getInternalFilesDir() = File(context.filesDir, INTERNAL_FILES_DIR).apply { mkdirs() }

    fun getFreeSpeechFile() = File(getCacheDir(), "free_speech.wav")

    /**
     * The same survey and picture ids always give the same path, e.g. 3 and 7 give
     * recording_3_7.wav.
     */
    fun getPictureGameFile(surveyId: Long, pictureId: Long) =
        File(getInternalFilesDir(), "recording_${surveyId}_$pictureId.wav")

    companion object {
        private const val CACHE_DIR = "stimmen_cache"
        private const val INTERNAL_FILES_DIR = "stimmen_internal_files"
    }
}
