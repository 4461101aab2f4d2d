// Stand-in for the Fragmentation library (me.yokeyword.fragmentation, not served): the fragment
// type taken by loadMultipleRootFragment and showHideFragment. This app only uses it as a type.
package me.yokeyword.fragmentation;

public interface ISupportFragment {
}
