/*
 * Abstract base for models; it adds only the unbind callback contract.
 */
package com.zalrobex.albumart.base

abstract class BaseModel : BaseModelCallbacks
