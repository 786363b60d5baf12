package y0;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

// RecyclerView.LayoutManager under its shrunk name: n the width, F/G the left/right padding, u the child at an index,
// A/B a child's left/right edge.
public abstract class J_2 extends RecyclerView.LayoutManager {
    public int n;

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        super.onMeasure(recycler, state, widthSpec, heightSpec);
        n = View.MeasureSpec.getSize(widthSpec);
    }

    public final int F() {
        return getPaddingLeft();
    }

    public final int G() {
        return getPaddingRight();
    }

    public final View u(int index) {
        return getChildAt(index);
    }

    public static int A(View view) {
        return view.getLeft();
    }

    public static int B(View view) {
        return view.getRight();
    }
}
