package com.velvitix.fragments.home_swipe;

import androidx.fragment.app.Fragment;

// SKELETON: to be written.
public class NewsHomeFragment extends Fragment {
}
