package com.sytenix.mapping.view

import android.view.MotionEvent

import com.sytenix.geometry.Point

/**
 * Represents an event that occurs when a tap is detected on the MapView, which isn't the start of a double-tap.
 * The input motion event is given by [SingleTapConfirmedEvent.motionEvent].
 * The screen coordinates [SingleTapConfirmedEvent.screenCoordinate] describe the screen location of the
 * confirmed tap. The corresponding map point [SingleTapConfirmedEvent.mapPoint] describes the location on
 * the map if it is projected vertically. If the map point is null then the screen coordinate does not
 * intersect with the map.
 */
public data class SingleTapConfirmedEvent(
  /** The on-screen coordinate of the center of the confirmed tap in view units. */
  public val screenCoordinate: DoubleXY,
  /** The corresponding map point if the screen coordinate is projected vertically. Can be null if the screen coordinate does not intersect the map. */
  public val mapPoint: Point?,
  /** Input motion event generating this callback. */
  internal val motionEvent: MotionEvent
)
