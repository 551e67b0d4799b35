/*
 * Builder packs the titles and the touch-outside setting into arguments and shows a fresh sheet
 * each time. onCreateDialog reads those arguments and builds a vertical panel of buttons in a
 * full-width dialog anchored to the bottom. Each button carries its index as a tag, with -1 for
 * cancel, and onClick uses the tag to report other buttons before dismissing. isCancel starts true
 * and only a non-cancel button clears it, so onDismiss reports every other way of closing as a
 * cancel.
 */
package com.solreren.workerhome.ui.gui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A sheet of buttons at the bottom of the screen: the other buttons, reported by index from 0, and
 * a cancel button under them. Any button closes the sheet; onDismiss tells whether it was cancelled
 * (cancel button, back key or a touch outside) or closed by another button.
 */
public class ActionSheet extends DialogFragment implements View.OnClickListener {

    /**
     * For one tap on another button, onOtherButtonClick comes before onDismiss, because onClick
     * calls it before dismiss.
     */
    public interface ActionSheetListener {
        void onDismiss(ActionSheet actionSheet, boolean isCancel);

        void onOtherButtonClick(ActionSheet actionSheet, int index);
    }

    private static final String ARG_CANCEL_TITLE = "cancel_title";
    private static final String ARG_OTHER_TITLES = "other_titles";
    private static final String ARG_CANCELABLE_ON_TOUCH_OUTSIDE = "cancelable_on_touch_outside";
    /**
     * Tag of the cancel button. Other buttons use their index from 0, so -1 cannot clash with
     * them.
     */
    private static final int CANCEL_INDEX = -1;

    /**
     * Set only by Builder.show and not kept in the arguments, so a sheet the FragmentManager
     * recreates has no listener and reports nothing.
     */
    private ActionSheetListener listener;
    private boolean isCancel = true;

    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(fragmentManager);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        LinearLayout panel = new LinearLayout(getActivity());
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(0xffeeeeee);
        // A null titles array gives a sheet with only the cancel button.
        String[] titles = args.getStringArray(ARG_OTHER_TITLES);
        for (int i = 0; titles != null && i < titles.length; i++) {
            panel.addView(button(titles[i], i, Color.WHITE, 0xff333333));
        }
        // The cancel button goes last, at the bottom, with a gray background and red text.
        panel.addView(button(args.getString(ARG_CANCEL_TITLE), CANCEL_INDEX, 0xffcccccc, 0xffd0021b));

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(panel);
        // The arguments decide only touch-outside. The back key still cancels the dialog, and
        // onDismiss reports that as a cancel because isCancel stays true.
        dialog.setCanceledOnTouchOutside(args.getBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE));
        Window window = dialog.getWindow();
        // Anchored to the bottom edge, full width and only as tall as its buttons.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    private Button button(String title, int index, int background, int textColor) {
        Button button = new Button(getActivity());
        button.setText(title);
        button.setTag(index);
        button.setBackgroundColor(background);
        button.setTextColor(textColor);
        button.setOnClickListener(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 1px top margin lets the panel's light gray background show as a divider line between
        // the buttons.
        params.topMargin = 1;
        button.setLayoutParams(params);
        return button;
    }

    @Override
    public void onClick(View v) {
        // Every tag is the Integer set in button(), so the unboxing always finds a value.
        int index = (Integer) v.getTag();
        if (index != CANCEL_INDEX) {
            // Cleared before the callback and before dismiss, so the onDismiss that follows
            // reports a button choice, not a cancel.
            isCancel = false;
            if (listener != null) {
                listener.onOtherButtonClick(this, index);
            }
        }
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs for dismiss() and for every cancel path alike, which is why isCancel carries the
        // difference.
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss(this, isCancel);
        }
    }

    public static class Builder {
        private final FragmentManager fragmentManager;
        private String cancelButtonTitle;
        private String[] otherButtonTitles;
        private boolean cancelableOnTouchOutside;
        private ActionSheetListener listener;

        Builder(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public Builder setCancelButtonTitle(String title) {
            this.cancelButtonTitle = title;
            return this;
        }

        public Builder setOtherButtonTitles(String... titles) {
            this.otherButtonTitles = titles;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            this.cancelableOnTouchOutside = cancelable;
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            this.listener = listener;
            return this;
        }

        /** Shows a new sheet each time, so one Builder serves every tap. */
        public ActionSheet show() {
            Bundle args = new Bundle();
            args.putString(ARG_CANCEL_TITLE, cancelButtonTitle);
            args.putStringArray(ARG_OTHER_TITLES, otherButtonTitles);
            args.putBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE, cancelableOnTouchOutside);
            ActionSheet sheet = new ActionSheet();
            sheet.setArguments(args);
            // Assigned directly because a listener cannot go into the arguments Bundle.
            sheet.listener = listener;
            // showNow adds the sheet to the fragment manager immediately rather than through a
            // queued transaction.
            sheet.showNow(fragmentManager, "ActionSheet");
            return sheet;
        }
    }
}
