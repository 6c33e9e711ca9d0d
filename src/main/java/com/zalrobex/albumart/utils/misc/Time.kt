/*
 * Supplies the current time in milliseconds through one method, so a lambda can serve as the
 * clock.
 */
package com.zalrobex.albumart.utils.misc

fun interface Time {

    fun getTimeAsMillis(): Long
}
