package com.velvitix.fragments.web;

import androidx.fragment.app.Fragment;

// SKELETON: to be written.
public class WebSocialFragment extends Fragment {
}
