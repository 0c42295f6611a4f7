package ak.im.uitls

import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object RxTransformers {

    /**
     * Subscribes upstream on the io scheduler and delivers on the main thread.
     */
    @JvmStatic
    fun <T> applyObservableAsync(): ObservableTransformer<T, T> =
        ObservableTransformer { upstream ->
            upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }
}
