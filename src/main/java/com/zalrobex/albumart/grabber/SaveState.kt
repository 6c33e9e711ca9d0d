/*
 * Emitted in the order SAVING, then COMPLETE or ERROR, then IDLE.
 */
package com.zalrobex.albumart.grabber

enum class SaveState {
    IDLE, SAVING, COMPLETE, ERROR
}
