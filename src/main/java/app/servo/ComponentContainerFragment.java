/*
 * Inflates a layout holding a container and, in BaseActivity.platformMode 1 only, adds a
 * ServoPortFragment into fragment_frame once the view exists. The container is made visible only
 * when column 3 of portStates rows 6 and 7 both equal 3; otherwise its visibility is left as the
 * layout defines it.
 */
package app.servo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.a_2;
import androidx.fragment.app.m_2;
import androidx.fragment.app.z_2;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.BaseActivity;

public class ComponentContainerFragment extends m_2 {
    public LinearLayout container;

    @Override
    public final View D(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_container, container, false);
    }

    @Override
    public final void Q(View view, Bundle savedInstanceState) {
        container = view.findViewById(R.id.container);
        // Other modes add no fragment and leave the container untouched.
        if (BaseActivity.platformMode == 1) {
            z_2 fragmentManager = this.f1_3;
            a_2 transaction = new a_2(fragmentManager);
            // op 1 adds the fragment, e(false) commits the transaction
            transaction.g(R.id.fragment_frame, new ServoPortFragment(), "fragment", 1);
            transaction.e(false);
            if (BaseActivity.portStates[6][3] == 3 && BaseActivity.portStates[7][3] == 3) {
                container.setVisibility(View.VISIBLE);
            }
        }
    }
}
