/*
 * Checks and requests a fixed set of runtime permissions given at construction. hasPermissions
 * reports whether every one is granted. requestMissingPermissions asks through the fragment only
 * for those still denied, always with the same request code, so results reach that fragment's
 * permission callback under that code.
 */
package com.zalrobex.albumart.utils.permissions

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.zalrobex.albumart.di.scope.ApplicationScope
import javax.inject.Inject

@ApplicationScope
class PermissionsManager @Inject constructor(private val requiredPermissions: Array<String>) {

   companion object {
      private const val REQUEST_CODE = 10
   }

   fun hasPermissions(context: Context): Boolean {
      // True only when no permission is denied, so an empty array yields true.
      return !requiredPermissions.any { permission -> !isGranted(permission, context) }
   }

   fun <T : Fragment> requestMissingPermissions(fragment: T) {
      // The fragment must be attached, because context!! throws when it has no context.
      requiredPermissions.filterNot { isGranted(it, fragment.context!!) }
         .let { permissionsToRequest ->
            if (permissionsToRequest.isNotEmpty()) fragment.requestPermissions(
               permissionsToRequest.toTypedArray(),
               REQUEST_CODE
            )
         }
   }

   private fun isGranted(permission: String, context: Context) =
      ContextCompat.checkSelfPermission(context, permission) ==
         PackageManager.PERMISSION_GRANTED
}
