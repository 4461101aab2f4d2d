// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview, not served): OptionsPickerView.
// The project only declares a field of this type and never builds or shows one, so the stand-in
// has no members.
package com.bigkoo.pickerview;

public class OptionsPickerView {
}
