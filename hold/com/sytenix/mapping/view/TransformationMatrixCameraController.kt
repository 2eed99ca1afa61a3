package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreOriginCameraChangedCallbackListener
import com.sytenix.internal.jni.CoreTransformationMatrixCameraController
import com.sytenix.internal.jni.CoreTranslationFactorChangedCallbackListener
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.internal.wrapping.WrappingFactory

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The transformation matrix camera controller allows the user
 * to transform a model in one coordinate system to a geographic
 * coordinate system. A 4x4 transformation matrix defines the translation,
 * rotation, and scale of the model. A model is referred to as any arbitrary
 * model including:
 * - An indoor map
 * - A buildings model
 * - A wind turbine
 * - A physics simulation
 * - Anything else that needs to be geo-referenced
 *
 * To construct a transformation matrix camera controller, both a 4x4 transformation
 * matrix and an origin camera must be set. The field of view of the origin camera
 * must be set to less than 90 degrees. Pitch must be set to 90 degrees (or 0
 * degrees, depending on the definition being used). Heading must be set to 0
 * degrees (or 180 degrees, depending on the definition being used). The transformation
 * plane origin point must have a position defined for it on the map.
 */
public class TransformationMatrixCameraController(internal val coreTransformationMatrixCameraController: CoreTransformationMatrixCameraController) : CameraController(coreTransformationMatrixCameraController) {

  /**
   * Constructs a transformation matrix camera controller with a default core controller.
   */
  public constructor() : this(CoreTransformationMatrixCameraController())

  /**
   * Constructs a transformation matrix camera controller using an origin camera.
   * The origin camera must have a field of view of less than 90 degrees
   * (preferably as close to 0 as possible), a pitch of 90 degrees (or 0 depending on definition),
   * a heading of 0 degrees (or 180 depending on definition), a position
   * point on the Earth, and a spatial reference.
   *
   * @param originCamera a camera that will serve as a geographic reference for the model
   */
  public constructor(originCamera: Camera) : this(CoreTransformationMatrixCameraController(originCamera.coreCamera))

  /**
   * Gets the transformation matrix that transforms a model
   * from its own coordinate system into the Earth's coordinate
   * system. The model will always render relative to the transformation
   * plane origin point.
   */
  private var _transformationMatrix: TransformationMatrix? = null
  /**
   * The matrix is cached after the first read or any write. Later reads return the cached object
   * without asking the core again.
   */
  public var transformationMatrix: TransformationMatrix
    get() = _transformationMatrix ?: run {
      // Throws NullPointerException if the core reports no matrix.
      val transformationMatrix = TransformationMatrix.Factory.convertToPublic(coreTransformationMatrixCameraController.transformationMatrix)!!
      _transformationMatrix = transformationMatrix
      transformationMatrix
    }
    set(value) {
      // The cache is set before the core, so the getter returns this exact instance.
      _transformationMatrix = value
      coreTransformationMatrixCameraController.transformationMatrix = value.coreTransformationMatrix
    }

  /**
   * Gets the camera applied to the model. Any values
   * returned by the properties of this camera are copies,
   * you must call setOriginCamera to modify the origin camera.
   */
  private val _originCamera: MutableStateFlow<Camera> =
    MutableStateFlow(Camera.Factory.convertToPublic(coreTransformationMatrixCameraController.originCamera)!!)

  public val originCamera: StateFlow<Camera> = _originCamera.asStateFlow()

  /**
   * Gets the amount of additional panning to apply when computing the camera location (0-1). Given
   * a translation factor of 0, the camera position is where the visible plane of the model intersects
   * the origin point (the center of the view). A value of 1 causes the camera position to lie along the
   * panning line between the origin of panning and the visible plane of the model. The translation factor
   * enables you to pan the adjusted camera.
   */
  private val _translationFactor: MutableStateFlow<Double> =
    MutableStateFlow(coreTransformationMatrixCameraController.translationFactor)

  public val translationFactor: StateFlow<Double> = _translationFactor.asStateFlow()

  /**
   * Sets the origin camera of this transformation matrix camera controller.
   * The origin camera must have a field of view of less than 90 degrees
   * (preferably as close to 0 as possible), a pitch of 90 degrees (or 0 depending on definition),
   * a heading of 0 degrees (or 180 depending on definition), a position
   * point on the Earth, and a spatial reference.
   *
   * @param originCamera the specified origin camera
   */
  public fun setOriginCamera(originCamera: Camera) {
    // The originCamera flow is not written here. It changes only when the core fires the
    // origin-camera-changed callback registered in init, which reads the camera back from the
    // core.
    coreTransformationMatrixCameraController.originCamera = originCamera.coreCamera
  }

  /**
   * Gets the distance from the adjusted camera position to the point along the camera's line of
   * sight that is perpendicular to the location point. A clipping distance value of NaN or negative means no clipping.
   */
  public var clippingDistance: Double?
    get() {
      // Zero, negative and NaN all read back as null. For example, a core value of 0.0 gives null
      // and 25.0 gives 25.0.
      return if (coreTransformationMatrixCameraController.clippingDistance.lte(0.0) || coreTransformationMatrixCameraController.clippingDistance.isNaN()) {
        null
      } else {
        coreTransformationMatrixCameraController.clippingDistance
      }
    }
    set(value) {
      // Null, NaN and negative inputs are all stored as 0.0, which the getter reports as null.
      // Setting exactly 0.0 also reads back as null.
      coreTransformationMatrixCameraController.clippingDistance =
        if (value == null || value.isNaN() || value < 0) 0.0 else value
    }

  /**
   * Sets the amount of additional panning to apply when computing the camera location (0-1). Given
   * a translation factor of 0, the camera position is where the visible plane of the model intersects
   * the origin point (the center of the view). A value of 1 causes the camera position to lie along the
   * panning line between the origin of panning and the visible plane of the model. The translation factor
   * enables you to pan the adjusted camera.
   *
   * @param translationFactor the specified translation factor
   */
  public fun setTranslationFactor(translationFactor: Double) {
    // The translationFactor flow is updated by the core callback, not here. This method does not
    // check the value against the 0-1 range.
    coreTransformationMatrixCameraController.translationFactor = translationFactor
  }

  // Wraps core controllers into public TransformationMatrixCameraController instances.
  internal object Factory :
    WrappingFactory<CoreTransformationMatrixCameraController, TransformationMatrixCameraController>(
      ::TransformationMatrixCameraController
    )

  // invoked when the origin camera has changed, update the _originCamera state flow with the new value
  private val originCameraChangedCallbackListener = CoreOriginCameraChangedCallbackListener {
     /**
      * Reads the camera back from the core instead of using a callback argument. Throws
      * NullPointerException if the core has no origin camera.
      */
     _originCamera.value =
          Camera.Factory.convertToPublic(coreTransformationMatrixCameraController.originCamera)!!
  }

  // invoked when the translation factor has changed, update the _translationFactor state flow with the new value
  private val translationFactorChangedCallbackListener = CoreTranslationFactorChangedCallbackListener {
    // Reads the value back from the core, so the flow holds whatever the core stored.
    _translationFactor.value =
      coreTransformationMatrixCameraController.translationFactor
  }

  /**
   * Keep this block below the listener properties. Initializers run in declaration order, and both
   * listeners must exist before they are registered.
   */
  init {
    coreTransformationMatrixCameraController.setOriginCameraChangedCallback(originCameraChangedCallbackListener)
    coreTransformationMatrixCameraController.setTranslationFactorChangedCallback(translationFactorChangedCallbackListener)
  }
}
