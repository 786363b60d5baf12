package androidx.appcompat.widget;

import androidx.appcompat.view.menu.MenuBuilder;

// Reads ActionMenuView's package-private menu callbacks, which the shrunk app code read as fields (m1, r1).
public final class ActionMenuViewAccess {
    public static MenuBuilder.Callback menuBuilderCallback(ActionMenuView view) {
        return view.mMenuBuilderCallback;
    }

    public static ActionMenuView.OnMenuItemClickListener onMenuItemClickListener(ActionMenuView view) {
        return view.mOnMenuItemClickListener;
    }
}
