/*
 * Holds a fragment's class name and arguments, which App.startFragment passes to
 * Fragment.instantiate to build that fragment.
 */
package com.branelor;

import android.os.Bundle;

public class FragmentInfo {

    private final String className;
    private final Bundle arguments;

    public FragmentInfo(String className, Bundle arguments) {
        this.className = className;
        this.arguments = arguments;
    }

    public String getClassName() {
        return className;
    }

    public Bundle getArguments() {
        return arguments;
    }
}
