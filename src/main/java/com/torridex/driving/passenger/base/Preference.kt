/*
 * Delegated property backed by SharedPreferences. getValue and setValue pick the typed getter or
 * putter from the runtime type of default or value. Only String, Boolean, Int, Long and Float
 * work; any other type throws IllegalArgumentException.
 */
package com.torridex.driving.passenger.base

import android.content.Context
import com.torridex.driving.passenger.SjsdApplication
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept in the app's SharedPreferences under [key]; reads give [default] until a value is saved.
 */
class Preference<T>(private val key: String, private val default: T) : ReadWriteProperty<Any?, T> {

    /**
     * Looked up on each access through SjsdApplication.instance, so it works only after onCreate.
     * Every delegate shares this one file.
     */
    private val prefs get() = SjsdApplication.instance.getSharedPreferences("sjsd_passenger", Context.MODE_PRIVATE)

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = with(prefs) {
        when (default) {
            is String -> getString(key, default)
            is Boolean -> getBoolean(key, default)
            is Int -> getInt(key, default)
            is Long -> getLong(key, default)
            is Float -> getFloat(key, default)
            else -> throw IllegalArgumentException("Unsupported preference type")
        } as T
    }

    /**
     * apply writes in the background. The exception for an unsupported type is thrown before
     * apply, so nothing is saved.
     */
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        with(prefs.edit()) {
            when (value) {
                is String -> putString(key, value)
                is Boolean -> putBoolean(key, value)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Float -> putFloat(key, value)
                else -> throw IllegalArgumentException("Unsupported preference type")
            }
        }.apply()
    }
}
