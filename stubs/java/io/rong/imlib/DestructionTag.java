// Stand-in for RongCloud IM (no registry serves it): marks a message content class as able to
// burn after reading.
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DestructionTag {
    int destructionFlag() default 0;
}
