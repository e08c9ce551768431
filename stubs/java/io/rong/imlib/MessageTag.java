// Stand-in for RongCloud IM (no registry serves it): marks a message content class with its
// object name and storage flags; the in-memory stand-in counts unread only for ISCOUNTED.
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    int ISPERSISTED = 1;
    int ISCOUNTED = 2;

    String value();

    int flag() default ISPERSISTED;

    Class<?> messageHandler() default Object.class;
}
