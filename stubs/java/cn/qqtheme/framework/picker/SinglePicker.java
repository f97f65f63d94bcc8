// Stand-in for AndroidPicker's SinglePicker (cn.qqtheme.framework; not served here): a single-choice
// dialog over the given items with cancel and submit buttons; submit reports the chosen item.
// The colour, padding and weight setters only style the original wheel and change nothing here.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.List;

public class SinglePicker<T> {

    private final Activity activity;
    private final List<T> items;
    private int selectedIndex;
    private boolean canceledOnTouchOutside = true;
    private CharSequence cancelText;
    private CharSequence submitText;
    private OnItemPickListener<T> onItemPickListener;

    public SinglePicker(Activity activity, List<T> items) {
        this.activity = activity;
        this.items = items;
        cancelText = activity.getText(android.R.string.cancel);
        submitText = activity.getText(android.R.string.ok);
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public void setUseWeight(boolean useWeight) {
    }

    public void setTopPadding(int topPadding) {
    }

    public void setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
    }

    public void setSubmitText(CharSequence submitText) {
        this.submitText = submitText;
    }

    public void setTopLineColor(int topLineColor) {
    }

    public void setLineColor(int lineColor) {
    }

    public void setDividerColor(int dividerColor) {
    }

    public void setSubmitTextColor(int submitTextColor) {
    }

    public void setCancelTextColor(int cancelTextColor) {
    }

    public void setLabelTextColor(int labelTextColor) {
    }

    public void setTextColor(int textColor) {
    }

    public void setSelectedIndex(int index) {
        if (index >= 0 && index < items.size()) selectedIndex = index;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        this.onItemPickListener = listener;
    }

    public void show() {
        CharSequence[] labels = new CharSequence[items.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(items.get(i));
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setSingleChoiceItems(labels, selectedIndex, (d, which) -> selectedIndex = which)
                .setNegativeButton(cancelText, null)
                .setPositiveButton(submitText, (d, which) -> {
                    if (onItemPickListener != null) {
                        onItemPickListener.onItemPicked(selectedIndex, items.get(selectedIndex));
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
    }

    public interface OnItemPickListener<T> {
        void onItemPicked(int index, T item);
    }
}
