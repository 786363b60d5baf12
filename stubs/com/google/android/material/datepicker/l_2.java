package com.google.android.material.datepicker;

// MaterialCalendar under its shrunk name, as far as the code reaches it: L1 the shown selector, h0 switches it.
public class l_2 {

    public k_2 L1 = k_2.DAY;

    public void h0(k_2 selector) {
        L1 = selector;
    }
}
