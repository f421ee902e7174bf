/*
 * Pages a given fragment list with matching tab titles; off-screen pages are hidden rather than
 * detached and shown again when re-instantiated, so the fragments keep their views.
 */
package com.calrevia.crderd.app.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommonPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> list = new ArrayList<>();
    private String[] list_tab;
    private FragmentManager mFragmentManager;

    /**
     * The list is kept as passed, not copied, and its raw type means the elements must be
     * Fragments; list_tab needs an entry for each position or getPageTitle throws.
     */
    public CommonPagerAdapter(FragmentManager fm, List list, String[] list_tab) {
        super(fm);
        this.mFragmentManager = fm;
        this.list = list;
        this.list_tab = list_tab;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // super is not called, so the fragment is hidden instead of detached and stays in the
        // manager.
        Fragment f = list.get(position);
        FragmentTransaction ft = mFragmentManager.beginTransaction().hide(f);
        ft.commitAllowingStateLoss();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment f = (Fragment) super.instantiateItem(container, position);
        mFragmentManager.beginTransaction().show(f).commitAllowingStateLoss();
        return f;
    }


    public void setData(List<Fragment> list, String[] list_tab) {
        this.list = list;
        this.list_tab = list_tab;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list_tab[position];
    }
}
