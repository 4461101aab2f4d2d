// Stand-in for SuspensionIndexBar (com.mcxtzhang.indexlib, not served): a list item that belongs
// to a section; SuspensionDecoration draws the section title above the first item of each section.
package com.mcxtzhang.indexlib.suspension;

public interface ISuspensionInterface {

    /** Whether this item takes part in section titles at all. */
    boolean isShowSuspension();

    /** The section (title) this item belongs to. */
    String getSuspensionTag();
}
