package com.google.android.material.datepicker;

import android.widget.Button;

// MaterialDatePicker under its shrunk name, as far as the code reaches it: j2 its confirm button.
public class m_2 {

    public Button j2;
}
