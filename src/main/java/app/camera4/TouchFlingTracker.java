package app.camera4;

import android.graphics.PointF;
import android.os.SystemClock;

public final class TouchFlingTracker {
	public PointF anchor; // smoothed point that follows the target
	public float scale;
	public PointF target;
	public float slop;

	public long lastTimeMillis = SystemClock.elapsedRealtime();
	public float velocityX = 0f;
	public float velocityY = 0f;

	public int stepCount = 0; // consecutive updates that had to clamp the anchor

	public static float applyFriction(float value, float deltaTime) {
		// if the value gets too low, settle at zero
		if (isNearZero(value)) return 0;

		float DeltaCutOffValue = deltaTime * 2.2f;

		return value > 0
			? Math.max(0, value - DeltaCutOffValue)
			: Math.min(0, value + DeltaCutOffValue);
	}

	public static boolean isNearZero(float value) {
		return value < 0.001f && value > -0.001f;
	}

	public final float smoothStep(float velocity, float position, float deltaTime) {
		if (isNearZero(position)) {
			return velocity;
		}

		float v = -velocity;
		// distance relative to the scale
		float x = position / scale;
		float newV = 20 * Math.abs(x);
		if (v > 0) {
			v += newV * deltaTime;
		} else {
			v -= newV * deltaTime;
		}
		return v;
	}

	/**
	 * Update the target with a new location to stick to.
	 * It will move towards it elastically.
	 * @return the smoothed point
	 */
	public final PointF updateTarget(PointF newTarget, float altSlop, float testing_scale) {
		target = newTarget;
		slop = altSlop;

		if (anchor == null) {
			anchor = newTarget;
		}
		scale = testing_scale;

		final long currentTimeMillis = SystemClock.elapsedRealtime();
		final float deltaTime = (currentTimeMillis - lastTimeMillis) / 1000f;

		lastTimeMillis = currentTimeMillis;

		// accelerate downwards unless the anchor rests at least (slop - scale) below the target
		if (target.y >= anchor.y
		  || anchor.y - target.y < slop - scale
		  || !isNearZero(velocityX)
		  || !isNearZero(velocityY)
		) {
			velocityY += 40 * deltaTime;
		}

		velocityX = applyFriction(velocityX, deltaTime);
		velocityY = applyFriction(velocityY, deltaTime);

		PointF newAnchor = new PointF(
			anchor.x + velocityX * scale * deltaTime,
			anchor.y + velocityY * scale * deltaTime
		);
		anchor = newAnchor;

		// by default, return anchor - the smoothed point
		PointF finalPoint = anchor;

		// keep the anchor within (slop - scale) of the target
		float diffX = anchor.x - target.x;
		float diffY = anchor.y - target.y;
		float maxDist = slop - scale;

		float distToTarget = (float)Math.sqrt(Math.pow(diffX, 2) + Math.pow(diffY, 2));

		if (distToTarget <= maxDist) {
			stepCount = 0;
		} else {
			// we are beyond the allowed range
			stepCount++;

			final float ratio = maxDist / distToTarget;
			final float newX = (diffX * ratio) + target.x;
			final float newY = (diffY * ratio) + target.y;

			// apply that delta to the velocity in a pseudo-smooth fashion
			final float posDeltaX = newX - anchor.x;
			velocityX = smoothStep(velocityX, posDeltaX, deltaTime) / stepCount;

			final float posDeltaY = newY - anchor.y;
			velocityY = smoothStep(velocityY, posDeltaY, deltaTime) / stepCount;

			finalPoint = new PointF(newX, newY);
			anchor = finalPoint;
		}

		return finalPoint;
	}
}
