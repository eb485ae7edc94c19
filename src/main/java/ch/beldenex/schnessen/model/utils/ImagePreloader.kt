/*
 * Queues image URLs through a subject whose one subscription, made at construction, asks Glide to
 * fetch each into its cache on the main thread.
 */
package ch.beldenex.schnessen.model.utils

import android.content.Context
import com.bumptech.glide.Glide
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class ImagePreloader @Inject constructor(
    private val context: Context
) {
    private val subject = PublishSubject.create<String>()

    fun preload(url: String) = subject.onNext(url)

    init {
        subject.observeOnMain().subscribe {
            Glide.with(context)
                .load(it)
                .preload()
        }
    }
}
