package app.servo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.BaseActivity;

import support.TransactionHelper;

/**
 * Hosts ServoPortFragment in fragment_frame. The container row is shown only when rows 6 and 7 of
 * portStates both hold 3 in column 3.
 */
public class ComponentContainerFragment extends Fragment {
    public LinearLayout container;

    @Override
    public final View D(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_container, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        container = view.findViewById(R.id.container);
        // The port fragment is added only in platform mode 1. In other modes fragment_frame stays
        // empty and the container keeps its layout visibility.
        if (BaseActivity.platformMode == 1) {
            FragmentManager fragmentManager = this.f1_3;
            BackStackRecord transaction = TransactionHelper.beginTransaction(fragmentManager, fragmentManager);
            // op 1 adds the fragment, commitInternal(false) commits the transaction
            transaction.doAddOp(R.id.fragment_frame, new ServoPortFragment(), "fragment", 1);
            transaction.commitInternal(false);
            if (BaseActivity.portStates[6][3] == 3 && BaseActivity.portStates[7][3] == 3) {
                container.setVisibility(View.VISIBLE);
            }
        }
    }
}
