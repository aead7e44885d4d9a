package com.velvitix.fragments.predicitions;

import androidx.fragment.app.Fragment;

// SKELETON: to be written.
public class PredictionsRankingFragment extends Fragment {
}
