/*
 * Draws an on-screen game controller and turns multi-touch input into a button bitmask plus two
 * stick positions. onSizeChanged derives every rectangle, center and radius from the view size.
 * onTouchEvent hit-tests each pointer against that geometry, remembers which stick or button the
 * pointer owns, and updates buttonMask and the four axis fields. notifyState hands those five
 * values to the listener and invalidates, and onDraw renders from the same fields. Touches before
 * the first sized layout find zero radii and empty rectangles, and updateStick ignores them.
 */
package app.sensor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

public final class GamepadView extends View {
	// Colors
	public final int trackColor = -13882322;
	public final int strokeColor = -12632254;
	public final int buttonOffColor = -12632254;
	public final int buttonOnColor = -16711834;
	public final int knobOffColor = -11908531;
	public final int knobOnColor = -10855843;
	public final int ringColor = -11184807;
	public final int pressedRingColor = -1;

	// Fill colors for the face buttons
	public final Map<Integer, Integer> buttonColors = g6.c_2.O1(new v5.h_2[]{new v5.h_2(1, -11751600), new v5.h_2(2, -769226), new v5.h_2(4, -14575885), new v5.h_2(8, -16121)});

	// Labels for buttons (A/B/X/Y)
	public final Map<Integer, String> buttonLabels = g6.c_2.O1(new v5.h_2[]{new v5.h_2(1, "A"), new v5.h_2(2, "B"), new v5.h_2(4, "X"), new v5.h_2(8, "Y")});

	// Layout
	public final float density;
	public float cornerRadius;
	public float stickRadius;
	public float knobRadius;
	public float buttonRadius;

	// Rects/centers
	public List trackRects = w5.s_2.b;
	public RectF l1Rect = new RectF();
	public RectF r1Rect = new RectF();
	public RectF l2Rect = new RectF();
	public RectF r2Rect = new RectF();
	public RectF selectRect = new RectF();
	public RectF startRect = new RectF();
	public PointF leftCenter = new PointF();
	public PointF rightCenter = new PointF();
	/**
	 * Keys are the face-button bits 1, 2, 4 and 8. onSizeChanged re-puts the same four keys on
	 * every resize, so the map keeps four entries and its first insertion order X, Y, A, B, which
	 * is also the order touches are hit-tested.
	 */
	public final LinkedHashMap<Integer, PointF> buttonCenters = new LinkedHashMap();

	// Touch state
	public final LinkedHashMap<Integer, Integer> pointerSticks = new LinkedHashMap();
	public final LinkedHashMap<Integer, Integer> pointerButtons = new LinkedHashMap();
	/**
	 * Set in onSizeChanged and added to the stick and face-button hit radii; the shoulder and
	 * system rectangles use exact containment instead.
	 */
	public float touchSlop;

	/**
	 * Receives buttonMask, leftX, leftY, rightX and rightY in that order; null means nobody is
	 * told, but redraws still happen.
	 */
	public kotlin.jvm.functions.Function5 stateListener;
	// State
	public int buttonMask;
	public int leftX;
	public int leftY;
	public int rightX;
	public int rightY;

	/**
	 * Every drawing step sets the style, color and, for strokes, the width before drawing, so no
	 * step depends on paint state that an earlier step left behind.
	 */
	public final Paint fillPaint;
	public final Paint textPaint;

	public GamepadView(Context context) {
		super(context);
		Intrinsics.checkNotNullParameter(context, "context");
		Paint fill = new Paint();
		fill.setAntiAlias(true);
		this.fillPaint = fill;
		Paint text = new Paint();
		text.setAntiAlias(true);
		text.setColor(-1);
		text.setTypeface(Typeface.DEFAULT_BOLD);
		text.setTextAlign(Paint.Align.CENTER);
		this.textPaint = text;
		// Only the shoulder and system button height scales with density (38 times it); everything
		// else is a fraction of the view size.
		this.density = getResources().getDisplayMetrics().density;
	}

	public final kotlin.jvm.functions.Function5 getOnStateChange() {
		return this.stateListener;
	}

	public final void setOnStateChange(kotlin.jvm.functions.Function5 listener) {
		this.stateListener = listener;
	}

	/**
	 * Used for every reported change, so the listener and the redraw stay in step.
	 */
	public final void notifyState() {
		kotlin.jvm.functions.Function5 listener = this.stateListener;
		if (listener != null) {
			listener.invoke(this.buttonMask, this.leftX, this.leftY, this.rightX, this.rightY);
		}
		invalidate();
	}

	/**
	 * pointerId here holds a stick id: 1 selects the left stick, any other value the right.
	 */
	public final void updateStick(float x, float y, int pointerId) {
		PointF center = pointerId == 1 ? this.leftCenter : this.rightCenter;
		float currentStickRadius = this.stickRadius;
		// Until onSizeChanged has set a positive stickRadius, the touch changes nothing and
		// nothing is reported.
		if (currentStickRadius <= 0.0f) {
			return;
		}
		// Built from the same stickRadius - knobRadius - 4 difference that drawStick uses to place
		// the knob, so a reported value lines up with the drawn knob.
		float maxTravel = f0.a_2.O0(currentStickRadius - this.knobRadius - 4.0f, 1.0f);
		float dx = x - center.x;
		float dy = y - center.y;
		float dist = (float) Math.hypot(dx, dy);
		// A touch beyond the travel is pulled back onto the travel circle along the same
		// direction. For example, if maxTravel is 34.25, a touch 50 px right of center becomes
		// 34.25, giving nx 1 and an axis of 127.
		if (dist > maxTravel) {
			dx = (dx / dist) * maxTravel;
			dy = (dy / dist) * maxTravel;
		}
		float nx = f0.a_2.R0(dx / maxTravel, -1.0f, 1.0f);
		float ny = f0.a_2.R0(dy / maxTravel, -1.0f, 1.0f);
		if (pointerId == 1) {
			// Screen y grows downward, so ny is negated to make up positive; an nx of 0.5 gives
			// 63.5, which rounds to 64.
			this.leftX = MathKt.roundToInt(nx * 127);
			this.leftY = MathKt.roundToInt(-ny * 127);
		} else {
			this.rightX = MathKt.roundToInt(nx * 127);
			this.rightY = MathKt.roundToInt(-ny * 127);
		}
		notifyState();
	}

	public final void drawButton(Canvas canvas, RectF rect, String label, int maskBit) {
		boolean pressed = (this.buttonMask & maskBit) != 0;
		this.fillPaint.setStyle(Paint.Style.FILL);
		this.fillPaint.setColor(pressed ? this.buttonOnColor : this.buttonOffColor);
		float radius = this.cornerRadius * 0.5f;
		canvas.drawRoundRect(rect, radius, radius, this.fillPaint);
		this.fillPaint.setStyle(Paint.Style.STROKE);
		this.fillPaint.setStrokeWidth(2.0f);
		this.fillPaint.setColor(this.strokeColor);
		float radius2 = this.cornerRadius * 0.5f;
		canvas.drawRoundRect(rect, radius2, radius2, this.fillPaint);
		this.textPaint.setTextSize(rect.height() * 0.5f);
		this.textPaint.setColor(pressed ? -16777216 : -1);
		float centerX = rect.centerX();
		float centerY = rect.centerY();
		// Ascent is negative, so subtracting half of descent + ascent lowers the baseline until
		// the glyphs sit centered on centerY. With ascent -20 and descent 5, the sum is -15 and
		// the baseline lands 7.5 px below center.
		float textHeight = this.textPaint.descent() + this.textPaint.ascent();
		canvas.drawText(label, centerX, centerY - (textHeight / 2.0f), this.textPaint);
	}

	public final void drawStick(Canvas canvas, PointF center, int x, int y) {
		// Ring
		this.fillPaint.setStyle(Paint.Style.STROKE);
		this.fillPaint.setStrokeWidth(4.0f);
		int ringCol = this.ringColor;
		this.fillPaint.setColor(ringCol);
		canvas.drawCircle(center.x, center.y, this.stickRadius, this.fillPaint);

		// Knob
		float travel = this.stickRadius - this.knobRadius - 4.0f;
		// Reverses updateStick's scaling, flipping y back to screen direction, so an axis of 127
		// puts the knob center a full travel from the stick center.
		float knobX = (x / 127.0f) * travel + center.x;
		float knobY = center.y - ((y / 127.0f) * travel);
		// The knob counts as idle only when both axes are exactly zero, which is where a release
		// resets them.
		boolean active = (x != 0) || (y != 0);
		this.fillPaint.setStyle(Paint.Style.FILL);
		this.fillPaint.setColor(active ? this.knobOnColor : this.knobOffColor);
		canvas.drawCircle(knobX, knobY, this.knobRadius, this.fillPaint);

		// Active border + inner hole
		this.fillPaint.setStyle(Paint.Style.STROKE);
		this.fillPaint.setStrokeWidth(3.0f);
		this.fillPaint.setColor(active ? ringCol : this.strokeColor);
		canvas.drawCircle(knobX, knobY, this.knobRadius, this.fillPaint);
		this.fillPaint.setStyle(Paint.Style.FILL);
		this.fillPaint.setColor(this.trackColor);
		canvas.drawCircle(knobX, knobY, this.knobRadius * 0.28f, this.fillPaint);
	}

	@Override
	public final void onDraw(Canvas canvas) {
		Intrinsics.checkNotNullParameter(canvas, "canvas");
		super.onDraw(canvas);

		// Background track
		this.fillPaint.setStyle(Paint.Style.FILL);
		this.fillPaint.setColor(this.trackColor);
		// The side tracks overlap the center one horizontally (0.05–0.25 and 0.75–0.95 of the
		// width against 0.20–0.80). Drawing every fill before any outline keeps each outline
		// visible on top.
		for (RectF rectF : (Iterable<RectF>) this.trackRects) {
			float radius = this.cornerRadius;
			canvas.drawRoundRect(rectF, radius, radius, this.fillPaint);
		}

		// Track outline
		this.fillPaint.setStyle(Paint.Style.STROKE);
		this.fillPaint.setStrokeWidth(2.0f);
		this.fillPaint.setColor(this.strokeColor);
		for (RectF rectF : (Iterable<RectF>) this.trackRects) {
			float radius = this.cornerRadius;
			canvas.drawRoundRect(rectF, radius, radius, this.fillPaint);
		}

		// Shoulders/system buttons
		drawButton(canvas, this.l1Rect, "L1", 16);
		drawButton(canvas, this.l2Rect, "L2", 64);
		drawButton(canvas, this.selectRect, "SELECT", 256);
		drawButton(canvas, this.startRect, "START", 512);
		drawButton(canvas, this.r2Rect, "R2", 128);
		drawButton(canvas, this.r1Rect, "R1", 32);

		// Sticks
		drawStick(canvas, this.leftCenter, this.leftX, this.leftY);
		drawStick(canvas, this.rightCenter, this.rightX, this.rightY);

		// Face buttons
		for (Map.Entry<Integer, PointF> entry : this.buttonCenters.entrySet()) {
			int mask = ((Number) entry.getKey()).intValue();
			PointF pt = entry.getValue();
			boolean pressed = (this.buttonMask & mask) != 0;

			this.fillPaint.setStyle(Paint.Style.FILL);
			Integer fillColor = this.buttonColors.get(Integer.valueOf(mask));
			// The four keys put in onSizeChanged all have colors, so the fallback only shows for
			// other keys.
			this.fillPaint.setColor(fillColor != null ? fillColor.intValue() : -7829368);
			canvas.drawCircle(pt.x, pt.y, this.buttonRadius, this.fillPaint);

			if (pressed) {
				this.fillPaint.setStyle(Paint.Style.STROKE);
				this.fillPaint.setStrokeWidth(3.0f);
				this.fillPaint.setColor(this.pressedRingColor);
				// The ring is inset 2 px so its 3 px stroke stays mostly inside the button fill.
				canvas.drawCircle(pt.x, pt.y, this.buttonRadius - 2.0f, this.fillPaint);
			}

			this.textPaint.setTextSize(this.buttonRadius * 1.05f);
			this.textPaint.setColor(-1);
			String str = this.buttonLabels.get(Integer.valueOf(mask));
			if (str == null) {
				str = "";
			}
			float centerX = pt.x;
			float centerY = pt.y;
			float descent = this.textPaint.descent() + this.textPaint.ascent();
			canvas.drawText(str, centerX, centerY - (descent / 2.0f), this.textPaint);
		}
	}

	@Override
	public final void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// A zero-sized pass leaves the previous geometry in place.
		if (w <= 0 || h <= 0) {
			return;
		}
		float width = w;
		float height = h;
		this.touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		float density = this.density;
		// Taking the smaller of a width-based and a height-based size keeps shapes in proportion
		// on very wide or very tall views; at 1000 by 500 this gives min(45, 30) = 30.
		this.cornerRadius = Math.min(0.045f * width, 0.06f * height);

		float trackTop = height * 0.30f;
		float trackBottom = height * 0.74f;
		RectF center = new RectF(width * 0.20f, trackTop, width * 0.80f, trackBottom);
		float sideTop = height * 0.28f;
		float sideBottom = height * 0.86f;
		RectF left = new RectF(width * 0.05f, sideTop, width * 0.25f, sideBottom);
		RectF right = new RectF(width * 0.75f, sideTop, width * 0.95f, sideBottom);
		this.trackRects = f0.a_2.D1(new RectF[]{center, left, right});

		float buttonHeight = density * 38.0f;
		// The shoulder row is centered at 18% of the height. Each rectangle is 2.6 button heights
		// wide around its x fraction: at density 2 that is 76 px high and 197.6 px wide.
		float y = (height * 0.18f) - (buttonHeight / 2.0f);
		float h2 = buttonHeight + y;
		this.l1Rect = new RectF((width * 0.115f) - ((buttonHeight * 2.6f) / 2.0f), y, (width * 0.115f) + ((buttonHeight * 2.6f) / 2.0f), h2);
		this.l2Rect = new RectF((width * 0.25f) - ((2.6f * buttonHeight) / 2.0f), y, (width * 0.25f) + ((2.6f * buttonHeight) / 2.0f), h2);
		this.r1Rect = new RectF((width * 0.885f) - ((2.6f * buttonHeight) / 2.0f), y, (width * 0.885f) + ((2.6f * buttonHeight) / 2.0f), h2);
		this.r2Rect = new RectF((width * 0.75f) - ((2.6f * buttonHeight) / 2.0f), y, (width * 0.75f) + ((2.6f * buttonHeight) / 2.0f), h2);

		this.selectRect = new RectF((width * 0.42f) - ((2.6f * buttonHeight) / 2.0f), y, (width * 0.42f) + ((2.6f * buttonHeight) / 2.0f), h2);
		this.startRect = new RectF((width * 0.58f) - ((2.6f * buttonHeight) / 2.0f), y, (width * 0.58f) + ((2.6f * buttonHeight) / 2.0f), h2);

		this.leftCenter = new PointF(width * 0.17f, height * 0.60f);
		this.rightCenter = new PointF(width * 0.83f, height * 0.60f);

		// At 1000 by 500, stickRadius is min(100, 85) = 85 and knobRadius is 46.75, leaving a knob
		// travel of 34.25.
		this.stickRadius = Math.min(0.10f * width, 0.17f * height);
		this.knobRadius = this.stickRadius * 0.55f;

		float centerX = width * 0.5f;
		float centerY = height * 0.52f;
		// The face buttons sit on the corners of a square around 50% of the width and 52% of the
		// height, with the half-side a fixed 4% of the width.
		float offset = width * 0.04f;
		this.buttonCenters.put(4, new PointF(centerX - offset, centerY - offset));
		this.buttonCenters.put(8, new PointF(centerX + offset, centerY - offset));
		this.buttonCenters.put(1, new PointF(centerX - offset, centerY + offset));
		this.buttonCenters.put(2, new PointF(centerX + offset, centerY + offset));

		this.buttonRadius = Math.min(0.045f * width, height * 0.085f);
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		Intrinsics.checkNotNullParameter(event, "event");
		// Masked action codes: 0 is down, 5 is an extra pointer down, 2 is move, 1 is up, 6 is an
		// extra pointer up and 3 is cancel.
		int actionMasked = event.getActionMasked();
		LinkedHashMap<Integer, Integer> linkedHashMap = this.pointerButtons;
		LinkedHashMap<Integer, Integer> linkedHashMap2 = this.pointerSticks;

		// A new pointer is tested against the sticks first, then the face buttons, then the
		// shoulder and system rectangles, and the first match wins.
		if (actionMasked == 0 || actionMasked == 5) {
			int index = event.getActionIndex();
			int id = event.getPointerId(index);
			float x = event.getX(index);
			float y = event.getY(index);

			float leftDist = (float) Math.hypot(x - this.leftCenter.x, y - this.leftCenter.y);
			float rightDist = (float) Math.hypot(x - this.rightCenter.x, y - this.rightCenter.y);
			float stickHit = this.stickRadius + this.touchSlop;

			if (leftDist <= stickHit || rightDist <= stickHit) {
				// When both sticks are in reach, the nearer center wins; ties go to the left
				// stick.
				int stickId = (leftDist <= rightDist) ? 1 : 2;
				linkedHashMap2.put(Integer.valueOf(id), Integer.valueOf(stickId));
				linkedHashMap.remove(Integer.valueOf(id));
				updateStick(x, y, stickId);
				return true;
			}

			for (Map.Entry<Integer, PointF> entry : this.buttonCenters.entrySet()) {
				int buttonMask = entry.getKey().intValue();
				PointF point = entry.getValue();
				float dist = (float) Math.hypot(x - point.x, y - point.y);
				if (dist <= this.buttonRadius + this.touchSlop) {
					linkedHashMap2.remove(Integer.valueOf(id));
					linkedHashMap.put(Integer.valueOf(id), Integer.valueOf(buttonMask));
					// The bit is set and reported only if no other pointer already holds it, but
					// the view is redrawn either way.
					if ((this.buttonMask & buttonMask) == 0) {
						this.buttonMask |= buttonMask;
						notifyState();
					}
					invalidate();
					return true;
				}
			}

			// Each entry supplies its rectangle through b and its mask bit through e, in the same
			// order onDraw uses.
			List<v5.h_2> shoulderRects = f0.a_2.D1(new v5.h_2[]{new v5.h_2(this.l1Rect, 16), new v5.h_2(this.l2Rect, 64), new v5.h_2(this.selectRect, 256), new v5.h_2(this.startRect, 512), new v5.h_2(this.r2Rect, 128), new v5.h_2(this.r1Rect, 32)});
			Iterator<v5.h_2> it = shoulderRects.iterator();
			Object hit = null;
			while (true) {
				if (it.hasNext()) {
					Object next = it.next();
					if (((RectF) ((v5.h_2) next).b).contains(x, y)) {
						hit = next;
						break;
					}
				} else {
					break;
				}
			}
			v5.h_2 hitRect = (v5.h_2) hit;
			if (hitRect != null) {
				linkedHashMap2.remove(Integer.valueOf(id));
				linkedHashMap.put(Integer.valueOf(id), (Integer) hitRect.e);
				int mask = ((Number) hitRect.e).intValue();
				if ((this.buttonMask & mask) == 0) {
					this.buttonMask |= mask;
					notifyState();
				}
				invalidate();
				return true;
			}

			// A touch that hits nothing is still consumed, so the view keeps getting the rest of
			// the gesture.
			return true;
		} else if (actionMasked == 2) {
			int count = event.getPointerCount();
			for (int i = 0; i < count; i++) {
				int id = event.getPointerId(i);
				Integer stickId = linkedHashMap2.get(Integer.valueOf(id));
				if (stickId != null) {
					int finalStickId = stickId.intValue();
					updateStick(event.getX(i), event.getY(i), finalStickId);
				}
			}
			invalidate();
			return true;
		} else if (actionMasked == 1 || actionMasked == 6) {
			int index = event.getActionIndex();
			int id = event.getPointerId(index);
			// Lifting a stick pointer snaps that stick's two axes back to zero.
			Integer stickId = linkedHashMap2.remove(Integer.valueOf(id));
			if (stickId != null) {
				if (stickId.intValue() == 1) {
					this.leftX = 0;
					this.leftY = 0;
				} else {
					this.rightX = 0;
					this.rightY = 0;
				}
				notifyState();
			}
			Integer btnMask = linkedHashMap.remove(Integer.valueOf(id));
			// The bit is cleared only when no remaining pointer holds the same mask, so two
			// fingers on A keep A pressed until both lift.
			if (btnMask != null && !linkedHashMap.containsValue(btnMask)) {
				int current = this.buttonMask;
				this.buttonMask = current & ~btnMask.intValue();
				notifyState();
			}
			invalidate();
			return true;
		} else if (actionMasked == 3) {
			linkedHashMap2.clear();
			linkedHashMap.clear();
			// The listener hears a reset only if something was nonzero. It is called directly, so
			// invalidate follows on its own.
			if (this.buttonMask != 0 || this.leftX != 0 || this.leftY != 0 || this.rightX != 0 || this.rightY != 0) {
				this.buttonMask = 0;
				this.leftX = 0;
				this.rightY = 0;
				this.leftY = 0;
				this.rightX = 0;
				kotlin.jvm.functions.Function5 listener = this.stateListener;
				if (listener != null) {
					listener.invoke(0, this.leftX, this.leftY, this.rightX, this.rightY);
				}
			}
			invalidate();
			return true;
		} else {
			return true;
		}
	}
}
