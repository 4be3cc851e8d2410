/*
 * Supplies the three swipeable pages of the main screen. For each position it creates a fresh
 * today, yesterday or weekly fragment and gives the matching tab title. getCount limits positions
 * to 0 through 2, which both switches cover.
 */
package com.daltedex.stepup.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.daltedex.stepup.fragments.TodayFragment;
import com.daltedex.stepup.fragments.WeeklyFragment;
import com.daltedex.stepup.fragments.YesterdayFragment;

/**
 * Adapter class for the swiping of cards
 */
public class MainPageAdapter extends FragmentPagerAdapter {

    @Override
    public int getItemPosition(final Object object) {
        // Returning POSITION_NONE makes the pager treat every page as changed on
        // notifyDataSetChanged, so pages are rebuilt rather than kept.
        return POSITION_NONE;
    }

    public MainPageAdapter(final FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(final int position) {
        // A position outside 0 to 2 matches no case and returns null.
        Fragment fragment = null;

        switch (position) {
            case 0: {
                fragment = new TodayFragment();
                break;
            }
            case 1: {
                fragment = new YesterdayFragment();
                break;
            }
            case 2: {
                fragment = new WeeklyFragment();
                break;
            }
        }

        return fragment;
    }

    @Override
    public CharSequence getPageTitle(final int position) {
        // Titles follow getItem's order, so position 2 labels the weekly page "7 day avg".
        String title = null;

        switch (position) {
            case 0: {
                title = "Today";
                break;
            }
            case 1: {
                title = "Yesterday";
                break;
            }
            case 2: {
                title = "7 day avg";
                break;
            }
        }

        return title;
    }

    @Override
    public int getCount() {
        // Changing this count needs matching cases in getItem and getPageTitle.
        return 3;
    }

}
