package com.bumptech.glide.manager;

import androidx.fragment.app.Fragment;

// Glide's SupportRequestManagerFragment under its shrunk name: the headless fragment that ties requests to a screen's lifecycle.
public class l_2 extends Fragment {
}
