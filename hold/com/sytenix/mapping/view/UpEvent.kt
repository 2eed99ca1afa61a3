package com.sytenix.mapping.view

import android.view.MotionEvent

import com.sytenix.geometry.Point

/**
 * Represents an event that occurs when a pointer is raised from the MapView, which isn't one of the start of a double- or two-pointer tap.
 * The corresponding MapView center point [UpEvent.screenCoordinate] describes the center of the pointer press in view units. The corresponding
 * map point [UpEvent.mapPoint] describes the location on the map if it is projected vertically. If the map point is null then
 * the screen coordinate does not intersect with the map. The input motion event generating this callback [UpEvent.motionEvent].
 */
public data class UpEvent(
  /** The on-screen coordinate of the center of the pointer press in view units. */
  public val screenCoordinate: DoubleXY,
  /** The corresponding map point if the screen coordinate is projected vertically. Can be null if the screen coordinate does not intersect the map. */
  public val mapPoint: Point?,
  /** Input motion event generating this callback. */
  internal val motionEvent: MotionEvent
)
