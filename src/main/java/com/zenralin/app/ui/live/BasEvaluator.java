/*
 * Computes points on a cubic Bezier curve for a property animator. It blends the animator's start
 * and end points with two control points that are fixed at construction.
 */
package com.zenralin.app.ui.live;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BasEvaluator implements TypeEvaluator<PointF> {

	private PointF controlPoint1;
	private PointF controlPoint2;

	public BasEvaluator(PointF controlPoint1, PointF controlPoint2) {
		this.controlPoint1 = controlPoint1;
		this.controlPoint2 = controlPoint2;
	}

	/**
	 * At t = 0 only the startPoint term survives, and at t = 1 only the endPoint term, so the path
	 * begins and ends exactly on those points; at t = 0.5 the four weights are 1/8, 3/8, 3/8 and
	 * 1/8.
	 */
	public PointF evaluate(float t, PointF startPoint, PointF endPoint) {
		PointF mPoint=new PointF();
		//曲线公式
		mPoint.x=  startPoint.x*(1 - t)*(1 - t)*(1 - t) +3* controlPoint1.x*t*(1 - t)*(1 - t) +3* controlPoint2.x*t*t*(1 - t) + endPoint.x* t*t*t;
		mPoint.y=  startPoint.y*(1 - t)*(1 - t)*(1 - t) +3* controlPoint1.y*t*(1 - t)*(1 - t) +3* controlPoint2.y*t*t*(1 - t) + endPoint.y* t*t*t;
		return mPoint;
	}
}
