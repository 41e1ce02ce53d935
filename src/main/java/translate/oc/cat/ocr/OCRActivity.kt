/*
 * Shows a live preview from the back-facing camera and turns either a shutter capture or a picked
 * gallery image into text with Firebase ML Kit text recognition. When the preview surface is
 * created, its callback picks a preview size no larger than the screen or 1080p and posts
 * initializeCamera. initializeCamera opens the camera, builds a JPEG ImageReader at the largest
 * output size and starts a repeating preview on a session that holds both surfaces. The shutter
 * captures a still into that reader, saves it as a JPEG under filesDir and passes the file URI on,
 * while decodeImage loads a URI as an upright bitmap and runs it through the on-device or cloud
 * recognizer, resuming with a DecodeResult. Camera callbacks run on one handler thread and
 * image-reader callbacks on another; both threads quit in onDestroy, and the camera is closed in
 * onStop.
 */
package translate.oc.cat.ocr

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Point
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.params.StreamConfigurationMap
import android.media.ExifInterface
import android.media.Image
import android.media.ImageReader
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.provider.MediaStore
import android.util.Pair
import android.view.Surface
import android.view.SurfaceHolder
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.firebase_ml.zzns
import com.google.android.gms.internal.firebase_ml.zzod
import com.google.android.gms.internal.firebase_ml.zzqg
import com.google.android.gms.internal.firebase_ml.zzrs
import com.google.android.gms.internal.firebase_ml.zzsc
import com.google.android.gms.internal.firebase_ml.zzsd
import com.google.android.gms.internal.firebase_ml.zzsf
import com.google.android.gms.internal.firebase_ml.zzsu
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.vision.Frame
import com.google.firebase.FirebaseApp
import com.google.firebase.ml.common.FirebaseMLException
import com.google.firebase.ml.vision.FirebaseVision
import com.google.firebase.ml.vision.common.FirebaseVisionImage
import com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata
import com.google.firebase.ml.vision.text.FirebaseVisionText
import com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.concurrent.ArrayBlockingQueue
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import translate.oc.cat.App
import translate.oc.cat.BaseActivity
import translate.oc.cat.ad.ADLoader
import translate.oc.cat.ad.RemoteSyncListener
import translate.oc.cat.databinding.ActivityOcractivityBinding
import translate.oc.cat.utils.SIZE_1080P
import translate.oc.cat.utils.OrientationLiveData
import translate.oc.cat.utils.SmartSize
import translate.oc.cat.utils.view.ThemeDialog

/**
 * The binding class comes from bindingViewClass, and all view access goes through root.
 */
class OCRActivity : BaseActivity<ActivityOcractivityBinding>() {

    /** A [CameraCaptureSession] object managed by the camera thread */
    private var session: CameraCaptureSession? = null
    /** The opened [CameraDevice] */
    private lateinit var camera: CameraDevice

    /** Angle of device relative to upright */
    lateinit var relativeOrientation: OrientationLiveData

    /** Camera manager provides access to available devices and APIs */
    private val cameraManager: CameraManager by lazy { getSystemService(Context.CAMERA_SERVICE) as CameraManager }
    /** This value can be obtained from available stream configurations in [CameraCharacteristics] */
    private var imageFormat = ImageFormat.JPEG

    /**
     * Picks the first camera ID whose lens faces back; if none does, it falls back to the first ID
     * in the list, and first() throws NoSuchElementException when the device reports no cameras.
     */
    private val backCameraID: String by lazy { cameraManager.cameraIdList.find {
        val characteristic = cameraManager.getCameraCharacteristics(it)
        val facing = characteristic.get(CameraCharacteristics.LENS_FACING)
        facing == CameraCharacteristics.LENS_FACING_BACK
    } ?: cameraManager.cameraIdList.first() }
    /** Characteristics of back facing camera */
    val characteristics: CameraCharacteristics by lazy {
        // Evaluated on first access, which also triggers the backCameraID lookup.
        cameraManager.getCameraCharacteristics(backCameraID)
    }

    /** [HandlerThread] in which all camera operations run */
    private val cameraThread = HandlerThread("CameraThread").apply { start() }
    /**
     * Image-available callbacks run here, apart from the camera state and capture callbacks
     * handled on cameraThread.
     */
    private val imageReaderThread = HandlerThread("imageReaderThread").apply { start() }

    /** [Handler] corresponding to [imageReaderThread] */
    private val imageReaderHandler = Handler(imageReaderThread.looper)

    /** [Handler] corresponding to [cameraThread] */
    private val cameraHandler = Handler(cameraThread.looper)
    /**
     * Used both as the ImageReader's maximum number of open images and as the capacity of
     * takePhoto's queue; while that many images are open, the reader cannot hand out another until
     * one is closed.
     */
    private val IMAGE_BUFFER_SIZE: Int = 3

    /**
     * Creates a [File] named with the current date and time
     *
     * @return [File] created.
     */
    private fun createFile(context: Context, extension: String): File {
        // A millisecond timestamp keeps names ordered and makes collisions unlikely; Locale.US
        // keeps the digits ASCII whatever the device locale is.
        val sdf = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_SSS", Locale.US )
        return File(context.filesDir, "IMG_${sdf.format(Date())}.$extension")
    }

    /** Writes the JPEG data of a [CombinedCaptureResult] into a new [File] */
    private suspend fun saveResult(result: CombinedCaptureResult): File = suspendCoroutine { cont ->
        when (result.format) {
            // Both formats are handled the same way: the bytes of plane 0 are written to the file
            // as they are.
            ImageFormat.JPEG, ImageFormat.DEPTH_JPEG -> {
                val buffer = result.image.planes[0].buffer
                // Copies everything from the buffer's current position to its limit, so the image
                // can be closed by the caller's use block once this returns.
                val bytes = ByteArray(buffer.remaining()).apply { buffer.get(this) }
                try {
                    // A failure to create or write the file resumes the coroutine with the
                    // IOException instead of throwing out of suspendCoroutine.
                    val output = createFile(this@OCRActivity, "jpg")
                    FileOutputStream(output).use { it.write(bytes) }
                    cont.resume(output)
                } catch (exc: IOException) {
                    cont.resumeWithException(exc)
                }
            }

            else -> {
                // Any other format ends the suspension with an exception; the caller's use block
                // still closes the image.
                cont.resumeWithException(RuntimeException("Unknown image format: ${result.image.format}"))
            }
        }
    }

    /**
     * Assigned only inside initializeCamera's coroutine, before session is set, so a non-null
     * session means this is ready for takePhoto.
     */
    lateinit var imageReader: ImageReader

    /**
     * initializeCamera, the only caller, checks the camera permission before this runs.
     */
    @SuppressLint("MissingPermission")
    private suspend fun openCamera(): CameraDevice = suspendCancellableCoroutine { cont ->
        cameraManager.openCamera(backCameraID, object : CameraDevice.StateCallback() {
            // The opened device is the result; it stays open until onStop closes it.
            override fun onOpened(device: CameraDevice) = cont.resume(device)

            // Only closes the device; the continuation is not resumed here.
            override fun onDisconnected(device: CameraDevice) {
                device.close()
            }

            override fun onError(device: CameraDevice, error: Int) {
                // isActive stops a second resume when an error arrives after onOpened has already
                // resumed.
                if (cont.isActive) cont.resumeWithException(RuntimeException("Camera error $error"))
            }

        }, cameraHandler)
    }

    /**
     * Opens the back camera once the preview surface has its size, then starts the preview.
     * Without the camera permission the preview stays off; the gallery still works.
     */
    private fun initializeCamera() {
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) return
        lifecycleScope.launch {
            // These steps run in order on lifecycleScope, each suspending until its camera
            // callback fires on cameraHandler.
            camera = openCamera()
            // Takes the largest JPEG size by pixel area, so for example 4032x3024 wins over
            // 3840x2160; both !! throw if the map or the JPEG sizes are missing.
            val size = characteristics[CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP]!!
                .getOutputSizes(imageFormat).maxByOrNull { it.height * it.width }!!
            imageReader = ImageReader.newInstance(size.width, size.height, imageFormat, IMAGE_BUFFER_SIZE)
            val preview = root.surfaceView.holder.surface
            // Both surfaces are given when the session is created, so later still captures can
            // target the reader without reconfiguring.
            session = createCaptureSession(camera, listOf(preview, imageReader.surface))
            // The preview request targets only the preview surface, so repeating frames never fill
            // the ImageReader.
            val request = camera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW).apply { addTarget(preview) }
            // Repeats until the session or camera closes; preview needs no capture callback.
            session!!.setRepeatingRequest(request.build(), null, cameraHandler)
        }
    }

    /**
     * Turns the callback-based session setup into a suspend call: the session arrives on
     * cameraHandler's thread, and a failed configuration arrives as an exception.
     */
    private suspend fun createCaptureSession(device: CameraDevice, targets: List<Surface>): CameraCaptureSession =
        suspendCoroutine { cont ->
            device.createCaptureSession(targets, object : CameraCaptureSession.StateCallback() {
                override fun onConfigured(session: CameraCaptureSession) = cont.resume(session)

                override fun onConfigureFailed(session: CameraCaptureSession) =
                    cont.resumeWithException(RuntimeException("Camera session configuration failed"))
            }, cameraHandler)
        }

    /** Takes a still picture into the image reader; TakePhotoCaptureCallback resumes with it */
    private suspend fun takePhoto(): CombinedCaptureResult = suspendCoroutine { cont ->
        val imageQueue = ArrayBlockingQueue<Image>(IMAGE_BUFFER_SIZE)
        // Setting the listener replaces any earlier one, so each photo gets its own fresh queue.
        imageReader.setOnImageAvailableListener(TakePhotoImageListener(imageQueue), imageReaderHandler)
        // The still-capture template targets only the reader surface, and the repeating preview
        // request keeps running.
        val request = session!!.device.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE)
            .apply { addTarget(imageReader.surface) }
        // session!! throws if this runs before initializeCamera has set the session, which is why
        // the shutter checks for null first.
        session!!.capture(request.build(), TakePhotoCaptureCallback(this, cont, imageQueue), cameraHandler)
    }

    /**
     * Camera start-up follows the preview surface's lifecycle; only creation does any work.
     */
    private val surfaceCallback = object : SurfaceHolder.Callback {
        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {

        }

        override fun surfaceCreated(holder: SurfaceHolder) {
            val display = root.surfaceView.display
            val point = Point()
            // The real size includes the system bars, so the cap is compared against the full
            // panel.
            display.getRealSize(point)
            val screenSize = SmartSize(point.x, point.y)
            // Preview sizes are capped at 1080p
            val maxSize = if (screenSize.long >= SIZE_1080P.long || screenSize.short >= SIZE_1080P.short) {
                // A screen whose long or short side reaches SIZE_1080P's is capped to SIZE_1080P;
                // a smaller screen uses its own size.
                SIZE_1080P
            } else {
                screenSize
            }

            val config = characteristics[CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP]!!
            StreamConfigurationMap.isOutputSupportedFor(SurfaceHolder::class.java)
            // Sorting ascending by area and then reversing makes first pick the largest size that
            // fits maxSize on both sides; first throws if none fits.
            val previewSize = config
                .getOutputSizes(SurfaceHolder::class.java)
                .sortedWith(compareBy { it.height * it.width })
                .map { SmartSize(it.width, it.height) }
                .reversed()
                .first { it.long <= maxSize.long && it.short <= maxSize.short }

            // Sizes the view to the chosen preview proportions, width first, then height.
            root.surfaceView.setAspectRatio(previewSize.size.width, previewSize.size.height)
            // To ensure that size is set, initialize camera in the view's thread
            root.rootView.post(::initializeCamera)
        }

        // Nothing is stopped here; the camera is closed in onStop.
        override fun surfaceDestroyed(holder: SurfaceHolder) {
        }
    }

    /**
     * Registered as a field so registration happens before the activity starts, as the Activity
     * Result API requires; RemoteSyncListener(this) receives the picked Uri, or null when nothing
     * was picked.
     */
    private val pickMedia =  registerForActivityResult(
        ActivityResultContracts.PickVisualMedia(), RemoteSyncListener(this)
    )

    /**
     * Outcome of decodeImage: on success text holds the recognized text, and on failure it holds
     * the error message or an empty string.
     */
    data class DecodeResult(
        var isSuccess:  Boolean,
        var text: String
    )

    /**
     * The continuation resumes either from the IOException branch or from one of the task
     * listeners at the end.
     */
    suspend fun decodeImage(
        imageUri: Uri,
    ): DecodeResult = suspendCoroutine { continuation: Continuation<DecodeResult> ->
        lifecycleScope.launch(continuation.context) {
            // relativeOrientation must have been set in initView and must hold a value, or !!
            // throws; values outside 1 to 3 become 0.
            val rotation = when(relativeOrientation.value!!) {
                1 -> 1
                2 -> 2
                3 -> 3
                else -> 0
            }
            Preconditions.checkArgument(rotation == 0 || rotation == 1 || rotation == 2 || rotation == 3)
            val context: Context = this@OCRActivity
            Preconditions.checkNotNull(context, "Please provide a valid Context")
            Preconditions.checkNotNull(imageUri, "Please provide a valid imageUri")
            val resolver = context.contentResolver
            val bitmap = try {
                // Decodes the whole image at its stored size before any rotation.
                var image = MediaStore.Images.Media.getBitmap(resolver, imageUri)
                // The when below treats this result as an ExifInterface orientation constant.
                val orientation = zzsd.zzb(resolver, imageUri)

                // Starts as an identity matrix; cases that need no change set it to null so no
                // copy is made.
                var transformationMatrix: Matrix? = Matrix()
                val imageWidth = image.width
                val imageHeight = image.height
                when (orientation) {
                    ExifInterface.ORIENTATION_NORMAL -> {
                        transformationMatrix = null
                    }

                    // A positive angle turns the image clockwise, so a 3000x4000 stored image
                    // becomes 4000x3000.
                    ExifInterface.ORIENTATION_ROTATE_90 -> {
                        transformationMatrix!!.postRotate(90f)
                    }

                    ExifInterface.ORIENTATION_ROTATE_180 -> {
                        transformationMatrix!!.postRotate(180f)
                    }

                    ExifInterface.ORIENTATION_ROTATE_270 -> {
                        // Rotating by -90 is the same as turning 270 degrees clockwise.
                        transformationMatrix!!.postRotate(-90f)
                    }

                    ExifInterface.ORIENTATION_FLIP_HORIZONTAL ->           // left right reversed mirror
                        transformationMatrix!!.postScale(-1f, 1f)

                    ExifInterface.ORIENTATION_FLIP_VERTICAL ->             // upside down mirror
                        transformationMatrix!!.postScale(1f, -1f)

                    ExifInterface.ORIENTATION_TRANSPOSE ->                 // flipped about top-left <--> bottom-right axis
                    {
                        // Post operations apply in call order: rotating first and then mirroring
                        // gives the transpose, and the reverse order would give the transverse
                        // result.
                        transformationMatrix!!.postRotate(90f)
                        transformationMatrix.postScale(-1f, 1f)
                    }

                    ExifInterface.ORIENTATION_TRANSVERSE ->                // flipped about top-right <--> bottom-left axis
                    {
                        transformationMatrix!!.postRotate(-90f)
                        transformationMatrix.postScale(-1f, 1f)
                    }

                    else -> {
                        // Undefined or unknown orientation values leave the bitmap as it was
                        // decoded.
                        transformationMatrix = null
                    }
                }

                if (transformationMatrix != null) {
                    // createBitmap works out the output bounds from the matrix, so rotations and
                    // negative scales still give a bitmap placed at the origin; true enables
                    // filtering while resampling.
                    val rotatedBitmap = Bitmap.createBitmap(
                        image, 0, 0, imageWidth, imageHeight, transformationMatrix, true
                    )
                    // createBitmap can return the source itself, so the source is recycled only
                    // when a different bitmap comes back.
                    if(image != rotatedBitmap) {
                        image.recycle()
                        image = rotatedBitmap
                    }
                }
                image
            } catch (e: IOException) {
                // An image that cannot be opened or decoded is logged with the URI and ends as a
                // failed DecodeResult.
                zzsd.zzbin.e(
                    "MLKitImageUtils",
                    "Could not open file: ${imageUri.toString()}",
                    e
                )
                continuation.resume(DecodeResult(false, e.message.orEmpty()))
                // Skips recognition, because the continuation already has its result.
                return@launch
            }
            val inputImage = FirebaseVisionImage(bitmap)

            // Throws IllegalStateException if the default FirebaseApp has not been initialized.
            val mlKit = FirebaseApp.getInstance()
            val mlKitContext = mlKit.get(FirebaseVision::class.java).zzbkb

            // One recognizer is cached per ML Kit context
            val textRecognizer = synchronized(FirebaseVisionTextRecognizer::class.java) {
                Preconditions.checkNotNull(mlKitContext, "MlKitContext must not be null")
                Preconditions.checkNotNull(mlKitContext.persistenceKey, "Persistence key must not be null")
                // The lookup and the insert happen under one class lock, so concurrent callers
                // share one recognizer per key instead of each creating one.
                val key = zzsu.zzc(mlKitContext)
                FirebaseVisionTextRecognizer.zzbtr[key]
                    ?: FirebaseVisionTextRecognizer(key, null, 1).also { FirebaseVisionTextRecognizer.zzbtr[key] = it }
            }

            // Throws IllegalArgumentException when neither zzbux nor zzbuy is set; when both are
            // set, the branch below uses zzbux.
            Preconditions.checkArgument(
                textRecognizer.zzbux != null || textRecognizer.zzbuy != null,
                "Either on-device or cloud text recognizer should be enabled."
            )
            val task: Task<FirebaseVisionText> = if (textRecognizer.zzbux != null) {
                val deviceVisionTextRecognizer = textRecognizer.zzbux
                // The vision frame is built once and cached on the image
                val frame = synchronized(inputImage) {
                    // The check and the store happen under the image's lock, so two threads cannot
                    // both build the frame.
                    if (inputImage.zzbrv == null) {
                        val frameBuilder = Frame.Builder()
                        if (inputImage.zzbrt != null) {
                            if (inputImage.zzbru.format != ImageFormat.NV21) {
                                // YV12 buffers are converted to NV21
                                if (inputImage.zzbru.format != ImageFormat.YV12) {
                                    // Any format other than NV21 or YV12 stops frame building here
                                    // with an exception.
                                    throw IllegalStateException("Must be one of: IMAGE_FORMAT_NV21, IMAGE_FORMAT_YV12")
                                }
                                val yv12Buffer = inputImage.zzbrt
                                // Rewinding and reading up to the limit copies the whole buffer
                                // from index 0, whatever position earlier readers left behind.
                                yv12Buffer.rewind()
                                val limit = yv12Buffer.limit()
                                val yv12Bytes = ByteArray(limit)
                                yv12Buffer.get(yv12Bytes, 0, limit)
                                inputImage.zzbrt = ByteBuffer.wrap(zzsc.zzf(yv12Bytes))
                                // The metadata is rebuilt with the same size and rotation but the
                                // NV21 format, so later calls skip the conversion.
                                inputImage.zzbru = FirebaseVisionImageMetadata.Builder()
                                    .setWidth(inputImage.zzbru.width)
                                    .setHeight(inputImage.zzbru.height)
                                    .setRotation(inputImage.zzbru.rotation)
                                    .setFormat(ImageFormat.NV21)
                                    .build()
                            }
                            val imageMetadata = inputImage.zzbru
                            // Only NV21 can reach this point after the conversion above; any other
                            // value would map to 0.
                            val frameFormat = when (imageMetadata.format) {
                                ImageFormat.NV21 -> ImageFormat.NV21
                                ImageFormat.YV12 -> ImageFormat.YV12
                                else -> 0
                            }
                            frameBuilder.setImageData(
                                inputImage.zzbrt,
                                imageMetadata.width,
                                imageMetadata.height,
                                frameFormat
                            )
                            // Rotation must be 0 to 3; anything else throws.
                            val frameRotation = when (imageMetadata.rotation) {
                                0 -> 0
                                1 -> 1
                                2 -> 2
                                3 -> 3
                                else -> throw IllegalArgumentException("Invalid rotation: ${imageMetadata.rotation}")
                            }
                            frameBuilder.setRotation(frameRotation)
                        } else {
                            frameBuilder.setBitmap(inputImage.zzqm())
                        }
                        // zzbrx becomes the frame's timestamp in milliseconds.
                        frameBuilder.setTimestampMillis(inputImage.zzbrx)
                        inputImage.zzbrv = frameBuilder.build()
                    }
                    inputImage.zzbrv
                }
                val frameMetadata = frame.metadata
                // A frame under 32 pixels on either side becomes a failed task instead of being
                // sent to the recognizer; for example, 31x500 fails.
                if (frameMetadata.width >= 32 && frameMetadata.height >= 32) {
                    deviceVisionTextRecognizer!!.zzbnm.zza(
                        deviceVisionTextRecognizer.zzbsf,
                        zzsf(inputImage, frame)
                    )
                } else {
                    Tasks.forException(FirebaseMLException("Image width and height should be at least 32!", 3))
                }
            } else {
                val cloudTextRecognizer = textRecognizer.zzbuy
                val textDetect = zzod.CLOUD_TEXT_DETECT
                // The request kind is CLOUD_DOCUMENT_TEXT_DETECT when zzbus is 2, and
                // CLOUD_TEXT_DETECT otherwise.
                zzqg.zza(cloudTextRecognizer!!.zzbkb, 1)
                    .zza(
                        zzns.zzad.zzma(),
                        if (cloudTextRecognizer.zzbva.zzbus == 2) zzod.CLOUD_DOCUMENT_TEXT_DETECT else textDetect
                    )
                // Resize the bitmap if its width or height exceeds maximum allowed values.
                var ratio = 1f
                // The scale fits the rotated image into 1024x768 by taking the smaller of
                // 1024/width and 768/height.
                if (inputImage.zzbru != null) {
                    // Rotations 1 and 3 swap width and height, so 3000x4000 metadata with rotation
                    // 1 is measured as 4000x3000.
                    val isHorizontal = (inputImage.zzbru.rotation == 1
                            || inputImage.zzbru.rotation == 3)
                    val rotatedWidth =
                        if (isHorizontal) inputImage.zzbru.height else inputImage.zzbru.width
                    val rotatedHeight =
                        if (isHorizontal) inputImage.zzbru.width else inputImage.zzbru.height
                    val widthRatio = 1024f / rotatedWidth
                    val heightRatio = 768f / rotatedHeight
                    // For example, 4000x3000 gives min(0.256, 0.256) = 0.256, while 800x600 gives
                    // 1.28.
                    ratio = Math.min(widthRatio, heightRatio)
                } else {
                    val bitmapToProcess = inputImage.zzqm()
                    val widthRatio =
                        1024f / bitmapToProcess.width
                    val heightRatio =
                        768f / bitmapToProcess.height
                    ratio = Math.min(widthRatio, heightRatio)
                }
                val pair: Pair<ByteArray?, Float>
                // The image is only ever shrunk; a ratio of 1 or more sends it at its own size
                // with a scale of 1.
                if (ratio < 1.0f) {
                    val bitmapToProcess = inputImage.zzqm()
                    val matrix = Matrix()

                    // Perform a scaleX/scaleY operation instead
                    matrix.postScale(ratio, ratio)
                    // The source rectangle is zzbrs's full width and height, scaled by ratio, so
                    // 4000x3000 with ratio 0.256 comes out at about 1024x768.
                    val resizedBitmap = Bitmap.createBitmap(
                        bitmapToProcess,
                        0, 0,
                        inputImage.zzbrs.width,
                        inputImage.zzbrs.height,
                        matrix,
                        true
                    )
                    // second records the scale that was applied to the bytes in first.
                    pair = Pair.create(zzsc.zza(resizedBitmap), ratio)
                } else {
                    pair = Pair.create(inputImage.zzau(true), 1f)
                }
                // A null byte array fails the task instead of calling the recognizer.
                if (pair.first == null) {
                    Tasks.forException(FirebaseMLException("Can not convert the image format", 3))
                } else {
                    cloudTextRecognizer.zzbnm.zza(
                        cloudTextRecognizer.zzbrb,
                        zzrs(
                            pair.first,
                            pair.second,
                            Collections.singletonList(cloudTextRecognizer.zzbrc),
                            cloudTextRecognizer.imageContext
                        ),
                    )
                }
            }

            // Both outcomes resume on the main thread with a DecodeResult. A null failure message
            // becomes an empty string.
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { visionText ->
                continuation.resume(DecodeResult(true, visionText.text))
            }.addOnFailureListener(TaskExecutors.MAIN_THREAD) { exc ->
                continuation.resume(DecodeResult(false, exc.message.orEmpty()))
            }
        }
    }

    /**
     * Camera start-up begins from surfaceCallback once the preview surface exists, not from this
     * method.
     */
    override fun initView() {
        root.surfaceView.holder.addCallback(surfaceCallback)
        root.deepAction.setOnClickListener {
            // The shutter needs the preview's session, which never opens without the permission.
            if (session == null) return@setOnClickListener
            // Runs on the IO dispatcher; use closes the Image even when saveResult throws.
            lifecycleScope.launch(Dispatchers.IO) {
                val file = takePhoto().use { saveResult(it) }
                // Passes the saved file's URI to OCRActivityPickMedia, invoked with this
                // coroutine's scope.
                OCRActivityPickMedia(this@OCRActivity, Uri.fromFile(file)).invoke(this)
            }
        }

        root.translateBack.setOnClickListener {
            // Goes through the overridden onBackPressed below.
            onBackPressed()
        }


        // Opens the image-only system picker; the result reaches RemoteSyncListener through
        // pickMedia.
        root.deepImg.setOnClickListener {
            App.canNotLoad = true
            pickMedia.launch(PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly).build())
        }

        // decodeImage reads the value of this LiveData; the empty Observer exists only so that the
        // LiveData has an active observer while the activity is started.
        relativeOrientation = OrientationLiveData(this, characteristics).apply {
            observe(this@OCRActivity, Observer { })
        }
    }

    private val themeDialog by lazy {
        ThemeDialog(this@OCRActivity)
    }


    /**
     * close returns the Image to its ImageReader, freeing one of its IMAGE_BUFFER_SIZE slots.
     */
    data class CombinedCaptureResult(
        val image: Image,
        val metadata: CaptureResult,
        val orientation: Int,
        val format: Int
    ) : Closeable {
        override fun close() = image.close()
    }

    override fun onBackPressed() {
        // super.onBackPressed runs only from the callback passed to ADLoader.showIllegal, so
        // leaving the screen waits on that call.
        ADLoader.showIllegal(ADLoader.coreBackInters, this) {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // quitSafely lets messages already queued run before the looper stops.
        cameraThread.quitSafely()
        imageReaderThread.quitSafely()

        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        try {
            // Closing the device also ends its capture session and the repeating preview.
            camera.close()
        } catch (exc: Throwable) {
            // The camera may not have been opened
        }
    }

    override fun bindingViewClass(): Class<ActivityOcractivityBinding> {
        return ActivityOcractivityBinding::class.java
    }
}
