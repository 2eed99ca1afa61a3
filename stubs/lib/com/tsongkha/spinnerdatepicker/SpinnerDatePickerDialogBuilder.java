// Replacement for the spinner date picker library com.tsongkha.spinnerdatepicker (no registry serves it):
// the builder of its DatePickerDialog, with only the members the app calls.
package com.tsongkha.spinnerdatepicker;

import android.content.Context;

import java.util.Calendar;

public class SpinnerDatePickerDialogBuilder {
    private Context context;
    private DatePickerDialog.OnDateSetListener callback;
    private boolean showTitle = true;
    private int theme;
    private final Calendar defaultDate = Calendar.getInstance();
    private Calendar maxDate;

    public SpinnerDatePickerDialogBuilder context(Context context) { this.context = context; return this; }

    public SpinnerDatePickerDialogBuilder callback(DatePickerDialog.OnDateSetListener callback) { this.callback = callback; return this; }

    public SpinnerDatePickerDialogBuilder showTitle(boolean showTitle) { this.showTitle = showTitle; return this; }

    public SpinnerDatePickerDialogBuilder spinnerTheme(int theme) { this.theme = theme; return this; }

    public SpinnerDatePickerDialogBuilder defaultDate(int year, int monthOfYear, int dayOfMonth) {
        defaultDate.clear();
        defaultDate.set(year, monthOfYear, dayOfMonth);
        return this;
    }

    public SpinnerDatePickerDialogBuilder maxDate(int year, int monthOfYear, int dayOfMonth) {
        maxDate = Calendar.getInstance();
        maxDate.clear();
        maxDate.set(year, monthOfYear, dayOfMonth);
        return this;
    }

    public DatePickerDialog build() {
        if (context == null) throw new IllegalArgumentException("Context must not be null");
        DatePickerDialog dialog = new DatePickerDialog(context, theme, callback, defaultDate, maxDate);
        // With showTitle true, this stub sets no title, unlike the library, which shows the
        // currently selected date as the dialog title.
        if (!showTitle) dialog.setTitle(null);
        return dialog;
    }
}
