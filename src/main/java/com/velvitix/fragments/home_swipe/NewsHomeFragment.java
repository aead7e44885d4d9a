package com.velvitix.fragments.home_swipe;

import com.velvitix.fragments.HomeScreenFragment;

/**
 * The home screen MainActivity opens: the home feed of HomeScreenFragment, whose list is a
 * NewsRecyclerAdapter (Redownload refreshes it when this fragment is the shown one).
 */
public class NewsHomeFragment extends HomeScreenFragment {
}
