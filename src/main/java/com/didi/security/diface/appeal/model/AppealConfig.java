/*
 * Declares an empty public model class with no fields or behavior.
 */
package com.didi.security.diface.appeal.model;

public class AppealConfig {
}
