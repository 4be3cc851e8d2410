package com.daltedex.stepup.fragments.v2;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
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
    private final FragmentManager fragmentManager;

    public GroupPagerAdapter(@NonNull Fragment fragment, int pageIndex) {
        super(fragment);
        this.pageIndex = pageIndex;
        this.fragmentManager = fragment.getChildFragmentManager();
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
        // A page the pager restored from saved state was never created here; the pager adds each
        // page to the host's child fragment manager under the tag "f" + its item id.
        if (fragment == null) {
            fragment = fragmentManager.findFragmentByTag("f" + getItemId(position));
        }
        // Positions with no page, or fragments that are not Refreshable, are skipped.
        if (fragment instanceof Refreshable) {
            ((Refreshable) fragment).refresh();
        }
    }
}
