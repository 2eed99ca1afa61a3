// Replacement for the spinner date picker library com.tsongkha.spinnerdatepicker (no registry serves it):
// only the members the app calls. A dialog with day / month / year NumberPickers, limited to the max date.
package com.tsongkha.spinnerdatepicker;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

public class DatePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

    /** Called with the chosen date when the user confirms (month counted from 0). */
    public interface OnDateSetListener {
        void onDateSet(View view, int year, int monthOfYear, int dayOfMonth);
    }

    static final int MIN_YEAR = 1900;

    private final OnDateSetListener callback;
    private final Calendar maxDate;
    private final NumberPicker day, month, year;
    private final LinearLayout pickers;

    DatePickerDialog(Context context, int theme, OnDateSetListener callback, Calendar defaultDate, Calendar maxDate) {
        super(context, theme);
        this.callback = callback;
        this.maxDate = maxDate;
        pickers = new LinearLayout(context);
        pickers.setOrientation(LinearLayout.HORIZONTAL);
        day = picker(context);
        month = picker(context);
        year = picker(context);
        month.setMinValue(0);
        month.setMaxValue(11);
        // Month names always come from the Spanish locale in this stub, whereas the library shows
        // them in the device's default locale.
        month.setDisplayedValues(new DateFormatSymbols(new Locale("es")).getShortMonths());
        year.setMinValue(MIN_YEAR);
        year.setMaxValue(maxDate != null ? maxDate.get(Calendar.YEAR) : 2100);
        NumberPicker.OnValueChangeListener changed = (p, o, n) -> update();
        day.setOnValueChangedListener(changed);
        month.setOnValueChangedListener(changed);
        year.setOnValueChangedListener(changed);
        setDate(defaultDate.get(Calendar.YEAR), defaultDate.get(Calendar.MONTH), defaultDate.get(Calendar.DAY_OF_MONTH));
        setView(pickers);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), this);
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), this);
    }

    private NumberPicker picker(Context context) {
        NumberPicker p = new NumberPicker(context);
        p.setWrapSelectorWheel(false);
        pickers.addView(p, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return p;
    }

    /** Shows the given date, brought within the max date and the days of its month. */
    public void setDate(int y, int m, int d) {
        year.setValue(Math.max(MIN_YEAR, y));
        month.setValue(m);
        day.setMinValue(1);
        day.setMaxValue(31);
        day.setValue(d);
        update();
    }

    private void update() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue(), 1);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int d = Math.min(day.getValue(), days);
        day.setMaxValue(days);
        day.setValue(d);
        if (maxDate != null) {
            c.set(Calendar.DAY_OF_MONTH, d);
            if (c.after(maxDate)) {
                month.setValue(maxDate.get(Calendar.MONTH));
                day.setMaxValue(maxDate.getActualMaximum(Calendar.DAY_OF_MONTH));
                day.setValue(maxDate.get(Calendar.DAY_OF_MONTH));
            }
        }
    }

    public int getYear() { return year.getValue(); }
    public int getMonth() { return month.getValue(); }
    public int getDayOfMonth() { return day.getValue(); }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == BUTTON_POSITIVE && callback != null) {
            pickers.clearFocus();
            callback.onDateSet(pickers, getYear(), getMonth(), getDayOfMonth());
        }
    }
}
