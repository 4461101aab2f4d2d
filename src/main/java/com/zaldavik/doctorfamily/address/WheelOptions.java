/*
 * Keeps three NumberPicker wheels and three labels in step with nested option lists. setPicker
 * copies the lists and fills the first wheel from each item's toString, then fills the other two
 * wheels. setCurrentItems and the value-change listeners refill the later wheels through
 * fillSecond and fillThird, which both end in setValues. After each change, showSelected copies
 * each wheel's displayed text into its TextView. The cyclic flags are stored because every refill
 * sets wrapping again from them.
 */
package com.zaldavik.doctorfamily.address;

import android.os.Build;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Three linked wheels (province, city, area) built inside the given LinearLayout. The wheels are
 * framework NumberPickers added to that layout; the three TextViews show the names currently
 * selected on each wheel.
 * <p>
 * With linkage, the second wheel lists options2Items.get(first) and the third
 * options3Items.get(first).get(second), and turning a wheel resets the wheels after it to 0.
 */
public class WheelOptions<T> {
    private final LinearLayout view;
    /**
     * Without linkage, the second and third wheels always show options2Items.get(0) and
     * options3Items.get(0).get(0), whatever the first wheel shows, and the listeners do not refill
     * them.
     */
    private final boolean linkage;
    private final TextView tvFirst;
    private final TextView tvSecond;
    private final TextView tvThird;
    private final NumberPicker wvOption1;
    private final NumberPicker wvOption2;
    private final NumberPicker wvOption3;

    private List<T> mOptions1Items;
    private List<List<String>> mOptions2Items;
    private List<List<List<String>>> mOptions3Items;

    private boolean cyclic1;
    private boolean cyclic2;
    private boolean cyclic3;

    public WheelOptions(LinearLayout view, boolean linkage, TextView tvFirst, TextView tvSecond, TextView tvThird) {
        this.view = view;
        this.linkage = linkage;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
        this.tvThird = tvThird;
        view.setOrientation(LinearLayout.HORIZONTAL);
        wvOption1 = addWheel();
        wvOption2 = addWheel();
        wvOption3 = addWheel();

        wvOption1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (WheelOptions.this.linkage) {
                    // Turning the first wheel resets both later wheels to entry 0 of the lists for
                    // the new first value.
                    fillSecond(newVal, 0);
                    fillThird(newVal, 0, 0);
                }
                showSelected();
            }
        });
        wvOption2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (WheelOptions.this.linkage) {
                    // Reads the first wheel's current value, because only the second wheel
                    // changed.
                    fillThird(wvOption1.getValue(), newVal, 0);
                }
                showSelected();
            }
        });
        wvOption3.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showSelected();
            }
        });
    }

    private NumberPicker addWheel() {
        NumberPicker picker = new NumberPicker(view.getContext());
        // The wheels are for picking only; typing into them is blocked.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Width 0 with weight 1 splits the row into three equal columns.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        view.addView(picker, params);
        // Gives the new wheel one blank entry, so it has a valid range before setPicker is called.
        setValues(picker, new ArrayList<String>(), 0, false);
        return picker;
    }

    /**
     * Text size of the wheel items in sp. NumberPicker takes a text size only from API 29 on;
     * older devices keep the default size.
     */
    public void setTextContentSize(int textSize) {
        if (Build.VERSION.SDK_INT >= 29) {
            // Converts sp to pixels with the display's scaled density, e.g. 16sp at a scale of 2
            // becomes 32px.
            float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                    view.getResources().getDisplayMetrics());
            wvOption1.setTextSize(px);
            wvOption2.setTextSize(px);
            wvOption3.setTextSize(px);
        }
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        this.cyclic1 = cyclic1;
        this.cyclic2 = cyclic2;
        this.cyclic3 = cyclic3;
        wvOption1.setWrapSelectorWheel(cyclic1);
        wvOption2.setWrapSelectorWheel(cyclic2);
        wvOption3.setWrapSelectorWheel(cyclic3);
    }

    /**
     * Fills the wheels and selects the first entry of each.
     */
    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<String>> options2Items,
                          ArrayList<ArrayList<ArrayList<String>>> options3Items) {
        // The outer lists are copied, so adding or removing entries in the caller's lists later
        // does not reach the wheels. The inner city and area lists are still the caller's own
        // objects.
        this.mOptions1Items = options1Items == null ? new ArrayList<T>() : new ArrayList<T>(options1Items);
        this.mOptions2Items = new ArrayList<>();
        if (options2Items != null) {
            mOptions2Items.addAll(options2Items);
        }
        this.mOptions3Items = new ArrayList<>();
        if (options3Items != null) {
            for (ArrayList<ArrayList<String>> list : options3Items) {
                mOptions3Items.add(new ArrayList<List<String>>(list));
            }
        }
        List<String> labels = new ArrayList<>();
        for (T item : mOptions1Items) {
            // A null item becomes a blank label instead of the text "null".
            labels.add(item == null ? "" : item.toString());
        }
        setValues(wvOption1, labels, 0, cyclic1);
        // The second and third wheels start on entry 0 of the first option's lists.
        fillSecond(0, 0);
        fillThird(0, 0, 0);
        showSelected();
    }

    /**
     * Positions out of range are clamped to the last entry of their wheel.
     */
    public void setCurrentItems(int option1, int option2, int option3) {
        // Clamped to the first wheel's range: with 5 entries, 9 becomes 4 and -1 becomes 0.
        wvOption1.setValue(clamp(option1, wvOption1));
        // The later wheels are refilled for the new first value before their positions are set, so
        // option2 and option3 are clamped against the new lists inside setValues.
        fillSecond(wvOption1.getValue(), option2);
        fillThird(wvOption1.getValue(), wvOption2.getValue(), option3);
        showSelected();
    }

    /**
     * The selected positions of the three wheels, e.g. {1, 0, 2}.
     */
    public int[] getCurrentItems() {
        return new int[]{wvOption1.getValue(), wvOption2.getValue(), wvOption3.getValue()};
    }

    private void fillSecond(int first, int select) {
        List<String> items = new ArrayList<>();
        int index = linkage ? first : 0;
        // A missing index or a null list gives the wheel one blank entry instead of throwing.
        if (mOptions2Items != null && index < mOptions2Items.size() && mOptions2Items.get(index) != null) {
            items = mOptions2Items.get(index);
        }
        setValues(wvOption2, items, select, cyclic2);
    }

    private void fillThird(int first, int second, int select) {
        List<String> items = new ArrayList<>();
        int i = linkage ? first : 0;
        int j = linkage ? second : 0;
        // Each level is checked in turn, so a short or null list at any depth falls back to the
        // blank entry.
        if (mOptions3Items != null && i < mOptions3Items.size() && mOptions3Items.get(i) != null
                && j < mOptions3Items.get(i).size() && mOptions3Items.get(i).get(j) != null) {
            items = mOptions3Items.get(i).get(j);
        }
        setValues(wvOption3, items, select, cyclic3);
    }

    /**
     * An empty list still gets one blank entry, because a NumberPicker cannot be empty.
     */
    private static void setValues(NumberPicker picker, List<String> items, int select, boolean cyclic) {
        String[] values;
        if (items == null || items.isEmpty()) {
            values = new String[]{""};
        } else {
            values = new String[items.size()];
            for (int i = 0; i < items.size(); i++) {
                values[i] = items.get(i) == null ? "" : items.get(i);
            }
        }
        // The old labels must go before the range shrinks, or NumberPicker rejects the new maximum.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // The maximum is length minus 1: three areas give the range 0..2, and a blank-only wheel
        // gets 0..0.
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        // select is clamped here, so -1 becomes 0, and 7 on a three-entry wheel becomes 2.
        picker.setValue(Math.max(0, Math.min(select, values.length - 1)));
        picker.setWrapSelectorWheel(cyclic);
    }

    private static int clamp(int value, NumberPicker picker) {
        // Used only for the first wheel; the later wheels are clamped inside setValues.
        return Math.max(picker.getMinValue(), Math.min(value, picker.getMaxValue()));
    }

    private void showSelected() {
        setLabel(tvFirst, wvOption1);
        setLabel(tvSecond, wvOption2);
        setLabel(tvThird, wvOption3);
    }

    private static void setLabel(TextView textView, NumberPicker picker) {
        if (textView == null) {
            return;
        }
        String[] values = picker.getDisplayedValues();
        // The index is checked before the array is read, and a missing label array gives empty
        // text.
        if (values != null && picker.getValue() < values.length) {
            textView.setText(values[picker.getValue()]);
        } else {
            textView.setText("");
        }
    }
}
