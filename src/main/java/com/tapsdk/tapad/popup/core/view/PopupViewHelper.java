/*
 * Wraps one root view and lets callers update its child views by id in chained calls. Each setter
 * looks up the child through findView, applies one property or listener, and returns this so the
 * next call can follow. findView searches the root with findViewById and hands back the view typed
 * as whatever variable receives it. The helper holds no state besides the root view and the
 * constructor's context, so setters can run in any order once the layout under the root contains
 * the ids.
 */
package com.tapsdk.tapad.popup.core.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.StringRes;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * view的扩展类，将页面中view的id作为参数代入，省去了去掉强制类型转换的步骤。
 */
public final class PopupViewHelper
{

    private Context context;

    /**
     * Root that every findView lookup searches; a child id outside this hierarchy is not found.
     */
    protected View rootView;

    public View getView() {
        return rootView;
    }

    public PopupViewHelper(Context context, View rootView)
    {

        this.context = context;
        this.rootView = rootView;
    }

    public Context getContext()
    {
        return context;
    }

    public PopupViewHelper setText(@IdRes int viewId, CharSequence text)
    {
        TextView view = findView(viewId);
        view.setText(text);
        return this;
    }

    public PopupViewHelper setTextColor(@IdRes int viewId, @ColorInt int textColor)
    {
        TextView view = findView(viewId);
        view.setTextColor(textColor);
        return this;
    }


    public PopupViewHelper setImageResource(@IdRes int viewId, @DrawableRes int imageResId)
    {
        ImageView view = findView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public PopupViewHelper setImageBitmap(@IdRes int viewId, Bitmap bitmap)
    {
        ImageView view = findView(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }

    public PopupViewHelper setImageDrawable(@IdRes int viewId, Drawable drawable)
    {
        ImageView view = findView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    public PopupViewHelper setBackgroundColor(@IdRes int viewId, @ColorInt int color)
    {
        View view = findView(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    public PopupViewHelper setBackgroundResource(@IdRes int viewId, @DrawableRes int backgroundRes)
    {
        View view = findView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    /**
     * false gives INVISIBLE, which keeps the view's layout space. The flags run opposite ways:
     * setVisible(id, true) and setGone(id, false) both give VISIBLE.
     */
    public PopupViewHelper setVisible(@IdRes int viewId, boolean visible)
    {
        View view = findView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public PopupViewHelper setGone(@IdRes int viewId, boolean gone)
    {
        View view = findView(viewId);
        view.setVisibility(gone ? View.GONE : View.VISIBLE);
        return this;
    }

    public PopupViewHelper setChecked(@IdRes int viewId, boolean checked)
    {
        // A missing id yields null, which fails instanceof, so unlike the other setters this one
        // does nothing instead of throwing; non-Checkable views are skipped the same way.
        View view = findView(viewId);
        // compatible: CheckedTextView, Checkable
        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(checked);
        }
        return this;
    }

    public PopupViewHelper setTag(@IdRes int viewId, Object tag)
    {
        View view = findView(viewId);
        view.setTag(tag);
        return this;
    }

    /**
     * key must be an app-defined id resource, or View.setTag(int, Object) throws
     * IllegalArgumentException; keyed tags coexist with the plain tag from setTag.
     */
    public PopupViewHelper setTagWithKey(@IdRes int viewId, int key, Object tag)
    {
        View view = findView(viewId);
        view.setTag(key, tag);
        return this;
    }

    public PopupViewHelper setProgress(@IdRes int viewId, int progress)
    {
        ProgressBar view = findView(viewId);
        view.setProgress(progress);
        return this;
    }

    public PopupViewHelper setProgressWithMax(@IdRes int viewId, int progress, int max)
    {
        ProgressBar view = findView(viewId);
        // Max is set before progress because ProgressBar clamps progress to the current max. With
        // the default max of 100, setting 150 first would store 100, and raising max to 200
        // afterwards would leave it at 100.
        view.setMax(max);
        view.setProgress(progress);
        return this;
    }

    public PopupViewHelper setMax(@IdRes int viewId, int max)
    {
        ProgressBar view = findView(viewId);
        view.setMax(max);
        return this;
    }

    public PopupViewHelper setRating(@IdRes int viewId, float rating)
    {
        RatingBar view = findView(viewId);
        view.setRating(rating);
        return this;
    }

    public PopupViewHelper setRatingWithMax(@IdRes int viewId, float rating, int max)
    {
        RatingBar view = findView(viewId);
        // Same order as setProgressWithMax, so the rating is applied against the new max.
        view.setMax(max);
        view.setRating(rating);
        return this;
    }

    public PopupViewHelper setTypeface(@IdRes int viewId, Typeface typeface)
    {
        TextView view = findView(viewId);
        view.setTypeface(typeface);
        // OR keeps the view's existing paint flags and only adds subpixel text positioning.
        view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        return this;
    }

    public PopupViewHelper setTypefaceForAll(Typeface typeface, @IdRes int... viewIds)
    {
        // An empty id list does nothing; each id must belong to a TextView, or the assignment
        // throws ClassCastException.
        for (int viewId : viewIds) {
            TextView view = findView(viewId);
            view.setTypeface(typeface);
            view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
        return this;
    }

    /**
     * Will set the alpha on API >= 11 and will use an {@link AlphaAnimation}
     * for older APIs
     *
     * @param viewId the view id.
     * @param value  the alpha value, between [0..1].
     * @return The PopupViewHelper.
     */
    public PopupViewHelper setAlpha(@IdRes int viewId, float value)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            findView(viewId).setAlpha(value);
        } else {
            AlphaAnimation alpha = new AlphaAnimation(value, value);
            alpha.setDuration(0); // Make it instantaneous
            // Without fillAfter the view would return to full opacity once the zero-length
            // animation ends.
            alpha.setFillAfter(true);
            findView(viewId).startAnimation(alpha);
        }
        return this;
    }

    public PopupViewHelper setOnClickListener(@IdRes int viewId, View.OnClickListener listener)
    {
        View view = findView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    public PopupViewHelper setOnLongClickListener(@IdRes int viewId, View.OnLongClickListener listener)
    {
        View view = findView(viewId);
        view.setOnLongClickListener(listener);
        return this;
    }

    public PopupViewHelper setOnTouchListener(@IdRes int viewId, View.OnTouchListener listener)
    {
        View view = findView(viewId);
        view.setOnTouchListener(listener);
        return this;
    }

    public PopupViewHelper setOnCheckedChangeListener(@IdRes int viewId, CompoundButton.OnCheckedChangeListener listener)
    {
        CompoundButton view = findView(viewId);
        view.setOnCheckedChangeListener(listener);
        return this;
    }

    public PopupViewHelper setEnabled(@IdRes int viewId, boolean enabled)
    {
        View view = findView(viewId);
        view.setEnabled(enabled);
        return this;
    }

    public PopupViewHelper setTextRes(@IdRes int viewId, @StringRes int stringResId)
    {
        TextView view = findView(viewId);
        // TextView.setText(int) loads the string resource rather than showing the number.
        view.setText(stringResId);
        return this;
    }

    public PopupViewHelper setSelected(@IdRes int viewId, boolean selected)
    {
        View view = findView(viewId);
        view.setSelected(selected);
        return this;
    }

    /**
     * T is inferred from the assignment target, so the cast happens at the caller: assigning an
     * ImageView's id to a TextView variable throws ClassCastException. An id absent from the root
     * returns null, and setters that call a method on the result then throw NullPointerException.
     */
    public <T extends View> T findView(@IdRes int viewId)
    {
        return rootView.findViewById(viewId);
    }


}
