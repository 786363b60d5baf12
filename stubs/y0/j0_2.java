package y0;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

// RecyclerView's ViewBoundsCheck.Callback under its shrunk name: s child at, v parent start, n parent end, r child start, w child end.
public interface j0_2 {
    View s(int index);

    int v();

    int n();

    int r(View view);

    int w(View view);
}
