/*
 * Draws a button whose text sits to the left of a small upward-pointing triangle, both centred
 * vertically and sized from the text's bounding box.
 */
package app.flow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.widget.Button;

public final class TriangleButton extends Button {
  /**
   * Paint for the triangle. The constructor leaves it unset, so a caller must assign it before the
   * first draw.
   */
  public Paint trianglePaint;

  @Override // android.widget.TextView, android.view.View
  public final void onDraw(Canvas canvas) {
    String charSequence = getText().toString();
    Rect rect = new Rect();
    int width = getWidth();
    int height = getHeight();
    Paint paint = getPaint();
    paint.getTextBounds(charSequence, 0, charSequence.length(), rect);
    int width2 = rect.width();
    int height2 = rect.height();
    // The triangle size i2 is three quarters of the text height, and onMeasure reserves 2*i2 of
    // width for it.
    int i2 = (height2 * 3) / 4;
    int i3 = height / 2;
    canvas.drawText(charSequence, (((width - (i2 * 2)) / 2) - (width2 / 2)) + 0, ((height2 / 2) + i3) - 0, paint);
    int i4 = ((width - i2) - (i2 / 2)) + 0;
    Path path = new Path();
    path.moveTo((float) i4, (float) (i3 - (i2 / 4)));
    path.lineTo((float) (i4 + (i2 / 2)), (float) (i3 + (i2 / 4)));
    path.lineTo((float) (i4 - (i2 / 2)), (float) (i3 + (i2 / 4)));
    path.close();
    canvas.drawPath(path, this.trianglePaint);
  }

  @Override // android.view.View
  public final void onMeasure(int i, int i2) {
    String charSequence = getText().toString();
    Rect rect = new Rect();
    getPaint().getTextBounds(charSequence, 0, charSequence.length(), rect);
    // The measure specs are ignored. Text bounds of 100 by 20 give i2 = 15 and a 130 by 40 button,
    // in which onDraw starts the text at x = 0 and centres the triangle at x = 108.
    setMeasuredDimension(rect.width() + (((rect.height() * 3) / 4) * 2), rect.height() * 2);
  }

  public TriangleButton(Context context) {
    super(context);
  }
}
