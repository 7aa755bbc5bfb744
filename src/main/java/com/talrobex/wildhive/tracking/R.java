package com.talrobex.wildhive.tracking;

/**
 * Placeholder class for plugin-local resources.
 */
public final class R {
    private R() {
    }
}
