/*
 * Declares a class that has no fields or methods.
 */
package com.alvenex.talk_time.utilities;

public class CommonDialogs {
}
