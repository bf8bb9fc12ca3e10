/*
 * Feeds a fixed list of fragments to a view pager: page n is element n of the list given at
 * construction, and the page count is the list's size.
 */
package com.selledor.music.DavidGuetta.abtractclass.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class DBFragmentAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> mListFragments;

    public DBFragmentAdapter(FragmentManager fm, ArrayList<Fragment> listFragments) {
        super(fm);
        mListFragments = listFragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mListFragments.get(position);
    }

    @Override
    public int getCount() {
        return mListFragments.size();
    }
}
