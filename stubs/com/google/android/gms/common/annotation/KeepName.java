package com.google.android.gms.common.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// Play services' KeepName: marks a class whose name the shrinker keeps (no effect here).
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface KeepName {
}
