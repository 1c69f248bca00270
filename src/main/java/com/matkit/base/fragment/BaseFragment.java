/*
 * Fragment base that inflates a given layout and keeps a reference to the host activity.
 */
package com.matkit.base.fragment;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
    public Activity hostActivity;

    public BaseFragment(int layoutId) {
        // Fragment(int) inflates this layout itself, so subclasses need no onCreateView.
        super(layoutId);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept after detach, since nothing here clears it.
        hostActivity = getActivity();
    }

    public Activity getHostActivity() {
        return hostActivity;
    }

    /**
     * Falls back to the stored activity when getContext returns null, for example after detach.
     */
    public Context getSafeContext() {
        Context context = getContext();
        return context != null ? context : hostActivity;
    }
}
