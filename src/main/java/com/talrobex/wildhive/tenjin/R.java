package com.talrobex.wildhive.tenjin;

/**
 * Placeholder class for plugin-local resources.
 */
public final class R {
    private R() {
    }
}
