package widgets;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

// Stand-in for AppCompat's action-menu presenter state: its own menu and the callback submenu events go on to.
public class MenuState {
    public MenuBuilder menu;
    public MenuPresenter.Callback callback;
}
