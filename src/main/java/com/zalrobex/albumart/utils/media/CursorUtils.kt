package com.zalrobex.albumart.utils.media

import android.database.Cursor

/**
 * Safely retrieves a [String] value for the supplied [String] [key] in an Android [Cursor]
 */
fun getString(cursor: Cursor, key: String): String =
    cursor.getString(cursor.getColumnIndex(key)) ?: ""

/**
 * Safely retrieves a [Long] value for the supplied [String] [key] in an Android [Cursor]
 */
fun getLong(cursor: Cursor, key: String): Long =
    cursor.getLong(cursor.getColumnIndex(key))

/**
 * Safely retrieves a [Boolean] value for the supplied [String] [key] in an Android [Cursor]
 */
fun getBoolean(cursor: Cursor, key: String): Boolean =
    cursor.getInt(cursor.getColumnIndex(key)) == 1

/**
 * Safely retrieves an [Int] value for the supplied [String] [key] in an Android [Cursor]
 */
fun getInt(cursor: Cursor, key: String): Int =
    cursor.getInt(cursor.getColumnIndex(key))
