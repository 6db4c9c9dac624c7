/*
 * An empty open Serializable class that subclasses inherit Serializable from.
 */
package com.bradeza.szjz.dto

import java.io.Serializable

open class BaseDto : Serializable
