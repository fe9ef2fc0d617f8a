package com.galrimex.zdh.demand;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrimex.zdh.data.model.Demand;


import java.util.List;
import java.util.stream.Collectors;

/** Finding and tapping things on the screens of areas C and D. */
final class Screens {
    private Screens() {
    }

    /** The first fragment of this type under a fragment manager, nested ones included. */
    static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T t = fragment(f.getChildFragmentManager(), type);
            if (t != null) return t;
        }
        return null;
    }

    /** The titles of the demands a list holds. */
    @SuppressWarnings("unchecked")
    static List<String> titles(RecyclerView rv) {
        return ((BaseQuickAdapter<Demand, ?>) rv.getAdapter()).getData().stream().map(Demand::getTitle).collect(Collectors.toList());
    }

    /** Scrolls a demand list to the row with this title, or takes any list as it is, and clicks the row showing the text. */
    static void click(RecyclerView rv, String text) {
        BaseQuickAdapter<?, ?> a = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        if (!a.getData().isEmpty() && a.getData().get(0) instanceof Demand)
            rv.scrollToPosition(a.getHeaderLayoutCount() + titles(rv).indexOf(text));
        shadowOf(Looper.getMainLooper()).idle();
        if (!clickText(rv, text)) throw new AssertionError(text + " not in the list");
    }

    /** Clicks the innermost clickable view that shows this text (or holds a view that does). */
    static boolean clickText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
        boolean shows = v instanceof TextView && text.equals(((TextView) v).getText().toString());
        for (View p = v; shows && p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null)
            if (p.isClickable()) {
                p.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return true;
            }
        return false;
    }
}
