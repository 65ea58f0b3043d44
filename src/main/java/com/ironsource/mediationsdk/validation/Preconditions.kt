/*
 * Null-check helpers: one returns the first non-null of two values, and the other logs an API
 * error for a null value and reports whether the value was non-null.
 */
package com.ironsource.mediationsdk.validation

import com.ironsource.mediationsdk.logger.IronLog

object Preconditions {

    @JvmStatic
    fun <T> firstNonNull(primaryValue: T?, secondaryValue: T?): T? {
        return primaryValue ?: secondaryValue
    }

    @JvmStatic
    fun validateNotNull(objectToValidate: Any?, errorMessage: String): Boolean {
        val validationResult = objectToValidate != null
        if (!validationResult) {
            IronLog.API.error(errorMessage)
        }
        return validationResult
    }
}
