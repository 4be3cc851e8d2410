package com.daltedex.stepup.fragments.v2;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.daltedex.stepup.stepmodel.App;

/**
 * One page per group in App.getGroupList(). Each page is a GroupRecyclerViewFragment for this
 * pageIndex and its position.
 */
public class GroupPagerAdapter extends FragmentStateAdapter {

    private static final String TAG = "GroupPagerAdapter";

    private final SparseArray<Fragment> registeredFragments = new SparseArray<>();
    private final int pageIndex;

    public GroupPagerAdapter(@NonNull Fragment fragment, int pageIndex) {
        super(fragment);
        this.pageIndex = pageIndex;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {

        GroupRecyclerViewFragment fragment = GroupRecyclerViewFragment.newInstance(pageIndex, position);
        // The fragment is kept by position so refreshFragment can reach it. A later create for the
        // same position replaces the entry.
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return App.getGroupList().size();
    }

    public void refreshFragment(int position) {

        Fragment fragment = registeredFragments.get(position);
        // Positions never created, or fragments that are not Refreshable, are skipped.
        if (fragment instanceof Refreshable) {
            ((Refreshable) fragment).refresh();
        }
    }
}
