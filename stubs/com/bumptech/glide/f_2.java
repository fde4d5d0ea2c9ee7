/*
 * Stand-in for a state check of the Glide library, as AppUtils calls it. Not Glide's code.
 */
package com.bumptech.glide;

import app.util.AppUtils;

public final class f_2 {

    private f_2() {
    }

    /**
     * Throws IllegalStateException, its message the template with "%s" filled by arg, when
     * expression is false.
     */
    public static void w(boolean expression, String template, Object arg) {
        if (!expression) {
            throw new IllegalStateException(AppUtils.formatTemplate(template, arg));
        }
    }
}
