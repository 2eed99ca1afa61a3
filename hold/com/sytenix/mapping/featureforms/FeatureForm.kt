package com.sytenix.mapping.featureforms

import com.sytenix.data.ArcGISFeature
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreFeatureForm
import com.sytenix.internal.jni.CoreFeatureFormValidationErrorsChangedCallbackListener
import com.sytenix.internal.jni.CoreTitleChangedCallbackListener
import com.sytenix.internal.wrapping.WrappingFactory

import java.util.concurrent.CancellationException

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Represents a data entry form.
 *
 * Changes made in the form are applied with [finishEditing] or dropped with [discardEdits].
 */
public class FeatureForm(
    internal val coreFeatureForm: CoreFeatureForm
) {

    /**
     * Filled on first read. A null result is stored as null, so the core form is asked again on
     * the next read.
     */
    private var _defaultAttachmentsElement: AttachmentsFormElement? = null

    /**
     * The default [AttachmentsFormElement] of this form.
     */
    public val defaultAttachmentsElement: AttachmentsFormElement? get() =
        _defaultAttachmentsElement ?: AttachmentsFormElement.Factory.convertToPublic(
            coreFeatureForm.defaultAttachmentsElement
        ).also {
            _defaultAttachmentsElement = it
        }

    /**
     * Cached after the first read; the getter's !! throws NullPointerException if the core form
     * has no feature.
     */
    private var _feature: ArcGISFeature? = null

    /**
     * The [ArcGISFeature] that this form configures.
     */
    // Loaded lazily from the core form unless it was passed to a constructor.
    public val feature: ArcGISFeature get() =
        _feature ?: ArcGISFeature.Factory.convertToPublic(coreFeatureForm.feature)!!.also {
            _feature = it
        }

    private var _definition: FeatureFormDefinition? = null

    /**
     * The definition that defines the structure of this form.
     */
    public val definition: FeatureFormDefinition get() =
        _definition ?: FeatureFormDefinition.Factory.convertToPublic(coreFeatureForm.definition)!!.also {
            _definition = it
        }

    /**
     * The description of the form.
     */
    public val description: String get() =
        coreFeatureForm.description

    /**
     * Gets a list of [FormElement] that are part of this form.
     */
    public val elements: List<FormElement> get() =
        coreFeatureForm.elements.convertToPublic()

    /**
     * Indicates whether field values will be preserved when a field input is hidden due to visibility
     * expressions.
     */
    public val preserveFieldValuesWhenHidden: Boolean get() =
        coreFeatureForm.preserveFieldValuesWhenHidden

    /**
     * The title of the form.
     */
    private val _title: MutableStateFlow<String?> = MutableStateFlow(coreFeatureForm.title)
    /**
     * Starts with the title at construction, then follows each title change the core form reports.
     */
    public val title: StateFlow<String?> = _title.asStateFlow()

    private val titleChangedCallbackListener =
        CoreTitleChangedCallbackListener { _title.value = it }

    /**
     * A map of validation errors.
     */
    private val _validationErrors: MutableStateFlow<Map<String, List<Throwable>>?> =
        MutableStateFlow(coreFeatureForm.validationErrors.convertToPublic())
    /**
     * Holds the errors at construction, replaced whole by each change the core form reports.
     */
    public val validationErrors: StateFlow<Map<String, List<Throwable>>?> = _validationErrors.asStateFlow()

    private val validationErrorsChangedCallbackListener =
        CoreFeatureFormValidationErrorsChangedCallbackListener { _validationErrors.value = it!!.convertToPublic() }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block must
     * stay below both listener properties; above them it would pass listeners that are still null.
     */
    init {

        // add listener to changes to the title
        coreFeatureForm.setTitleChangedCallback(titleChangedCallbackListener)

        // add listener to changes to the validation errors
        coreFeatureForm.setValidationErrorsChangedCallback(validationErrorsChangedCallbackListener)
    }

    /**
     * Constructs a [FeatureForm] from the specified [feature].
     */
    public constructor(feature: ArcGISFeature) : this(
        CoreFeatureForm(
            feature.coreArcGISFeature
        )
    ) {
        // This body runs after the primary constructor and init block, so the getter returns the
        // caller's feature instead of converting the core one.
        _feature = feature
    }

    /**
     * Constructs a [FeatureForm] from the specified [feature] and [definition].
     */
    @Deprecated("since 200.6.0. Use the FeatureForm.FeatureForm instead, which automatically finds an authored definition if available, or generates a default one if not.",
        ReplaceWith("FeatureForm.FeatureForm(ArcGISFeature)"))
    public constructor(
        feature: ArcGISFeature,
        definition: FeatureFormDefinition
    ) : this(
        CoreFeatureForm(
            feature.coreArcGISFeature,
            definition.coreFeatureFormDefinition
        )
    ) {
        // Both caches are filled here, so neither getter converts from the core form for this
        // constructor.
        _feature = feature
        _definition = definition
    }

    /**
     * Discards the changes that were made to the form.
     */
    public fun discardEdits() {
        coreFeatureForm.discardEdits()
    }

    /**
     *  Evaluates the form's expressions.
     *
     *  The result list carries the evaluation errors of the form's expressions.
     *
     * @throws [kotlinx.coroutines.CancellationException] if the coroutine was cancelled before it reached completion.
     */
    public suspend fun evaluateExpressions(): Result<List<FormExpressionEvaluationError>> =
        runCatching {
            // A null task throws inside runCatching and comes back as a failure; a successful
            // result array is converted to the public error list.
            CoreTaskWrapper.Factory.convertToPublic(coreFeatureForm.evaluateExpressionsAsync())!!
                .await { it.valueAsArray.convertToPublic() }
        }.onFailure {
            // cancellation is propagated instead of being returned as a failure
            if (it is CancellationException) throw it
        }


    /**
     * Should be called once the user has finished editing the form.
     *
     * @throws [kotlinx.coroutines.CancellationException] if the coroutine was cancelled before it reached completion.
     */
    public suspend fun finishEditing(): Result<Unit> =
        runCatching {
            // As in evaluateExpressions, any failure except cancellation is returned in the
            // Result.
            CoreTaskWrapper.Factory.convertToPublic(coreFeatureForm.finishEditingAsync())!!
                .await()
        }.onFailure {
            // cancellation is propagated instead of being returned as a failure
            if (it is CancellationException) throw it
        }

    /**
     * Each wrapper made here registers its own callbacks on the core form in init.
     */
    internal object Factory: WrappingFactory<
            CoreFeatureForm,
            FeatureForm
            >(
        create = ::FeatureForm
    )
}
