package authbase;

import android.os.Bundle;

import androidx.fragment.app.m_2;
import androidx.lifecycle.o_2;

import A2.d_2;

// Stand-in for FirebaseUI's FragmentBase: a sign-in screen's fragment that shows progress and reads the flow's parameters.
public abstract class AuthFragmentBase extends m_2 {
    public final FlowHelper helper = new FlowHelper();

    public abstract void showLoading(int stringId);

    public abstract void hideLoading();

    // onActivityCreated under its shrunk name
    public void y(Bundle savedInstanceState) {
        r1 = true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        y(savedInstanceState);
    }

    // the owner the view's observers live with
    public final o_2 v() {
        return this;
    }

    // the sign-in flow's parameters
    public static final class FlowHelper {
        /**
         * Always this fixed value, made per fragment, where FirebaseUI takes the parameters passed
         * to the sign-in activity.
         */
        public d_2 params = new d_2("[DEFAULT]");

        public d_2 getParams() {
            return params;
        }
    }
}
