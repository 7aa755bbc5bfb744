package com.talrobex.wildhive.appodeal;

/**
 * Placeholder class for plugin-local resources.
 */
public final class R {
    private R() {
    }
}
