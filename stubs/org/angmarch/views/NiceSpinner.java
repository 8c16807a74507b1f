/*
 * Stand-in for NiceSpinner (org.angmarch.views, not served): a TextView that keeps a list of
 * entries and a selected index, shows the selected entry, lets the user pick another entry from a
 * list dialog on click and then tells its OnSpinnerItemSelectedListener.
 */
package org.angmarch.views;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the selected entry as its text and, on click, lets the user pick from a modal
 * single-choice AlertDialog rather than the drop-down popup list of the real NiceSpinner, then
 * tells the listener.
 */
public class NiceSpinner extends TextView {
    private final List<Object> items = new ArrayList<>();
    private int selectedIndex = 0;
    private OnSpinnerItemSelectedListener listener;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showItems();
            }
        });
    }

    public <T> void attachDataSource(List<T> list) {
        items.clear();
        items.addAll(list);
        selectedIndex = 0;
        showSelected();
    }

    public void setSelectedIndex(int position) {
        if (position >= 0 && position < items.size()) {
            selectedIndex = position;
            showSelected();
        }
    }

    public void setOnSpinnerItemSelectedListener(OnSpinnerItemSelectedListener listener) {
        this.listener = listener;
    }

    private void showSelected() {
        setText(items.isEmpty() ? "" : String.valueOf(items.get(selectedIndex)));
    }

    private void showItems() {
        if (!isEnabled() || items.isEmpty()) return;
        CharSequence[] texts = new CharSequence[items.size()];
        for (int i = 0; i < texts.length; i++) texts[i] = String.valueOf(items.get(i));
        new AlertDialog.Builder(getContext())
                .setSingleChoiceItems(texts, selectedIndex, (dialog, which) -> {
                    dialog.dismiss();
                    selectedIndex = which;
                    showSelected();
                    if (listener != null) listener.onItemSelected(this, this, which, which);
                })
                .show();
    }
}
