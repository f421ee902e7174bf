/*
 * Checks the home screen's favourites list. Each test logs in, builds MainActivity, taps the
 * favourites entry by its text, and takes the list as the first visible RecyclerView whose adapter
 * is FileCollectListAdapter. One test opens a favourite and unfavourites it from its preview page,
 * which must finish that page and drop the row from the same list. The other checks a row's
 * caption against the favourite's createTime as DateUtil formats it. first searches depth first,
 * children before the view itself, and tap climbs to the nearest clickable ancestor, as a touch
 * would reach it.
 */
package com.calrevia.crderd.app.ui.activity.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrevia.crderd.AppTest;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.data.model.file.FileCollectBean;
import com.calrevia.crderd.app.ui.activity.MainActivity;
import com.calrevia.crderd.app.ui.adapter.FileCollectListAdapter;
import com.calrevia.crderd.app.utils.DateUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** A product-space favourite in 首页 › 我的收藏, opened there, unfavourited from its preview page. */
@Config(qualifiers = "w400dp-h1600dp")
public class ProductFavouriteTest extends AppTest {

    /** The first shown view under root that shows this text, or (text null) that is a favourites list. */
    static View first(View root, String text) {
        // Hidden and gone views end the search down that branch, so off-screen pages are not
        // matched.
        if (root.getVisibility() != View.VISIBLE) return null;
        // Children are searched first, so the deepest match wins: a label inside a row is found
        // before the row itself.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = first(((ViewGroup) root).getChildAt(i), text);
            if (v != null) return v;
        }
        // With text null the method looks for a list instead: only a RecyclerView backed by
        // FileCollectListAdapter matches.
        if (text == null) return root instanceof RecyclerView && ((RecyclerView) root).getAdapter() instanceof FileCollectListAdapter ? root : null;
        // Text must match the label exactly; a label that only contains it does not count.
        return root instanceof TextView && text.equals(((TextView) root).getText().toString()) ? root : null;
    }

    /** Taps the view that shows this text, as a finger does: its clickable holder. */
    static void tap(View v) {
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
    }

    @Test
    public void unfavouritingAProductOnItsPreviewClosesItAndDropsItFromMyFavourites() throws Exception {
        loginAs("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(first(main.getWindow().getDecorView(), "我的收藏"));
        // The list is looked up only after the tap has shown the favourites page.
        RecyclerView favourites = (RecyclerView) first(main.getWindow().getDecorView(), null);
        await(() -> first(favourites, "装配说明") != null);
        tap(first(favourites, "装配说明"));
        // A one-slot array lets the lambda below store the intent it reads.
        Intent[] preview = new Intent[1];
        await(() -> (preview[0] = started(main)) != null);
        // The preview was opened from the favourites list, so it carries the favourites channel.
        assertEquals("COLLECT_MODULE", preview[0].getStringExtra("data_channel"));
        WebPageActivity page = open(preview[0]);
        // On a favourite's preview the collected icon is shown, and it is the button that
        // unfavourites.
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_collected).getVisibility());

        page.findViewById(R.id.iv_collected).performClick();
        // Unfavouriting finishes the preview page.
        await(page::isFinishing);
        assertEquals("取消成功", lastToast());
        // The same list instance drops the row; no fresh lookup of the list is made.
        await(() -> first(favourites, "装配说明") == null);
        assertNull(first(favourites, "装配说明"));
    }

    @Test
    public void aFavouriteProductShowsWhenItWasFavourited() {
        loginAs("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(first(main.getWindow().getDecorView(), "我的收藏"));
        RecyclerView favourites = (RecyclerView) first(main.getWindow().getDecorView(), null);
        await(() -> first(favourites, "减速器总成") != null);
        // Stays 0 unless a favourite with this exact name is in the adapter's items.
        long favourited = 0;
        for (FileCollectBean b : ((FileCollectListAdapter) favourites.getAdapter()).getItems()) {
            if ("减速器总成".equals(b.getName())) favourited = b.getCreateTime();
        }
        View row = favourites.findContainingItemView(first(favourites, "减速器总成"));
        // The caption is the fixed prefix followed by createTime formatted by getYyyyMmDdHm.
        assertEquals("收藏于" + DateUtil.getYyyyMmDdHm(favourited), ((TextView) row.findViewById(R.id.tv_desc)).getText().toString());
    }
}
