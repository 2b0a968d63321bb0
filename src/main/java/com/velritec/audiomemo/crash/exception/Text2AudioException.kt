/*
 * Turns any reason into an unchecked exception, using a Throwable reason as its cause.
 */
package com.velritec.audiomemo.crash.exception

class Text2AudioException(reasonObj: Any?) : RuntimeException(reasonObj?.toString(), reasonObj as? Throwable)
