/*
 * Declares an empty class whose only member is a private static serialVersionUID constant.
 */
package com.zenralin.app.ui.mine.setup;

public class GlideLoader {
    private static final long serialVersionUID = 1L;
}
