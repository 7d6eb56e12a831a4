package com.zenralin.app;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Taps of the mall tests: a shown text, as a finger finds it, and the rows it belongs to. */
final class MallDriver {

    private MallDriver() {
    }

    /** Taps the shown text in the activity (or in the dialog shown over it). */
    static void tap(Activity activity, String text) {
        tapIn(activity.getWindow().getDecorView(), text);
    }

    static void tapInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        tapIn(dialog.getWindow().getDecorView(), text);
    }

    static void tapIn(View root, String text) {
        View view = find(root, text);
        if (view != null) {
            tapView(view);
            return;
        }
        // a row of a list further down: the list scrolled to it
        for (View v : AppDriver.allViews(root)) {
            if (v instanceof AdapterView && v.isShown() && ((AdapterView<?>) v).getAdapter() != null) {
                AdapterView<?> list = (AdapterView<?>) v;
                for (int i = 0; i < list.getAdapter().getCount(); i++) {
                    View row = list.getAdapter().getView(i, null, (ViewGroup) list);
                    if (find(row, text, false) != null) {
                        if (row.hasOnClickListeners()) {
                            row.performClick();
                        } else {
                            list.performItemClick(row, i, list.getItemIdAtPosition(i));
                        }
                        AppDriver.pump(500);
                        return;
                    }
                }
            }
        }
        for (View v : AppDriver.allViews(root)) {
            if (v instanceof RecyclerView && v.isShown() && ((RecyclerView) v).getAdapter() != null) {
                for (int i = 0; i < ((RecyclerView) v).getAdapter().getItemCount(); i++) {
                    View row = row((RecyclerView) v, i);
                    View hit = find(row, text, false);
                    if (hit != null) {
                        tapView(hit);
                        return;
                    }
                }
            }
        }
        throw new AssertionError("no shown text \"" + text + "\" among " + texts(root));
    }

    /** Taps the button text in the list row that also shows rowText (rows of the shown lists). */
    static void tapInRow(Activity activity, String rowText, String button) {
        for (View v : AppDriver.allViews(activity.getWindow().getDecorView())) {
            if (v instanceof RecyclerView && v.isShown() && ((RecyclerView) v).getAdapter() != null) {
                RecyclerView list = (RecyclerView) v;
                for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                    View row = list.getLayoutManager().findViewByPosition(i);
                    if (row == null) {
                        row = row(list, i);
                    }
                    View b = find(row, button, false);
                    if (find(row, rowText, false) != null && b != null && b.getVisibility() == View.VISIBLE) {
                        tapView(b);
                        return;
                    }
                }
            }
        }
        throw new AssertionError("no row with " + rowText + " and " + button + " among " + listTexts(activity.getWindow().getDecorView()));
    }

    /** Taps row i of the recycler list with the id (a picture with no words on it). */
    static void tapRow(Activity activity, int listId, int i) {
        RecyclerView list = activity.findViewById(listId);
        View row = list.getLayoutManager().findViewByPosition(i);
        tapView(row != null ? row : row(list, i));
    }

    /** Row i of a recycler list, bound as the list binds it when scrolled to. */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int i) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        // laid out as in the list, so that lists inside the row get their rows too
        View row = holder.itemView;
        row.measure(View.MeasureSpec.makeMeasureSpec(Math.max(list.getWidth(), 480), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
        return row;
    }

    /** The texts of every row of the shown lists, in order (also rows scrolled out of sight). */
    static List<String> listTexts(View root) {
        List<String> texts = new ArrayList<>();
        for (View v : AppDriver.allViews(root)) {
            if (v instanceof AdapterView && v.isShown() && ((AdapterView<?>) v).getAdapter() != null) {
                AdapterView<?> list = (AdapterView<?>) v;
                for (int i = 0; i < list.getAdapter().getCount(); i++) {
                    for (View t : AppDriver.allViews(list.getAdapter().getView(i, null, (ViewGroup) list))) {
                        if (t instanceof TextView && t.getVisibility() == View.VISIBLE) {
                            texts.add(((TextView) t).getText().toString().trim());
                        }
                    }
                }
            }
        }
        for (View v : AppDriver.allViews(root)) {
            if (v instanceof RecyclerView && v.isShown() && ((RecyclerView) v).getAdapter() != null) {
                for (int i = 0; i < ((RecyclerView) v).getAdapter().getItemCount(); i++) {
                    for (View t : AppDriver.allViews(row((RecyclerView) v, i))) {
                        if (t instanceof TextView && t.getVisibility() == View.VISIBLE) {
                            texts.add(((TextView) t).getText().toString().trim());
                        }
                    }
                }
            }
        }
        return texts;
    }

    /** A tap lands on the view: the nearest view that handles clicks, or the list row it is in. */
    static void tapView(View view) {
        for (View v = view; v != null; ) {
            if (v.hasOnClickListeners()) {
                v.performClick();
                AppDriver.pump(500);
                return;
            }
            ViewParent parent = v.getParent();
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                AppDriver.pump(500);
                return;
            }
            v = parent instanceof View ? (View) parent : null;
        }
        throw new AssertionError("nothing handles a tap on " + view);
    }

    static View find(View root, String text) {
        return find(root, text, true);
    }

    static View find(View root, String text, boolean shown) {
        for (View v : AppDriver.allViews(root)) {
            if (v instanceof TextView && (!shown || v.isShown()) && ((TextView) v).getText().toString().trim().equals(text)) {
                return v;
            }
        }
        for (View v : AppDriver.allViews(root)) {
            if (v instanceof TextView && (!shown || v.isShown()) && ((TextView) v).getText().toString().contains(text)) {
                return v;
            }
        }
        return null;
    }

    static List<String> texts(View root) {
        return AppDriver.visibleTexts(root);
    }

    /** True when the activity shows the text, in sight or in a row of a shown list. */
    static boolean shows(Activity activity, String text) {
        return AppDriver.visibleTexts(activity).contains(text) || listTexts(activity.getWindow().getDecorView()).contains(text);
    }

    /** The shown texts of the latest dialog. */
    static List<String> dialogTexts() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** The order in which the given texts appear on screen (those shown). */
    static List<String> order(Activity activity, String... names) {
        List<String> shown = listTexts(activity.getWindow().getDecorView());
        List<String> order = new ArrayList<>();
        for (String text : shown) {
            for (String name : names) {
                if (text.equals(name) && !order.contains(name)) {
                    order.add(name);
                }
            }
        }
        return order;
    }

    /** Leaves the screen with the back key and lets the one below come back. */
    static void back(Activity activity) {
        activity.onBackPressed();
        AppDriver.pump(500);
    }

    /** Leaves the screens above the one given with the back key, one after another. */
    static void backTo(Activity below) {
        while (AppDriver.top() != below) {
            back(AppDriver.top());
        }
    }

    /** The backend rows of a table whose key has the value. */
    static List<JsonObject> rows(String table, String key, Object value) {
        List<JsonObject> list = new ArrayList<>();
        for (com.google.gson.JsonElement e : AppDriver.server().table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(key) && row.get(key).getAsString().equals(String.valueOf(value))) {
                list.add(row);
            }
        }
        return list;
    }
}
