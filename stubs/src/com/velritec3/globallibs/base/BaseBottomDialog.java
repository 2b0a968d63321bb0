/** Stand-in for the maker's shared library (not served): base dialog shown at the bottom of the screen (same API as BaseFragmentDialog). */
package com.velritec3.globallibs.base;

public class BaseBottomDialog extends BaseFragmentDialog {
}
