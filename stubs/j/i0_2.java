package j;

import i.n;

import i.l_2;

// AppCompat's MenuItemHoverListener under its shrunk name: d when the pointer enters an item, e when it leaves.
public interface i0_2 {
    void d(l_2 menu, n item);

    void e(l_2 menu, n item);
}
