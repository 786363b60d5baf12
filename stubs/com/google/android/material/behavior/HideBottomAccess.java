package com.google.android.material.behavior;

import android.view.ViewPropertyAnimator;

import java.lang.reflect.Field;

// Sets HideBottomViewOnScrollBehavior's private currentAnimator for code outside the library.
public final class HideBottomAccess {

    public static void setCurrentAnimator(HideBottomViewOnScrollBehavior<?> behavior, ViewPropertyAnimator animator) {
        try {
            Field field = HideBottomViewOnScrollBehavior.class.getDeclaredField("currentAnimator");
            field.setAccessible(true);
            field.set(behavior, animator);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
