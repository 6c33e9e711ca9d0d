/*
 * View contract for the About screen, implemented by AboutViewImpl.
 */
package com.zalrobex.albumart.about.activity

interface AboutView {

  fun doStuff()

}
