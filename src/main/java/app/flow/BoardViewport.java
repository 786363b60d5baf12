/*
 * Pans and zooms a board by holding an offset and a scale, so that screen = content × scale +
 * offset; clampPoint converts content points to screen points and adjustPoint converts back. draw
 * paints the background, then the items and connections under that transform, then paints the
 * selected component again on top and records it in AppState. initWith and exportStream read and
 * write a "(S" header with scale, offset and content size ahead of the items and connections.
 * setScale and clampOffset keep scale and offset in range, so initWith sets contentSize and
 * minScale before its final setScale.
 */
package app.flow;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.LayerDrawable;
import android.util.Log;

import androidx.camera.core.impl.BoardModel;

import com.quavovex.bisoftsuite.data.ComponentBuilder;
import com.quavovex.bisoftsuite.fragments.appmode.SerializeBuffer;

import app.board.BoardItem;
import app.board.ComponentBase;
import app.board.ConnectionDrawer;
import app.board.FlowChartView;
import app.graph.ui.StringHelpers;
import app.state.AppState;

import java.util.LinkedList;

public final class BoardViewport extends BoardModel {
    /**
     * Screen-pixel translation applied to scaled content, held in range by clampOffset.
     */
    public Point offset;

    /**
     * Zoom factor, held by setScale between minScale and 3.
     */
    public float scale;
    /**
     * Lowest zoom, recomputed in initWith; setScale applies it after the cap of 3, so it wins when
     * larger.
     */
    public float minScale;
    /**
     * Content point that setScale keeps fixed on screen; while null, zooming leaves the offset
     * alone.
     */
    public Point pivot;

    /**
     * Unscaled content width (x) and height (y), used by clampOffset and written by exportStream.
     */
    public Point contentSize;
    /**
     * Component last selected on the Simulation screen; draw matches its link's connection id
     * against assembled items.
     */
    public ComponentDrawable selectedComponent;

    public BoardViewport(FlowChartView parentView) {
        super(parentView);
    }

    /**
     * Only the first pass is clipped to bounds. The selected component is drawn in a second save
     * without clipRect, so it can extend past the bounds and sits above everything else.
     */
    @Override
	public final void draw(Canvas canvas) {
        canvas.drawRect((Rect) this.bounds, (Paint) this.paint);

        canvas.save();
        canvas.clipRect((Rect) this.bounds);
        canvas.translate(offset.x, offset.y);
        canvas.scale(scale, scale);
        drawLayers(canvas, true);
        drawLayers(canvas, false);

        // draw links
        for (Object link : (LinkedList) this.connections) {
            ((ConnectionDrawer) link).drawConnection(canvas);
        }
        canvas.restore();

        // Only a selected ComponentDrawable gets the overlay and the AppState updates; any other
        // selection draws nothing extra.
        BoardItem selected = ((FlowChartView) this.owner).getSelected();
        if(selected != null && selected instanceof ComponentDrawable) {
            if (selected instanceof SlotDotPlacer) {
                ((LayerDrawable) ((ComponentBase) selected).drawable).findDrawableByLayerId(2131361874);
            }
            ComponentDrawable componentBase = (ComponentDrawable) selected;
            ConnectionDrawer link = componentBase.link;

                // Draw runs repeatedly, so the contains check keeps a component from being added
                // to assembledItems more than once.
                if (AppState.currentScreen.equals("Assembly")) {
                    if (!AppState.assembledItems.contains(selected)) {
                        AppState.assembledItems.add(selected);
                    }
                } else if (AppState.currentScreen.equals("Simulation")) {
                    selectedComponent = (ComponentDrawable) selected;
                }
                AppState.selectedComponentName = componentBase.component.getComponentName();

                canvas.save();
                canvas.translate(offset.x, offset.y);
                canvas.scale(scale, scale);

                if (AppState.currentScreen.equals("Assembly")) {
                    Log.d("devtrace1", "vendor");
                    componentBase.drawCentre(canvas);
                }

                componentBase.draw(canvas);
                if (link != null) {
                    link.drawConnection(canvas);
                }

                if (AppState.currentScreen.equals("Simulation")) {
                    Log.d("poop", "Moved");
                    int count = 0;
                    if (AppState.assembledItems.size() > 0) {
                        // The first assembled item whose link has the same connection id is
                        // removed and the moved component appended, so the size stays the same but
                        // the entry moves to the end: [A,B,C] with B matching gives [A,C,moved].
                        // With no match the list is unchanged.
                        String ID1 = ComponentBuilder.toAssignment(((ComponentDrawable) selectedComponent).link).getConnectionId();
                        while (count < AppState.assembledItems.size()) {
                            BoardItem originalBoardModel = (BoardItem) AppState.assembledItems.get(count);
                            ComponentDrawable originalComponentDrawable = (ComponentDrawable) originalBoardModel;
                            ConnectionDrawer originalLink = originalComponentDrawable.link;
                            String ID2 = ComponentBuilder.toAssignment(originalLink).getConnectionId();

                            if (ID2.equals(ID1)) {
                                // replace the item on the same connection with the moved one
                                int getIndexed = AppState.assembledItems.indexOf(originalBoardModel);
                                AppState.assembledItems.remove(getIndexed);
                                AppState.assembledItems.add(selectedComponent);
                                Log.d("devtrace", AppState.assembledItems.size() + "/" + getIndexed);
                                break;
                            } else {
                                count++;
                            }
                        }
                    }
                }

                canvas.restore();
        } else {
            boolean f = AppState.stateFlag;
        }
	}
	
	@Override
	public final Point adjustPoint(Point p) {
		// Inverse of clampPoint. With offset (100,50) and scale 2, screen (300,150) gives (100,50).
		// Fractions are truncated.
		float w = (p.x - offset.x) / scale;
		float h = (p.y - offset.y) / scale;
		return new Point((int)w, (int)h);
	}

	@Override
	public final void initWith(SerializeBuffer buffer) {
		// Ends only if removeItem removes the item it is given from items.
		while(!((LinkedList) this.items).isEmpty()) {
			removeItem((BoardItem) ((LinkedList) this.items).get(0));
		}
		StringBuilder text = (StringBuilder) buffer.text;
		
		String head = text.substring(0, 2);
		text.delete(0, 2);
		if (!"(S".equals(head)) {
			throw new IllegalArgumentException("Cannot read from " + buffer);
		}
		
		int i = text.indexOf(",");
		float s = Float.parseFloat(text.substring(0, i));
		text.delete(0, i + 1); // drop the parsed scale and its comma
		setScale(s);
		
		int x = buffer.readIntUntil(",");
		int y = buffer.readIntUntil(",");
		int w = buffer.readIntUntil(",");
		int h = buffer.readIntUntil(")");
		contentSize.set(w, h);
		clampOffset(x, y);
		
		Rect bounds = (Rect) this.bounds;
		// Content may shrink to half the viewport on each axis but never below 0.1: bounds 800×600
		// with content 1000×2000 give 0.4 and 0.15, so minScale is 0.4.
		float minW = bounds.width() / 2f / w;
		float minH = bounds.height() / 2f / h;
		minScale = Math.max(Math.max(0.1f, minW), minH);
		setScale(s);
		
		while('I' == buffer.peekChar()) {
			addItem(buffer.readComponent());
		}
		
		while('C' == buffer.peekChar()) {
			addConnection(buffer.readConnection());
		}
	}
	
	/**
	 * The header carries the current scale, offset and content size, so initWith restores the view
	 * before reading items.
	 */
	@Override
	public final void exportStream(SerializeBuffer buffer) {
		// write transform
		BoardViewport.writeTransform(buffer, scale, offset.x, offset.y, contentSize.x, contentSize.y);
		// The header is written first, matching the order initWith reads.
		super.exportStream(buffer);
	}

	/**
	 * With onDrawTop true, PartViews draw whole and ComponentDrawables only their centre. With
	 * false, only ComponentDrawables draw fully. Other item types are skipped.
	 */
	public final void drawLayers(Canvas canvas, boolean onDrawTop) {
		for (BoardItem item : (LinkedList<BoardItem>) this.items) {
			if (item instanceof PartView) {
				if (onDrawTop) {
                    ((ComponentBase) item).draw(canvas);
                }
			} else if (item instanceof ComponentDrawable) {
			    ComponentDrawable componentBase = (ComponentDrawable) item;
			    if(onDrawTop) {
                    componentBase.drawCentre(canvas);
                } else {
                    componentBase.draw(canvas);
                }
		    }
		}
	}

    /**
     * Holds x between bounds.right − contentW and bounds.left + contentW, and y likewise, testing
     * the lower limit first and truncating to int. Bounds 0..800 with contentW 1000 give [−200,
     * 1000], so x = −300 becomes −200.
     */
    public final void clampOffset(float x, float y) {
		float contentW = contentSize.x * scale;
		float contentH = contentSize.y * scale;
		Rect bounds = (Rect) this.bounds;
		
		// horizontal
		float rightX = bounds.right - contentW;
		float leftX = bounds.left + contentW;
		
		if (rightX > x) {
			x = rightX;
		} else if (leftX < x) {
			x = leftX;
		}
		
		// vertical
		float topY = bounds.bottom - contentH;
		float bottomY = bounds.top + contentH;
		
		if (topY > y) {
			y = topY;
		} else if (bottomY < y) {
			y = bottomY;
		}
		
		offset.set((int)x, (int)y);
    }

	/**
	 * The offset is solved so that the pivot stays put: pivot (100,100) at scale 1 and offset
	 * (0,0) sits at (100,100). Scale 2 gives offset (−100,−100), and 100×2−100 = 100 again before
	 * clamping.
	 */
	public final void setScale(float s) {
		if (3 < s) {
			s = 3;
		}
		if (minScale > s) {
			s = minScale;
		}
		
		if (pivot == null) {
			scale = s;

		} else {
			// keep the pivot at the same screen position
			Point desired = clampPoint(pivot);
			this.scale = s;
			clampOffset(desired.x - pivot.x * s, desired.y - pivot.y * s);
		}
	}

    /**
     * Truncates: at scale 2 with offset (100,50), content (100,50) maps to (300,150).
     */
    @Override
    public final Point clampPoint(Point p) {
        return new Point(
                (int)(p.x * scale + offset.x),
                (int)(p.y * scale + offset.y)
        );
    }

	/**
	 * Builds the header that initWith parses: "(S", the scale, then x, y and w separated by
	 * commas, with h and ")" passed to the helper to close it.
	 */
	public static void writeTransform(SerializeBuffer buffer, float scale, int x, int y, int w, int h) {
		String s = StringHelpers.appendIntAndString(new StringBuilder("(S")
				.append(scale)
				.append(",")
				.append(x)
				.append(",")
				.append(y)
				.append(",")
				.append(w)
				.append(","), h, ")");
		((StringBuilder) buffer.text).append(s);
	}
}
