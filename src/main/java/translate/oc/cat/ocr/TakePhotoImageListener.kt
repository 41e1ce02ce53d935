package translate.oc.cat.ocr

import android.media.Image
import android.media.ImageReader
import java.util.concurrent.ArrayBlockingQueue

internal class TakePhotoImageListener(private val imageQueue: ArrayBlockingQueue<Image>) : ImageReader.OnImageAvailableListener {
    /**
     * Callback when a new image is available from [ImageReader].
     *
     * @param reader the [ImageReader] where the image was ready
     */
    override fun onImageAvailable(reader: ImageReader?) {
        val image = reader!!.acquireNextImage()
        // add() throws IllegalStateException when the queue is full; it does not block.
        imageQueue.add(image)
    }

}
