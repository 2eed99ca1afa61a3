/*
 * Wraps platform calls in static functions that share no state, so they can be called in any
 * order. Three cast an untyped value to a platform callback type, five build platform objects or
 * builders, one returns a ComponentDialog's back-invoked dispatcher, and one does nothing.
 */
package androidx.activity

import android.content.ClipData
import android.content.Context
import android.graphics.ImageDecoder
import android.media.session.MediaSession
import android.os.Bundle
import android.os.OutcomeReceiver
import android.text.PrecomputedText
import android.text.TextPaint
import android.view.ContentInfo
import android.view.inspector.InspectionCompanion.UninitializedPropertyMapException
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher

object `ComponentDialog$$ExternalSyntheticApiModelOutline0` {
    /**
     * A null value gives null, and a non-null value of another type throws ClassCastException.
     */
    @JvmStatic
    fun asHeaderDecodedListener(`value`: Any?): ImageDecoder.OnHeaderDecodedListener? =
        `value` as ImageDecoder.OnHeaderDecodedListener?

    @JvmStatic
    fun createMediaSession(
        context: Context,
        tag: String,
        sessionInfo: Bundle?,
    ): MediaSession = MediaSession(context, tag, sessionInfo)

    /**
     * The star projections leave the result and error type arguments unchecked, so only the
     * interface type itself is verified.
     */
    @JvmStatic
    fun asOutcomeReceiver(`value`: Any?): OutcomeReceiver<*, *>? = `value` as OutcomeReceiver<*, *>?

    @JvmStatic
    fun createParamsBuilder(paint: TextPaint): PrecomputedText.Params.Builder =
        PrecomputedText.Params.Builder(paint)

    @JvmStatic
    fun createContentInfoBuilder(clip: ClipData, source: Int): ContentInfo.Builder =
        ContentInfo.Builder(clip, source)

    /**
     * Starts the builder from an existing ContentInfo instead of from a clip and source.
     */
    @JvmStatic
    fun createContentInfoBuilderFrom(contentInfo: ContentInfo): ContentInfo.Builder =
        ContentInfo.Builder(contentInfo)

    @JvmStatic
    fun createUninitializedPropertyMapException(): UninitializedPropertyMapException =
        UninitializedPropertyMapException()

    @JvmStatic
    fun noOp() {}

    /**
     * Null and mismatched values behave as in the other casts.
     */
    @JvmStatic
    fun asOnBackInvokedCallback(`value`: Any?): OnBackInvokedCallback? =
        `value` as OnBackInvokedCallback?

    @JvmStatic
    fun getDialogOnBackInvokedDispatcher(dialog: ComponentDialog): OnBackInvokedDispatcher =
        dialog.getOnBackInvokedDispatcher()
}
