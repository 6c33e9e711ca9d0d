/*
 * Declares the single unbind hook, which is told whether a configuration change caused it.
 */
package com.zalrobex.albumart.base

interface BaseModelCallbacks {
    fun unbind(isChangingConfigurations: Boolean)
}
