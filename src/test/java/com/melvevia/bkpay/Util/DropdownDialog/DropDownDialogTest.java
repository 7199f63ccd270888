/*
 * Tests for both `DropDownDialog` popups: a plain string list and a `FasTagClassList` list. Each
 * test makes an activity whose only content is a button to anchor the popup. It opens the popup
 * with a listener that records its three arguments in `picked`. `tapRow` then lays out the popup
 * and taps one row. The tests check the row text, the recorded position, name and object, and that
 * the popup closed.
 */
package com.melvevia.bkpay.Util.DropdownDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.melvevia.bkpay.Api.Object.FasTagClassList;
import com.melvevia.bkpay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DropDownDialogTest {

    /**
     * `picked` holds the position, name and object passed to the listener, in that order. JUnit
     * makes a new test instance for each test method, so these slots start null in every test.
     */
    private final Object[] picked = new Object[3];

    /**
     * The activity's content is replaced by this single button, which gives the popup an attached
     * view to anchor to.
     */
    private View anchor(Activity activity) {
        Button anchor = new Button(activity);
        activity.setContentView(anchor);
        return anchor;
    }

    /** Lays the shown popup's list out and taps the row at the given position. */
    private PopupWindow tapRow(int position, String expectedText) {
        // This takes the most recently shown popup in the application, so each test must open
        // exactly the popup it checks.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        // Robolectric does not lay the popup out by itself. The content is measured at exactly 800
        // pixels wide and at most 1600 high, then laid out at its measured height. Without this
        // the `RecyclerView` has no view holders.
        content.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, 800, content.getMeasuredHeight());
        RecyclerView list = content.findViewById(R.id.recyclerView);
        // `findViewHolderForAdapterPosition` gives null for a row that was not laid out, so
        // `position` must be a row that fits in the measured height.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        assertEquals(expectedText, ((TextView) row.findViewById(R.id.text)).getText().toString());
        row.performClick();
        return popup;
    }

    @Test
    public void stringListPopupReportsTappedRowAndCloses() {
        Activity activity = Robolectric.setupActivity(AppCompatActivity.class);
        ArrayList<String> genders = new ArrayList<>(Arrays.asList("Male", "Female", "Other"));
        new DropDownDialog(activity).showDropDownPopup(anchor(activity), -1, genders, (position, name, object) -> {
            picked[0] = position;
            picked[1] = name;
            picked[2] = object;
        });
        PopupWindow popup = tapRow(1, "Female");
        assertEquals(1, picked[0]);
        assertEquals("Female", picked[1]);
        // For a string list, the object handed back is the string itself.
        assertEquals("Female", picked[2]);
        assertFalse(popup.isShowing());
    }

    @Test
    public void tagClassPopupShowsClassWithDescriptionAndHandsBackTheObject() {
        Activity activity = Robolectric.setupActivity(AppCompatActivity.class);
        Gson gson = new Gson();
        List<FasTagClassList> classes = Arrays.asList(
                gson.fromJson("{\"mapperVehicleClass\":\"VC4\",\"decriotion\":\"Car/Jeep/Van\",\"oid\":11}", FasTagClassList.class),
                gson.fromJson("{\"mapperVehicleClass\":\"VC5\",\"decriotion\":\"LCV\",\"oid\":12}", FasTagClassList.class));
        new DropDownDialog(activity).showDropDownPopupTagClss(anchor(activity), -1, classes, (position, name, object) -> {
            picked[0] = position;
            picked[1] = name;
            picked[2] = object;
        });
        // The row text is built as the class, a space, then the description in parentheses: "VC5"
        // and "LCV" give "VC5 (LCV)".
        PopupWindow popup = tapRow(1, "VC5 (LCV)");
        assertEquals(1, picked[0]);
        assertEquals("VC5 (LCV)", picked[1]);
        // `assertSame` checks that the listener gets the very list element, not an equal copy.
        assertSame(classes.get(1), picked[2]);
        assertFalse(popup.isShowing());
    }
}
