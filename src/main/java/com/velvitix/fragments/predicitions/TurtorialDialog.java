package com.velvitix.fragments.predicitions;

import androidx.fragment.app.DialogFragment;

// SKELETON: to be written.
public class TurtorialDialog extends DialogFragment {
}
