package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

// Fragment under its shrunk name: the shrunk members the code overrides and calls, over the real Fragment.
public class m_2 extends Fragment implements androidx.lifecycle.o_2 {

    // arguments (mArguments)
    public Bundle E;
    // set by the lifecycle methods (mCalled)
    public boolean r1;
    // the fragment manager this fragment was added to (mFragmentManager), once attached
    public z_2 f1_3;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        E = args;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        f1_3 = new z_2(requireFragmentManager());
    }

    // lifecycle, overridden under the shrunk names
    public void C(Bundle savedInstanceState) {
        // r1 is set by C, M, J, P, O and E but never read, so an override of one of them that
        // skips super goes unnoticed. Fragment differs: it throws SuperNotCalledException when an
        // override of onCreate, onResume and the like skips super.
        r1 = true;
    }

    public View D(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void Q(View view, Bundle savedInstanceState) {
    }

    public void M() {
        r1 = true;
    }

    public void J() {
        r1 = true;
    }

    public void P() {
        r1 = true;
    }

    public void O() {
        r1 = true;
    }

    public void E() {
        r1 = true;
    }

    public void R(Bundle outState) {
    }

    public void z(int requestCode, int resultCode, Intent data) {
    }

    public void L(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        C(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return D(inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Q(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        M();
    }

    @Override
    public void onPause() {
        super.onPause();
        J();
    }

    @Override
    public void onStop() {
        super.onStop();
        P();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        O();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        E();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        R(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        z(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        L(requestCode, permissions, grantResults);
    }

    // calls under the shrunk names
    public final o_2 l() {
        return (o_2) getActivity();
    }

    public final Context q() {
        return getContext();
    }

    public final z_2 s() {
        return new z_2(requireFragmentManager());
    }

    public final Resources t() {
        return getResources();
    }

    public final String u(int resId) {
        return getString(resId);
    }

    public final boolean w() {
        return isAdded();
    }

    public final boolean x() {
        return isVisible();
    }

    public final o_2 Y() {
        return (o_2) requireActivity();
    }

    public final Context Z() {
        return requireContext();
    }

    public final void d0(Bundle args) {
        setArguments(args);
    }

    public final void e0(Intent intent) {
        startActivity(intent);
    }
}
