package androidx.fragment.app;

// BackStackRecord (a fragment transaction) under its shrunk name: delegates to a real FragmentTransaction.
public class a_2 {

    public final FragmentTransaction transaction;

    public a_2(FragmentManager fragmentManager) {
        this.transaction = fragmentManager.beginTransaction();
    }

    // doAddOp: 1 adds, 2 replaces
    public final void g(int containerViewId, Fragment fragment, String tag, int opcmd) {
        if (opcmd == 2) {
            transaction.replace(containerViewId, fragment, tag);
        } else {
            transaction.add(containerViewId, fragment, tag);
        }
    }

    public final void l(int containerViewId, Fragment fragment, String tag) {
        transaction.replace(containerViewId, fragment, tag);
    }

    public final void c(String name) {
        transaction.addToBackStack(name);
    }

    // commitInternal
    public final int e(boolean allowStateLoss) {
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }
}
