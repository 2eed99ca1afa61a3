package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreSceneLayerDataType

/**
 * An ArcGIS scene is composed of multiple layers, each hosting its own collection of
 * features, imagery and graphical content. Scene layers can have either 2D renderers, that represent
 * features as visual markers on the scene surface, or 3D renderers, that present features as 3D shapes
 * floating in space. A scene-based scene layer is usually 3D, such as a collection of building models or
 * trees rendered in a scene. A basemap-based scene layer is 2D.
 *
 * The set of scene data types include scene objects, points, and integrated meshes.
 */
public sealed class SceneLayerDataType private constructor(
  internal val coreSceneLayerDataType: CoreSceneLayerDataType
) {
  /** Scene layer of an unknown data type. */
  public object Unknown : SceneLayerDataType(CoreSceneLayerDataType.UNKNOWN)
  /** Scene layer of scene objects. */
  public object SceneObject : SceneLayerDataType(CoreSceneLayerDataType.SCENEOBJECT)
  /** Scene layer of points. */
  public object Point : SceneLayerDataType(CoreSceneLayerDataType.POINT)
  /** Scene layer of integrated mesh.  */
  public object IntegratedMesh : SceneLayerDataType(CoreSceneLayerDataType.INTEGRATEDMESH)

  internal object Factory {
    /**
     * Each core value maps to one shared singleton, so callers can compare the results by
     * identity.
     */
    fun convertToPublic(coreSceneLayerDataType: CoreSceneLayerDataType): SceneLayerDataType =
      when(coreSceneLayerDataType) {
        CoreSceneLayerDataType.UNKNOWN -> Unknown
        CoreSceneLayerDataType.SCENEOBJECT -> SceneObject
        CoreSceneLayerDataType.POINT -> Point
        CoreSceneLayerDataType.INTEGRATEDMESH -> IntegratedMesh
        else -> throw IllegalArgumentException("Could not convert internal CoreSceneLayerDataType enum value to public type.")
      }
  }
}
