package com.caldalia.live.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Screen setup read by the base activities and fragments at run time.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ActivityFragmentInject {

    /**
     * Layout of the screen.
     */
    int contentViewId();

    /**
     * String resource of the title; -1 keeps the default title.
     */
    int toolbarTitle() default -1;

    /**
     * Fragments only: puts the title bar (include_base_title) above the layout.
     */
    boolean isShowTitle() default false;

    /**
     * Fragments only: shows the back button in the title bar.
     */
    boolean isShowLeftBtn() default true;

    /**
     * Full-screen activities: dark status bar icons (for a light background) when true.
     */
    boolean isShowDarkStatusBarIcon() default true;

    /**
     * Full-screen activities: colour resource of the status bar; -1 leaves it transparent.
     */
    int statusBackground() default -1;
}
