/*
 * Robolectric tests of PopupViewHelper. The helper is built over a LinearLayout that holds one
 * view of each kind, each under a small fixed id, and the tests reach those views only by id. Each
 * test calls the helper's chained setters and then reads the result back from the view objects
 * kept in fields. So the helper must change those same instances, which it finds by id. The tests
 * cover text and images, visibility and checked state, keyed tags, progress and rating with their
 * maxima, and typefaces together with paint flags.
 */
package com.tapsdk.tapad.popup.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PopupViewHelperTest {

    /**
     * These are the ids the views are registered under. No view is given 99, so a lookup for 99
     * must miss.
     */
    private static final int TEXT = 1, IMAGE = 2, PROGRESS = 3, RATING = 4, CHECK = 5;

    private TextView text;
    private ImageView image;
    private ProgressBar progress;
    private RatingBar rating;
    private CheckBox check;
    private PopupViewHelper helper;

    /**
     * Sets the id before the view joins the layout, then returns the same instance, so the test
     * can keep a typed field for it.
     */
    private static <T extends View> T add(LinearLayout root, T view, int id) {
        view.setId(id);
        root.addView(view);
        return view;
    }

    @Before
    public void buildViews() {
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout root = new LinearLayout(context);
        text = add(root, new TextView(context), TEXT);
        image = add(root, new ImageView(context), IMAGE);
        // The horizontal style makes the bar determinate. With the default indeterminate style,
        // ProgressBar ignores setProgress and the later progress assert would read 0.
        progress = add(root, new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal), PROGRESS);
        rating = add(root, new RatingBar(context), RATING);
        check = add(root, new CheckBox(context), CHECK);
        helper = new PopupViewHelper(context, root);
    }

    @Test
    public void setsTextColourAndImageOnViewsFoundById() {
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        // Each setter returns the helper, so the calls chain. The asserts that follow read the
        // views directly, not through the helper.
        helper.setText(TEXT, "hello").setTextColor(TEXT, Color.RED).setImageBitmap(IMAGE, bitmap);
        assertEquals("hello", text.getText().toString());
        assertEquals(Color.RED, text.getCurrentTextColor());
        assertSame(bitmap, ((BitmapDrawable) image.getDrawable()).getBitmap());

        // The text is loaded from the app's resources, where app_name reads "Cocos Game" under
        // this test setup.
        helper.setTextRes(TEXT, com.qq.e.R.string.app_name);
        assertEquals("Cocos Game", text.getText().toString());
    }

    @Test
    public void visibilityCheckedTagAndMissingIdFollowTheirRules() {
        helper.setVisible(TEXT, false);
        assertEquals(View.INVISIBLE, text.getVisibility());
        // setGone(false) below restores VISIBLE, not the INVISIBLE that was set just before it, so
        // setGone keeps no record of the earlier state.
        helper.setGone(TEXT, true);
        assertEquals(View.GONE, text.getVisibility());
        helper.setGone(TEXT, false);
        assertEquals(View.VISIBLE, text.getVisibility());

        // The TextView cannot be checked, so setChecked on it must neither throw nor break the
        // chain, and the CheckBox keeps its checked state.
        helper.setChecked(CHECK, true).setChecked(TEXT, true);
        assertTrue(check.isChecked());

        helper.setTagWithKey(IMAGE, org.cocos2dx.lib.R.string.done, "tag");
        assertEquals("tag", image.getTag(org.cocos2dx.lib.R.string.done));

        // An id that no view carries gives null rather than an exception.
        assertNull(helper.findView(99));
    }

    @Test
    public void maxIsSetBeforeProgressAndRating() {
        // The max must be applied first. The progress of 150 exceeds ProgressBar's default max of
        // 100, so if the max of 200 came after it the bar would hold 100 and the first assert
        // would fail.
        helper.setProgressWithMax(PROGRESS, 150, 200).setRatingWithMax(RATING, 4.5f, 10);
        assertEquals(150, progress.getProgress());
        assertEquals(4.5f, rating.getRating(), 0f);
    }

    @Test
    public void typefaceKeepsPaintFlagsAndAddsSubpixel() {
        // The underline flag is set beforehand and must survive the typeface change.
        text.setPaintFlags(text.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        helper.setTypeface(TEXT, Typeface.MONOSPACE);
        assertSame(Typeface.MONOSPACE, text.getTypeface());
        assertTrue((text.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        assertTrue((text.getPaintFlags() & Paint.SUBPIXEL_TEXT_FLAG) != 0);

        // The flags are set to exactly underline so that the expected value is exact: the helper
        // may add only the subpixel flag.
        check.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Here the typeface comes first and the ids follow, the reverse of the argument order in
        // setTypeface.
        helper.setTypefaceForAll(Typeface.SERIF, CHECK);
        assertSame(Typeface.SERIF, check.getTypeface());
        assertEquals(Paint.UNDERLINE_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG, check.getPaintFlags());
    }
}
